package app.account;

import html.HtmlTagHandler;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.fenbevex.tusky.R;

import org.xml.sax.XMLReader;

/**
 * Renders tusky-del as struck-through and tusky-ins as bold, each with its own background color.
 * Other tags go to the parent handler.
 */
public final class DelInsTagHandler extends HtmlTagHandler {

    public final Context context;
    public DelInsTagHandler(Context context) {
        this.context = context;

    }
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (d6.p_2.a(tag, "tusky-del")) {
            if (opening) {
                // output must be a SpannableStringBuilder, or the cast throws.
                SpannableStringBuilder builder = (SpannableStringBuilder) output;
                // A zero-length marker at the current end records where the tag opened. The class
                // passed to applySpan on close must match it.
                builder.setSpan(new SubtitleUtils(), builder.length(), builder.length(), Spannable.SPAN_MARK_MARK);
            } else {
                ColoredTagStyle span = new ColoredTagStyle(0);
                span.backgroundColor = this.context.getColor(R.color.tusky_diff_remove_bg);
                applySpan((SpannableStringBuilder) output, SubtitleUtils.class, span);
            }
        } else if (d6.p_2.a(tag, "tusky-ins")) {
            if (opening) {
                SpannableStringBuilder builder = (SpannableStringBuilder) output;
                builder.setSpan(new TabIndicatorDrawer(), builder.length(), builder.length(), Spannable.SPAN_MARK_MARK);
            } else {
                ColoredTagStyle span = new ColoredTagStyle(1);
                span.backgroundColor = this.context.getColor(R.color.tusky_diff_insert_bg);
                applySpan((SpannableStringBuilder) output, TabIndicatorDrawer.class, span);
            }
        } else {
            super.handleTag(opening, tag, output, xmlReader);
        }
    }
}
