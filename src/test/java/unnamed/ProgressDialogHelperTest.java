package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogHelperTest {

    @Test
    public void oneSharedDialogThatOnlyDismissProgressCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogHelper.showProgress(activity);
        Dialog dialog = ProgressDialogHelper.progressDialog;
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.hide();
        ProgressDialogHelper.showProgress(activity);
        assertSame(dialog, ProgressDialogHelper.progressDialog);
        assertTrue(dialog.isShowing());

        ProgressDialogHelper.dismissProgress();
        assertFalse(dialog.isShowing());
        assertNull(ProgressDialogHelper.progressDialog);
        ProgressDialogHelper.dismissProgress();
        assertNull(ProgressDialogHelper.progressDialog);
    }
}
