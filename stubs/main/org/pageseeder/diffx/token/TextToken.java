// Stand-in for org.pageseeder.diffx.token.TextToken of Diff-X (org.pageseeder.diffx:pso-diffx), which the
// registry does not serve: a token of character data.
package org.pageseeder.diffx.token;

public interface TextToken extends XMLToken {

    String getCharacters();
}
