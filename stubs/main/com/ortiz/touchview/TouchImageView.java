// STAND-IN for com.github.MikeOrtiz:TouchImageView, which is published only outside the registry
// this project uses: the image view of the media viewer's image page (TouchImageBinding), under the
// library's name. It shows its image as an ImageView does; the library's pinch zoom is not here.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Unlike the library's view, this one has no double-tap zoom, fling or zoom methods, and only this
 * constructor.
 */
public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
