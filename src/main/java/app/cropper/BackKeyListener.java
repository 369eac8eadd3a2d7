/*
 * Forwards a released back key from a dialog to the crop activity's back handling, and swallows
 * every key the dialog receives.
 */
package app.cropper;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.canhub.cropper.CropImageActivity;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final CropImageActivity activity;

    public BackKeyListener(CropImageActivity cropImageActivity) {
        this.activity = cropImageActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int i2 = CropImageActivity.H0;
        // Back key released
        if (i == 4 && keyEvent.getAction() == 1) {
            this.activity.onBackPressed();
        }
        // True is returned for every key, not only back, so no key event reaches the dialog's own
        // handling.
        return true;
    }
}
