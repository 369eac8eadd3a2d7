/*
 * Tests CoalescingFilter, which merges runs of adjacent text tokens, both statically over a list
 * and as a diff handler in front of another handler.
 */
package app.diff;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.pageseeder.diffx.api.Operator;
import org.pageseeder.diffx.token.XMLToken;
import org.pageseeder.diffx.token.impl.CharactersToken;
import org.pageseeder.diffx.token.impl.XMLStartElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoalescingFilterTest {

    @Test
    public void coalesceJoinsEachTextRunUpToTheLast() {
        List<XMLToken> in = Arrays.asList(new CharactersToken("a"), new CharactersToken(" "),
                new XMLStartElement("br"), new CharactersToken("b"), new CharactersToken("c"));
        // "a" and the space join into one token until <br> breaks the run; "b" and "c" join at the
        // end.
        assertEquals("[text: a , <br>, text: bc]", CoalescingFilter.coalesce(in).toString());
    }

    @Test
    public void insertedTextAmidDeletionsComesAfterThem() {
        List<String> events = new ArrayList<>();
        CoalescingFilter filter = new CoalescingFilter((operator, token) -> events.add(operator + " " + token));
        filter.handle(Operator.DEL, new CharactersToken("a"));
        filter.handle(Operator.INS, new CharactersToken("b"));
        filter.handle(Operator.DEL, new CharactersToken("c"));
        filter.handle(Operator.MATCH, new CharactersToken("d"));
        filter.end();
        // Deleted "a" and "c" merge around the inserted "b", deletions first; the matched "d" only
        // comes out on end(), so the filter must be ended.
        assertEquals(Arrays.asList("DEL text: ac", "INS text: b", "MATCH text: d"), events);
    }
}
