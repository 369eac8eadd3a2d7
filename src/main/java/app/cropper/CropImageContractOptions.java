package app.cropper;

import android.net.Uri;

/**
 * Input for the crop contract: a source Uri, which may be null, plus options that n hands to the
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

    public final void b() {
        CropImageOptions cropImageOptions = this.cropImageOptions;
        cropImageOptions.X = true;
        cropImageOptions.Y = false;
    }

    public final void c(int i, int i2) {
        CropImageOptions cropImageOptions = this.cropImageOptions;
        cropImageOptions.M0 = i;
        cropImageOptions.N0 = i2;
        // M0, N0 and m1 are always set together by this call.
        cropImageOptions.m1 = 3;
    }

    public final void a(int i, int i2) {
        CropImageOptions cropImageOptions = this.cropImageOptions;
        cropImageOptions.p0 = i;
        cropImageOptions.q0 = i2;
        // Setting p0 and q0 also turns on o0, so callers never set it separately.
        cropImageOptions.o0 = true;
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
        return d6.p_2.a(this.uri, cropImageContractOptions.uri) && d6.p_2.a(this.cropImageOptions, cropImageContractOptions.cropImageOptions);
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
