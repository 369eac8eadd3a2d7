/*
 * Provides a no-op Html.TagHandler for subclasses to extend, plus the marker-to-span helper they
 * call on closing tags.
 */
package html;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import org.xml.sax.XMLReader;

/**
 * Base of the app's handlers for tags that Html does not know. An opening tag leaves a zero-length
 * marker span; on the closing tag applySpan swaps the marker for the real span over the text
 * between them. Tags that a subclass does not handle are left as plain text.
 */
public class HtmlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }

    /**
     * Finds the last marker of the given class, removes it and applies span from where it was to
     * the end of the text. Nothing is applied when there is no marker or no text after it.
     */
    public void applySpan(SpannableStringBuilder output, Class<?> marker, Object span) {
        Object[] marks = output.getSpans(0, output.length(), marker);
        if (marks.length == 0) {
            return;
        }
        // The last entry that getSpans returns is taken as the opening tag that this closing tag
        // matches.
        Object last = marks[marks.length - 1];
        int start = output.getSpanStart(last);
        // The marker is removed even when no span is applied, so an empty element leaves no stray
        // marker behind.
        output.removeSpan(last);
        // An empty range would give an empty span; for example, an element opened and closed at
        // position 5 leaves both start and length at 5, so nothing is set.
        if (start != output.length()) {
            output.setSpan(span, start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
