/*
 * Holds app-wide static state and helpers. These are a shared Glide option set, fields that carry
 * a pending sound assignment across the trip to the write-settings screen, grid column counts, a
 * date shift helper and a screen-size check.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mitra.godring.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AppConfig {

    /**
     * Shows the placeholder while loading, caches both source and transformed images on disk, and
     * loads at the source's own size instead of fitting the target view.
     */
    public static RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.empty_place).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL);
    /**
     * RingtoneAdapter.setAsRingtone sets this, pendingPath and pendingType just before opening the
     * write-settings screen.
     */
    public static String pendingName;
    public static String pendingPath;
    public static int pendingType;
    public static String pendingExtra;
    public static int gridColumnsLarge = 9;
    public static int gridColumnsSmall = 3;

    /**
     * Adds the given number of calendar days; a negative number goes back. Adding 1 to Jan 31
     * gives Feb 1.
     */
    public static Date addDays(Date date, int days) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTime(date);
        gregorianCalendar.add(Calendar.DATE, days);
        return gregorianCalendar.getTime();
    }

    //Check screen size
    public static boolean isLargeScreen(Context context) {
        // Keeps only the size bits of screenLayout; sizes are ordered SMALL 1, NORMAL 2, LARGE 3,
        // XLARGE 4, so LARGE and XLARGE both pass.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
