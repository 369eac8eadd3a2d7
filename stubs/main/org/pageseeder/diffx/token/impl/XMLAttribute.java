// Stand-in for org.pageseeder.diffx.token.impl.XMLAttribute of Diff-X (org.pageseeder.diffx:pso-diffx),
// which the registry does not serve: a name and value, equal to an attribute with both the same.
package org.pageseeder.diffx.token.impl;

import java.io.IOException;

import org.pageseeder.diffx.token.AttributeToken;
import org.pageseeder.diffx.token.XMLToken;
import org.pageseeder.diffx.token.XMLTokenType;
import org.pageseeder.xmlwriter.XMLWriter;

public final class XMLAttribute implements AttributeToken {

    private final String name;
    private final String value;

    public XMLAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public XMLTokenType getType() {
        return XMLTokenType.ATTRIBUTE;
    }

    @Override
    public boolean equals(XMLToken token) {
        return token instanceof AttributeToken && name.equals(((AttributeToken) token).getName())
                && value.equals(((AttributeToken) token).getValue());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof XMLToken && equals((XMLToken) o);
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + value.hashCode();
    }

    @Override
    public void toXML(XMLWriter xml) throws IOException {
        xml.attribute(name, value);
    }

    @Override
    public String toString() {
        return "@" + name + "=" + value;
    }
}
