// Stand-in for Diff-X's XMLStackMap (org.pageseeder.diffx:pso-diffx), which the registry does not serve:
// the element stacks of the greedy XML diff, one for each diagonal k, of the previous round and of the
// current one. The diff pushes and pops the stacks itself; this class says whether an edit may be taken.
package org.pageseeder.diffx.algorithm;

import java.util.Deque;
import java.util.HashMap;

import org.pageseeder.diffx.action.Operation;
import org.pageseeder.diffx.api.Operator;
import org.pageseeder.diffx.token.EndElementToken;
import org.pageseeder.diffx.token.StartElementToken;
import org.pageseeder.diffx.token.XMLToken;

public final class XMLStackMap {

    public HashMap<Integer, Deque<Operation<StartElementToken>>> previous;
    public HashMap<Integer, Deque<Operation<StartElementToken>>> current;

    /**
     * An end token may only be taken on diagonal k when it closes the element on top of that
     * diagonal's stack, with the operator that opened it; every other token may always be taken.
     */
    public boolean accept(int k, Operator operator, XMLToken token) {
        if (!(token instanceof EndElementToken)) {
            return true;
        }
        Deque<Operation<StartElementToken>> stack = current.get(k);
        Operation<StartElementToken> top = stack == null ? null : stack.peek();
        return top != null && top.operator() == operator && ((EndElementToken) token).match(top.token());
    }
}
