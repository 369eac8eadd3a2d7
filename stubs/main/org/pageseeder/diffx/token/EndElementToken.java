// Stand-in for org.pageseeder.diffx.token.EndElementToken of Diff-X (org.pageseeder.diffx:pso-diffx),
// which the registry does not serve: the token that closes an element.
package org.pageseeder.diffx.token;

public interface EndElementToken extends XMLToken {

    /**
     * Whether this token closes the element that the given token opens.
     */
    boolean match(StartElementToken token);
}
