/*
 * Tests ReorderFilter, which keeps a handler's output well nested. Matches pass straight through,
 * and edits wait until the next match or end(). An end tag that closes nothing open is replaced by
 * the open element's end, and elements still open close at end(). mutated shows whether such a
 * replacement happened.
 */
package app.diff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.pageseeder.diffx.api.Operator;
import org.pageseeder.diffx.token.impl.CharactersToken;
import org.pageseeder.diffx.token.impl.XMLEndElement;
import org.pageseeder.diffx.token.impl.XMLStartElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReorderFilterTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list and a new
     * filter.
     */
    private final List<String> events = new ArrayList<>();
    private final ReorderFilter filter = new ReorderFilter((operator, token) -> events.add(operator + " " + token));

    @Test
    public void endOfAnotherElementClosesTheOpenOneInstead() {
        filter.handle(Operator.MATCH, new XMLStartElement("p"));
        // </b> arrives while <p> is open, so </p> comes out in its place.
        filter.handle(Operator.MATCH, new XMLEndElement(new XMLStartElement("b")));
        assertEquals(Arrays.asList("MATCH <p>", "MATCH </p>"), events);

        // A queued deleted end that closes nothing is dropped in the same way, and marks the output
        // as mended.
        events.clear();
        filter.handle(Operator.MATCH, new XMLStartElement("p"));
        filter.handle(Operator.DEL, new XMLEndElement(new XMLStartElement("b")));
        filter.handle(Operator.MATCH, new CharactersToken("x"));
        assertEquals(Arrays.asList("MATCH <p>", "MATCH </p>", "MATCH text: x"), events);
        assertTrue(filter.mutated);
    }

    @Test
    public void queuedEditsComeOutAndOpenElementsCloseAtTheEnd() {
        XMLStartElement b = new XMLStartElement("b");
        filter.handle(Operator.INS, b);
        filter.handle(Operator.INS, new CharactersToken("x"));
        filter.handle(Operator.DEL, new CharactersToken("y"));
        // Nothing is emitted yet: without a match the edits stay queued until end().
        assertEquals(Arrays.asList(), events);
        filter.end();
        // Deletes go before inserts; the element still open closes at the end.
        assertEquals(Arrays.asList("DEL text: y", "INS <b>", "INS text: x", "INS </b>"), events);
        // Closing an element left open at end() does not count as a replacement.
        assertFalse(filter.mutated);
    }
}
