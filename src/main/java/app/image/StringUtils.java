/*
 * Holds static view helpers for the screens. emojify copies the text into a
 * SpannableStringBuilder, covers each :shortcode: occurrence with its own DrawableSpan and starts
 * one Glide load per occurrence to fill that span, so images appear as they arrive.
 */
package app.image;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fenbevex.tusky.entity.Emoji;

import java.util.List;

/** View helpers of the screens. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Shows the view, or hides it without keeping its space. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The text with each :shortcode: of the custom emojis drawn as its image in the view, the
     * animated image when animate is set, else the static one.
     */
    public static CharSequence emojify(CharSequence text, List<Emoji> emojis, View view, boolean animate) {
        if (emojis == null || emojis.isEmpty()) {
            // With no emojis, the same CharSequence comes back, not a copy.
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (Emoji emoji : emojis) {
            String code = ":" + emoji.shortcode + ":";
            // The search resumes after the end of each match, so adjacent codes such as ":a::a:"
            // both get spans, while overlapping ones do not.
            for (int at = builder.toString().indexOf(code); at >= 0; at = builder.toString().indexOf(code, at + code.length())) {
                DrawableSpan span = new DrawableSpan(view);
                builder.setSpan(span, at, at + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The span's width is passed twice, as both the target's width and its height.
                Glide.with(view).load(animate ? emoji.url : emoji.staticUrl)
                        .into(new AnimatedDrawableTarget(span, animate, view, span.width, span.width));
            }
        }
        return builder;
    }

    /** The text set apart from its surroundings' direction (first-strong isolate), as names are. */
    public static String unicodeWrap(String text) {
        // U+2068 opens the isolate and U+2069 closes it, so a right-to-left name cannot reorder
        // the text around it.
        return "\u2068" + text + "\u2069";
    }
}
