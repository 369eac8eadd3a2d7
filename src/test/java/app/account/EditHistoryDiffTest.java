/*
 * Checks the edit-history diff from markup to spans. DiffMarkupWriter.diff marks removed and
 * inserted text of two HTML versions with tusky-del and tusky-ins elements. DelInsTagHandler turns
 * those into ColoredTagStyle spans while Html.fromHtml renders. Robolectric supplies the context
 * that rendering and resource colours need.
 */
package app.account;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;


import com.fenbevex.tusky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditHistoryDiffTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Spanned render(String markup) {
        // Html.fromHtml passes tags it does not know to the tag handler, which is how the custom
        // elements reach DelInsTagHandler.
        return (Spanned) Html.fromHtml(markup, Html.FROM_HTML_MODE_LEGACY, null, new DelInsTagHandler(context));
    }

    private static String styled(Spanned text, ColoredTagStyle span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void editedStatusShowsRemovedAndInsertedWords() throws Exception {
        String markup = DiffMarkupWriter.diff("<p>Hello world, this is a post</p>",
                "<p>Hello world, this is an edited post</p>");
        // Only the changed words are marked: "a" becomes "an", and "edited " is inserted together
        // with its trailing space.
        assertEquals("<div><p>Hello world, this is <tusky-del>a</tusky-del><tusky-ins>an</tusky-ins> "
                + "<tusky-ins>edited </tusky-ins>post</p></div>", markup);

        Spanned text = render(markup);
        // Removed text stays in the rendered string, so "a" and "an" run together as "aan".
        assertEquals("Hello world, this is aan edited post", text.toString().trim());
        ColoredTagStyle[] spans = text.getSpans(0, text.length(), ColoredTagStyle.class);
        assertEquals(3, spans.length);
        // Kind 0 marks removed text and kind 1 inserted text, each with its own background colour.
        assertEquals(0, spans[0].kind);
        assertEquals("a", styled(text, spans[0]));
        assertEquals(context.getColor(R.color.tusky_diff_remove_bg), spans[0].backgroundColor);
        assertEquals(1, spans[1].kind);
        assertEquals("an", styled(text, spans[1]));
        assertEquals(1, spans[2].kind);
        assertEquals("edited ", styled(text, spans[2]));
        assertEquals(context.getColor(R.color.tusky_diff_insert_bg), spans[2].backgroundColor);
    }

    @Test
    public void unchangedStatusHasNoMarks() throws Exception {
        String markup = DiffMarkupWriter.diff("<p>Same <a href=\"https://x.example\">link</a></p>",
                "<p>Same <a href=\"https://x.example\">link</a></p>");
        assertEquals("<div><p>Same <a href=\"https://x.example\">link</a></p></div>", markup);
        Spanned text = render(markup);
        // Identical versions come back only wrapped in a div, and render without any mark.
        assertEquals(0, text.getSpans(0, text.length(), ColoredTagStyle.class).length);
    }
}
