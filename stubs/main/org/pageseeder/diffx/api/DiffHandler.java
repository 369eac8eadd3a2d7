// Stand-in for org.pageseeder.diffx.api.DiffHandler of Diff-X (org.pageseeder.diffx:pso-diffx), which
// the registry does not serve: receives the tokens of a diff in order, each with its operator.
package org.pageseeder.diffx.api;

public interface DiffHandler<T> {

    default void start() {
    }

    void handle(Operator operator, T token);

    default void end() {
    }
}
