// Stand-in for org.pageseeder.diffx.load.LoadingException of Diff-X (org.pageseeder.diffx:pso-diffx),
// which the registry does not serve: the document could not be read as XML.
package org.pageseeder.diffx.load;

public final class LoadingException extends Exception {

    public LoadingException(Exception cause) {
        super(cause);
    }
}
