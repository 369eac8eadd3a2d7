// Stand-in for org.pageseeder.diffx.token.StartElementToken of Diff-X (org.pageseeder.diffx:pso-diffx),
// which the registry does not serve: the token that opens an element.
package org.pageseeder.diffx.token;

public interface StartElementToken extends XMLToken {

    String getName();
}
