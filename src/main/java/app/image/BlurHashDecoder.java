/*
 * Decodes BlurHash strings into small placeholder bitmaps, and loads avatars through Glide.
 * Decoding checks the length against the component counts in the first character. It then unpacks
 * one DC color and the quantized AC colors, and sums cosine components into a 32x32 bitmap. Avatar
 * loading adds a center crop and rounded corners after any caller transformations, and uses the
 * default avatar as a placeholder or as the whole result.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.fenbevex.tusky.R;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class BlurHashDecoder {
    public static final CenterCrop centerCrop = new CenterCrop();

    public static final BitmapDrawable decodeToDrawable(Context context, String blurHash) {
        Resources resources = context.getResources();
        Bitmap bitmap = null;
        // A null, short or wrongly sized hash leaves bitmap null, so the result is a
        // BitmapDrawable with no bitmap, not an exception.
        if (blurHash != null && blurHash.length() >= 6) {
            // First character holds the component counts in both directions
            int sizeFlag = BlurHashMath.decodeBase83(0, 1, blurHash);
            int componentsX = sizeFlag % 9 + 1;
            int componentsY = sizeFlag / 9 + 1;
            int componentCount = componentsX * componentsY;
            // Each component takes two characters, plus four for the size, maximum and DC fields;
            // sizeFlag 21 gives a 4x3 grid of 12 components, so the length must be 28.
            if (blurHash.length() == componentCount * 2 + 4) {
                // The quantized maximum, from 0 to 82, maps to an AC scale of (q+1)/166.
                float maxValue = (BlurHashMath.decodeBase83(1, 2, blurHash) + 1) / 166.0F;
                float[] colors = new float[componentCount * 3];
                // The DC color is four base-83 characters packed as 24-bit RGB and converted to
                // linear light so it can be summed with the AC terms.
                int dcValue = BlurHashMath.decodeBase83(2, 6, blurHash);
                colors[0] = BlurHashMath.srgbToLinear(dcValue >> 16 & 0xff);
                colors[1] = BlurHashMath.srgbToLinear(dcValue >> 8 & 0xff);
                colors[2] = BlurHashMath.srgbToLinear(dcValue & 0xff);
                // Index 0 is the DC slot already filled; each AC component reads its own two
                // characters starting at offset 6.
                for (int i = 1; i < componentCount; i++) {
                    int offset = i * 2;
                    int acValue = BlurHashMath.decodeBase83(offset + 4, offset + 6, blurHash);
                    float scale = 1.0F * maxValue;
                    int colorIndex = i * 3;
                    // An AC value packs three base-19 digits: 3000 gives red 8, green 157 % 19 =
                    // 5, blue 17.
                    int quantR = acValue / 361;
                    int quantG = acValue / 19 % 19;
                    int quantB = acValue % 19;
                    // Each digit, 0 to 18, is centered on 9 and squared with its sign kept: red 8
                    // gives -1/9, so -0.0123 times the scale.
                    float red = (quantR - 9) / 9.0F;
                    colors[colorIndex] = Math.copySign((float) Math.pow(red, 2.0d), red) * scale;
                    float green = (quantG - 9) / 9.0F;
                    colors[colorIndex + 1] = Math.copySign((float) Math.pow(green, 2.0d), green) * scale;
                    float blue = (quantB - 9) / 9.0F;
                    colors[colorIndex + 2] = Math.copySign((float) Math.pow(blue, 2.0d), blue) * scale;
                }
                // Render a 32x32 image from the cosine components
                int[] pixels = new int[1024];
                float[] cosinesX = BlurHashMath.cosines(componentsX);
                // The cosine table is shared when both directions have the same component count.
                float[] cosinesY = componentsX == componentsY ? cosinesX : BlurHashMath.cosines(componentsY);
                for (int y = 0; y < 32; y++) {
                    for (int x = 0; x < 32; x++) {
                        float red = 0.0F;
                        float green = 0.0F;
                        float blue = 0.0F;
                        for (int j = 0; j < componentsY; j++) {
                            // The tables are laid out one row per pixel coordinate, with one entry
                            // per component in that row.
                            float basisY = cosinesY[y * componentsY + j];
                            for (int k = 0; k < componentsX; k++) {
                                float basis = cosinesX[x * componentsX + k] * basisY;
                                int index = (j * componentsX + k) * 3;
                                red = colors[index] * basis + red;
                                green = colors[index + 1] * basis + green;
                                blue = colors[index + 2] * basis + blue;
                            }
                        }
                        // Sums stay in linear light until this point and are converted back to
                        // sRGB bytes for each pixel.
                        pixels[32 * y + x] = Color.rgb(BlurHashMath.linearToSrgb(red), BlurHashMath.linearToSrgb(green), BlurHashMath.linearToSrgb(blue));
                    }
                }
                bitmap = Bitmap.createBitmap(pixels, 32, 32, Bitmap.Config.ARGB_8888);
            }
        }
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * Loads an avatar into the view. Caller transformations run first, then the center crop,
     * then the rounded corners of that radius.
     */
    public static final void loadAvatar(String url, ImageView view, int radius, boolean animate, List transformations) {
        // A null or blank URL loads the default avatar instead.
        if (url == null || StringsKt.isBlank(url)) {
            // Nothing to load: show the fallback image
            Glide.with(view).load(R.drawable.avatar_default).into(view);
            return;
        }
        // Caller transformations go first, so they see the image before it is cropped and rounded.
        List requestTransforms = CollectionsKt.createListBuilder(10);
        if (transformations != null) {
            requestTransforms.addAll(transformations);
        }
        requestTransforms.add(centerCrop);
        requestTransforms.add(new RoundedCorners(radius));
        MultiTransformation<Bitmap> transformation = new MultiTransformation<Bitmap>(CollectionsKt.build(requestTransforms));
        // asBitmap decodes animated sources as a still image; the other path lets Glide return an
        // animated drawable.
        if (!animate) {
            Glide.with(view).asBitmap().load(url).transform(transformation).placeholder(R.drawable.avatar_default).into(view);
            return;
        }
        Glide.with(view).load(url).transform(transformation).placeholder(R.drawable.avatar_default).into(view);
    }
}
