/*
 * Turns two versions of status HTML into one marked-up document. diff parses both versions as XML,
 * runs the Myers greedy diff over their token sequences, and passes every token through a
 * coalescing filter into handle. handle writes each token into the shared string writer, and diff
 * returns that writer's output. A fresh writer is made on each call to diff, so outputs never mix.
 */
package app.account;

import app.diff.CoalescingFilter;
import app.diff.MyersGreedyXMLAlgorithm;
import app.xml.XmlSequence;

import org.pageseeder.diffx.api.DiffHandler;
import org.pageseeder.diffx.api.Operator;
import org.pageseeder.diffx.load.LoadingException;
import org.pageseeder.diffx.load.SAXLoader;
import org.pageseeder.diffx.token.AttributeToken;
import org.pageseeder.diffx.token.TextToken;
import org.pageseeder.diffx.token.XMLToken;
import org.pageseeder.xmlwriter.XMLStringWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Writes the diff of two versions of a status's HTML content as HTML for DelInsTagHandler: removed
 * text inside tusky-del, inserted text inside tusky-ins. The elements of both versions stay, so a
 * removed paragraph still shows its struck text; attributes are the newer version's.
 */
public final class DiffMarkupWriter implements DiffHandler<XMLToken> {
    public final XMLStringWriter xml = new XMLStringWriter(false);

    /**
     * Both contents are read inside one div, since a status holds several paragraphs. Content that
     * is not well-formed XML throws LoadingException.
     */
    public static String diff(String before, String after) throws LoadingException, IOException {
        SAXLoader loader = new SAXLoader();
        // For before "<p>a</p><p>b</p>" the parser sees "<div><p>a</p><p>b</p></div>", one root
        // element. The div is matched in both versions, so it is written into the output too.
        XmlSequence from = loader.load("<div>" + before + "</div>");
        XmlSequence to = loader.load("<div>" + after + "</div>");
        DiffMarkupWriter writer = new DiffMarkupWriter();
        // Coalescing makes one tag of each run of removed or inserted words.
        new MyersGreedyXMLAlgorithm().computeDiff(from, to, new CoalescingFilter(writer));
        return writer.xml.toString();
    }

    @Override
    public void handle(Operator operator, XMLToken token) {
        try {
            // Matched text is written bare. Each removed or inserted text token gets a wrapper
            // element of its own, while element start and end tokens are written unwrapped
            // whatever their operator.
            if (token instanceof TextToken && operator != Operator.MATCH) {
                xml.openElement(operator == Operator.INS ? "tusky-ins" : "tusky-del");
                token.toXML(xml);
                xml.closeElement();
            } else if (!(token instanceof AttributeToken && operator == Operator.DEL)) {
                token.toXML(xml);
            }
        } catch (IOException e) {
            // DiffHandler.handle declares no checked exceptions, so a write failure is rethrown
            // unchecked and ends the whole diff.
            throw new UncheckedIOException(e);
        }
    }
}
