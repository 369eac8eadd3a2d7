// Stand-in for org.pageseeder.diffx.token.impl.CharactersToken of Diff-X (org.pageseeder.diffx:pso-diffx),
// which the registry does not serve: a run of characters, equal to any text token with the same
// characters.
package org.pageseeder.diffx.token.impl;

import java.io.IOException;

import org.pageseeder.diffx.token.TextToken;
import org.pageseeder.diffx.token.XMLToken;
import org.pageseeder.diffx.token.XMLTokenType;
import org.pageseeder.xmlwriter.XMLWriter;

public final class CharactersToken implements TextToken {

    private final String characters;

    public CharactersToken(String characters) {
        this.characters = characters;
    }

    @Override
    public String getCharacters() {
        return characters;
    }

    @Override
    public XMLTokenType getType() {
        return XMLTokenType.TEXT;
    }

    @Override
    public boolean equals(XMLToken token) {
        return token instanceof TextToken && characters.equals(((TextToken) token).getCharacters());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof XMLToken && equals((XMLToken) o);
    }

    @Override
    public int hashCode() {
        return characters.hashCode();
    }

    @Override
    public void toXML(XMLWriter xml) throws IOException {
        xml.writeText(characters);
    }

    @Override
    public String toString() {
        return "text: " + characters;
    }
}
