// Stand-in for org.pageseeder.diffx.token.impl.XMLStartElement of Diff-X (org.pageseeder.diffx:pso-diffx),
// which the registry does not serve: opens the element of the given name.
package org.pageseeder.diffx.token.impl;

import java.io.IOException;

import org.pageseeder.diffx.token.StartElementToken;
import org.pageseeder.diffx.token.XMLToken;
import org.pageseeder.diffx.token.XMLTokenType;
import org.pageseeder.xmlwriter.XMLWriter;

public final class XMLStartElement implements StartElementToken {

    private final String name;

    public XMLStartElement(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public XMLTokenType getType() {
        return XMLTokenType.START_ELEMENT;
    }

    @Override
    public boolean equals(XMLToken token) {
        return token instanceof StartElementToken && name.equals(((StartElementToken) token).getName());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof XMLToken && equals((XMLToken) o);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public void toXML(XMLWriter xml) throws IOException {
        xml.openElement(name);
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
