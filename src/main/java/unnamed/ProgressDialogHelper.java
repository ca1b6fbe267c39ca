/*
 * Keeps at most one spinner dialog in a static field. showProgress builds it on first use and
 * shows it; dismissProgress hides it and clears the field, so the next show builds a new dialog
 * for the context passed then.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.mitra.godring.R;

public class ProgressDialogHelper {

    /**
     * Tied to the context of the showProgress call that created it.
     */
    public static Dialog progressDialog;

    public static void dismissProgress() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
        } finally {
            // The finally clears the reference even when the dialog was not showing or dismiss
            // threw, so no later call reuses it.
            progressDialog = null;
        }
    }

    public static void showProgress(Context context) {
        // While a dialog exists, the context argument is ignored and the existing dialog is shown
        // again.
        if (progressDialog == null) {
            progressDialog = new Dialog(context, R.style.TransDialog);
            ProgressBar progressBar = new ProgressBar(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // MULTIPLY tints the indeterminate spinner with the primary color.
            progressBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(context,R.color.colorPrimary),
                    PorterDuff.Mode.MULTIPLY);
            progressDialog.addContentView(progressBar, layoutParams);
            // The back key cannot close it; only dismissProgress does.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }
}
