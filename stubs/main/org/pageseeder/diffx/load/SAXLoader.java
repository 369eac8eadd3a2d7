// Stand-in for org.pageseeder.diffx.load.SAXLoader of Diff-X (org.pageseeder.diffx:pso-diffx), which the
// registry does not serve. Reads an XML document with the platform's SAX parser into the token sequence
// that the diff compares: each element gives a start token, its attributes in document order and an end
// token; text is split into runs of non-space and of space characters, one token each.
package org.pageseeder.diffx.load;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.pageseeder.diffx.token.StartElementToken;
import org.pageseeder.diffx.token.impl.CharactersToken;
import org.pageseeder.diffx.token.impl.XMLAttribute;
import org.pageseeder.diffx.token.impl.XMLEndElement;
import org.pageseeder.diffx.token.impl.XMLStartElement;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import app.xml.XmlSequence;

public final class SAXLoader {

    private static final Pattern RUNS = Pattern.compile("\\s+|\\S+");

    public XmlSequence load(String xml) throws LoadingException, IOException {
        return load(new InputSource(new StringReader(xml)));
    }

    public XmlSequence load(InputSource source) throws LoadingException, IOException {
        XmlSequence sequence = new XmlSequence();
        ArrayDeque<StartElementToken> open = new ArrayDeque<>();
        StringBuilder text = new StringBuilder();
        DefaultHandler handler = new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                flushText();
                StartElementToken start = new XMLStartElement(qName);
                open.push(start);
                sequence.addToken(start);
                for (int i = 0; i < attributes.getLength(); i++) {
                    sequence.addToken(new XMLAttribute(attributes.getQName(i), attributes.getValue(i)));
                }
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                flushText();
                sequence.addToken(new XMLEndElement(open.pop()));
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }

            private void flushText() {
                Matcher runs = RUNS.matcher(text);
                while (runs.find()) {
                    sequence.addToken(new CharactersToken(runs.group()));
                }
                text.setLength(0);
            }
        };
        try {
            // The factory is left namespace-unaware, so elements and attributes are known only by
            // qualified name, and xmlns declarations arrive as ordinary attribute tokens. Diff-X's
            // loader reads namespaces by default and gives each token its URI.
            SAXParserFactory.newInstance().newSAXParser().parse(source, handler);
        } catch (SAXException | ParserConfigurationException e) {
            throw new LoadingException(e);
        }
        return sequence;
    }
}
