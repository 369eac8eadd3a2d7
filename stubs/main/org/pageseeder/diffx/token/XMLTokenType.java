// Stand-in for org.pageseeder.diffx.token.XMLTokenType of Diff-X (org.pageseeder.diffx:pso-diffx), which
// the registry does not serve: the kinds of token that the program's diff code tells apart.
package org.pageseeder.diffx.token;

public enum XMLTokenType {
    TEXT,
    ATTRIBUTE,
    START_ELEMENT,
    END_ELEMENT,
    OTHER
}
