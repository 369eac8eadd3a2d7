// Stand-in for org.pageseeder.diffx.token.impl.XMLEndElement of Diff-X (org.pageseeder.diffx:pso-diffx),
// which the registry does not serve: closes the element that its start token opened.
package org.pageseeder.diffx.token.impl;

import java.io.IOException;

import org.pageseeder.diffx.token.EndElementToken;
import org.pageseeder.diffx.token.StartElementToken;
import org.pageseeder.diffx.token.XMLToken;
import org.pageseeder.diffx.token.XMLTokenType;
import org.pageseeder.xmlwriter.XMLWriter;

public final class XMLEndElement implements EndElementToken {

    private final StartElementToken open;

    public XMLEndElement(StartElementToken open) {
        this.open = open;
    }

    @Override
    public boolean match(StartElementToken token) {
        return open.equals((XMLToken) token);
    }

    @Override
    public XMLTokenType getType() {
        return XMLTokenType.END_ELEMENT;
    }

    @Override
    public boolean equals(XMLToken token) {
        return token instanceof XMLEndElement && open.equals((XMLToken) ((XMLEndElement) token).open);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof XMLToken && equals((XMLToken) o);
    }

    @Override
    public int hashCode() {
        return ~open.hashCode();
    }

    @Override
    public void toXML(XMLWriter xml) throws IOException {
        xml.closeElement();
    }

    @Override
    public String toString() {
        return "</" + open.getName() + ">";
    }
}
