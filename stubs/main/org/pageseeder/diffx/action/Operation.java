// Stand-in for org.pageseeder.diffx.action.Operation of Diff-X (org.pageseeder.diffx:pso-diffx), which
// the registry does not serve: one token together with the operator applied to it.
package org.pageseeder.diffx.action;

import org.pageseeder.diffx.api.Operator;

public final class Operation<T> {

    private final Operator operator;
    private final T token;

    public Operation(Operator operator, T token) {
        this.operator = operator;
        this.token = token;
    }

    public Operator operator() {
        return operator;
    }

    public T token() {
        return token;
    }
}
