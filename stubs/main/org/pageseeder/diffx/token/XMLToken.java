// Stand-in for org.pageseeder.diffx.token.XMLToken of Diff-X (org.pageseeder.diffx:pso-diffx), which the
// registry does not serve: one token of an XML document, the unit that the diff compares.
package org.pageseeder.diffx.token;

import java.io.IOException;

import org.pageseeder.xmlwriter.XMLWriter;

public interface XMLToken {

    XMLTokenType getType();

    /**
     * Whether the token stands for the same XML as this one.
     */
    boolean equals(XMLToken token);

    void toXML(XMLWriter xml) throws IOException;
}
