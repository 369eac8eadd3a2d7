// Stand-in for org.pageseeder.diffx.handler.DiffFilter of Diff-X (org.pageseeder.diffx:pso-diffx), which
// the registry does not serve: a handler that passes what it receives on to a target handler.
package org.pageseeder.diffx.handler;

import org.pageseeder.diffx.api.DiffHandler;
import org.pageseeder.diffx.api.Operator;

public abstract class DiffFilter<T> implements DiffHandler<T> {

    protected final DiffHandler<T> target;

    protected DiffFilter(DiffHandler<T> target) {
        this.target = target;
    }

    @Override
    public void start() {
        target.start();
    }

    @Override
    public void handle(Operator operator, T token) {
        target.handle(operator, token);
    }

    @Override
    public void end() {
        target.end();
    }
}
