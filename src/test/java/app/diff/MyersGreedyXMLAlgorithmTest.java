/*
 * Tests MyersGreedyXMLAlgorithm on XmlSequences that SAXLoader builds from small snippets. Each
 * diff event is written as one short string, so whole event lists compare in one assertion.
 */
package app.diff;

import static org.junit.Assert.assertEquals;

import app.xml.XmlSequence;

import org.junit.Test;
import org.pageseeder.diffx.api.DiffHandler;
import org.pageseeder.diffx.api.Operator;
import org.pageseeder.diffx.load.SAXLoader;
import org.pageseeder.diffx.token.XMLToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyersGreedyXMLAlgorithmTest {

    /** Lists each event of the diff as its operator (=, + or -) and token, e.g. "+text: b". */
    static List<String> diff(XmlSequence from, XmlSequence to) {
        List<String> events = new ArrayList<>();
        DiffHandler<XMLToken> out = (operator, token) ->
                events.add((operator == Operator.MATCH ? "=" : operator == Operator.INS ? "+" : "-") + token);
        // Events reach the handler in document order, which the expected lists below follow.
        new MyersGreedyXMLAlgorithm().computeDiff(from, to, out);
        return events;
    }

    static List<String> diff(String before, String after) throws Exception {
        SAXLoader loader = new SAXLoader();
        return diff(loader.load(before), loader.load(after));
    }

    @Test
    public void sameTextMatchesThroughout() throws Exception {
        // SAXLoader splits "a b" into three text tokens, a, a space and b, hence "text:  " with
        // two spaces.
        assertEquals(Arrays.asList("=<p>", "=text: a", "=text:  ", "=text: b", "=</p>"),
                diff("<p>a b</p>", "<p>a b</p>"));
    }

    @Test
    public void insertedAndDeletedWordsComeInPlace() throws Exception {
        // The inserted b and its space land after the matched "a " and before c; deleting them
        // gives the mirror sequence.
        assertEquals(Arrays.asList("=<p>", "=text: a", "=text:  ", "+text: b", "+text:  ", "=text: c", "=</p>"),
                diff("<p>a c</p>", "<p>a b c</p>"));
        assertEquals(Arrays.asList("=<p>", "=text: a", "=text:  ", "-text: b", "-text:  ", "=text: c", "=</p>"),
                diff("<p>a b c</p>", "<p>a c</p>"));
    }

    @Test
    public void replacedElementClosesInOrder() throws Exception {
        // The new element opens inside the old one and closes first, so the events nest.
        assertEquals(Arrays.asList("=<div>", "-<p>", "+<b>", "=text: a", "+</b>", "-</p>", "=</div>"),
                diff("<div><p>a</p></div>", "<div><b>a</b></div>"));
    }

    @Test
    public void changedAttributeFollowsItsElement() throws Exception {
        // Attributes are tokens right after their start element, so a changed value is a deletion
        // of the old one and an insertion of the new.
        assertEquals(Arrays.asList("=<a>", "-@href=x", "+@href=z", "=text: y", "=</a>"),
                diff("<a href=\"x\">y</a>", "<a href=\"z\">y</a>"));
    }

    @Test
    public void twoEmptySequencesGiveNoEvents() {
        // Two empty sequences produce no events at all.
        assertEquals(Arrays.asList(), diff(new XmlSequence(), new XmlSequence()));
    }
}
