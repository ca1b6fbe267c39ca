package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void addDaysCountsCalendarDaysBothWays() {
        Date january31 = new GregorianCalendar(2026, Calendar.JANUARY, 31).getTime();
        assertEquals(new GregorianCalendar(2026, Calendar.FEBRUARY, 1).getTime(), AppConfig.addDays(january31, 1));
        assertEquals(new GregorianCalendar(2026, Calendar.JANUARY, 29).getTime(), AppConfig.addDays(january31, -2));
    }

    @Test
    @Config(qualifiers = "normal")
    public void normalScreenIsNotLarge() {
        assertFalse(AppConfig.isLargeScreen(RuntimeEnvironment.getApplication()));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsLarge() {
        assertTrue(AppConfig.isLargeScreen(RuntimeEnvironment.getApplication()));
    }
}
