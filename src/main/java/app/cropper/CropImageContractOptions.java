package app.cropper;

import android.net.Uri;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Input for the crop contract: a source Uri, which may be null, plus options that createIntent hands to the
 * crop screen. The setters below change the wrapped options in place, so they take effect only if
 * called before launch.
 */
public final class CropImageContractOptions {
    public final CropImageOptions cropImageOptions;
    public final Uri uri;

    public CropImageContractOptions(Uri uri, CropImageOptions cropImageOptions) {
        this.uri = uri;
        this.cropImageOptions = cropImageOptions;
    }

    public final void setGalleryOnly() {
        CropImageOptions cropImageOptions = this.cropImageOptions;
        cropImageOptions.imageSourceIncludeGallery = true;
        cropImageOptions.imageSourceIncludeCamera = false;
    }

    public final void setRequestedSize(int width, int height) {
        CropImageOptions cropImageOptions = this.cropImageOptions;
        cropImageOptions.outputRequestWidth = width;
        cropImageOptions.outputRequestHeight = height;
        // The requested width, height and size option are always set together by this call.
        cropImageOptions.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
    }

    public final void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        CropImageOptions cropImageOptions = this.cropImageOptions;
        cropImageOptions.aspectRatioX = aspectRatioX;
        cropImageOptions.aspectRatioY = aspectRatioY;
        // Setting the aspect ratio also turns on fixAspectRatio, so callers never set it separately.
        cropImageOptions.fixAspectRatio = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CropImageContractOptions)) {
            return false;
        }
        CropImageContractOptions cropImageContractOptions = (CropImageContractOptions) obj;
        return Intrinsics.areEqual(this.uri, cropImageContractOptions.uri) && Intrinsics.areEqual(this.cropImageOptions, cropImageContractOptions.cropImageOptions);
    }

    @Override
    public final int hashCode() {
        Uri uri = this.uri;
        // A null uri contributes 0, and the usual 31 multiplier combines it with the options hash.
        return ((uri == null ? 0 : uri.hashCode()) * 31) + this.cropImageOptions.hashCode();
    }

    @Override
    public final String toString() {
        return "CropImageContractOptions(uri=" + this.uri + ", cropImageOptions=" + this.cropImageOptions + ")";
    }
}
