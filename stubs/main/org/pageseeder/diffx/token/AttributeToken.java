// Stand-in for org.pageseeder.diffx.token.AttributeToken of Diff-X (org.pageseeder.diffx:pso-diffx),
// which the registry does not serve: an attribute of the element opened just before it.
package org.pageseeder.diffx.token;

public interface AttributeToken extends XMLToken {

    String getName();

    String getValue();
}
