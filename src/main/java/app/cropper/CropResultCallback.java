/*
 * Receives the outcome of the crop activity's pick and camera launchers and either loads the
 * chosen image or closes the activity. On success the Uri is stored in A0 and passed to i on C0
 * when C0 is set. On failure the result is 0 (RESULT_CANCELED) and the activity finishes.
 */
package app.cropper;

import android.net.Uri;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;

public final class CropResultCallback implements f.b_2 {

    public final CropImageActivity activity;

    // 0: result of picking an image (Uri), otherwise result of taking a picture (Boolean)
    public final int kind;

    public CropResultCallback(CropImageActivity cropImageActivity, int i) {
        this.kind = i;
        this.activity = cropImageActivity;
    }

    @Override
    public final void e(Object obj) {
        CropImageActivity cropImageActivity = this.activity;
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                int i = CropImageActivity.H0;
                // A null Uri means nothing was picked, which cancels and finishes.
                if (uri == null) {
                    cropImageActivity.setResult(0);
                    cropImageActivity.finish();
                } else {
                    cropImageActivity.A0 = uri;
                    CropImageView cropImageView = cropImageActivity.C0;
                    // A null C0 leaves the Uri stored in A0 without loading it.
                    if (cropImageView != null) {
                        cropImageView.i(uri);
                    }
                }
                break;
            default:
                int i2 = CropImageActivity.H0;
                // The camera result is only a Boolean. The image Uri comes from E0, so false and a
                // null E0 both fall through to the cancel below.
                if (((Boolean) obj).booleanValue()) {
                    Uri uri2 = cropImageActivity.E0;
                    if (uri2 != null) {
                        cropImageActivity.A0 = uri2;
                        CropImageView cropImageView2 = cropImageActivity.C0;
                        if (cropImageView2 != null) {
                            cropImageView2.i(uri2);
                        }
                        break;
                    }
                }
                cropImageActivity.setResult(0);
                cropImageActivity.finish();
                break;
        }
    }
}
