// Stand-in for org.pageseeder.diffx.api.Operator of Diff-X (org.pageseeder.diffx:pso-diffx), which the
// registry does not serve: the three edit operators of a diff, with only what the program calls.
package org.pageseeder.diffx.api;

public enum Operator {
    MATCH,
    INS,
    DEL;

    /**
     * The opposite operator: INS and DEL swap, MATCH stays.
     */
    public Operator flip() {
        switch (this) {
            case INS:
                return DEL;
            case DEL:
                return INS;
            default:
                return MATCH;
        }
    }
}
