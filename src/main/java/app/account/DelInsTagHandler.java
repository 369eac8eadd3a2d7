/*
 * Turns two custom HTML tags into colored spans while HTML is converted into an Editable. An
 * opening tag drops a zero-length marker span at the current end of the text. The matching closing
 * tag builds a ColoredTagStyle with a color resource and passes it, together with that marker's
 * class, to the inherited applySpan. Intrinsics.areEqual treats a null tag as unequal, so a null
 * tag and every other tag go to the superclass handler.
 */
package app.account;

import html.HtmlTagHandler;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.fenbevex.tusky.R;

import org.xml.sax.XMLReader;

import kotlin.jvm.internal.Intrinsics;

public final class DelInsTagHandler extends HtmlTagHandler {

    // Marker spans of an open tusky-del and tusky-ins tag.
    private static final class DelMarker {
    }

    private static final class InsMarker {
    }

    public final Context context;
    public DelInsTagHandler(Context context) {
        this.context = context;

    }
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (Intrinsics.areEqual(tag, "tusky-del")) {
            if (opening) {
                SpannableStringBuilder builder = (SpannableStringBuilder) output;
                // A zero-length SPAN_MARK_MARK span stays at its offset when text is later
                // inserted there, so the marker keeps the tag's start position. The cast requires
                // output to be a SpannableStringBuilder.
                builder.setSpan(new DelMarker(), builder.length(), builder.length(), Spannable.SPAN_MARK_MARK);
            } else {
                // Kind 0 strikes the text through on the remove background color, while the insert
                // branch below uses kind 1 for bold text on the insert color.
                ColoredTagStyle span = new ColoredTagStyle(0);
                span.backgroundColor = this.context.getColor(R.color.tusky_diff_remove_bg);
                applySpan((SpannableStringBuilder) output, DelMarker.class, span);
            }
        } else if (Intrinsics.areEqual(tag, "tusky-ins")) {
            if (opening) {
                SpannableStringBuilder builder = (SpannableStringBuilder) output;
                builder.setSpan(new InsMarker(), builder.length(), builder.length(), Spannable.SPAN_MARK_MARK);
            } else {
                ColoredTagStyle span = new ColoredTagStyle(1);
                span.backgroundColor = this.context.getColor(R.color.tusky_diff_insert_bg);
                applySpan((SpannableStringBuilder) output, InsMarker.class, span);
            }
        } else {
            super.handleTag(opening, tag, output, xmlReader);
        }
    }
}
