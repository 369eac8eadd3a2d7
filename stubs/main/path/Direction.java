// Stand-in for the direction of a step of Diff-X's greedy diff (org.pageseeder.diffx:pso-diffx, not served;
// internal to the library, so the name that the app's SubtitleHelper.computeDiff gives it stays).
// DOWN takes a token of the new sequence (an insertion) and RIGHT one of the old sequence (a deletion),
// both going forward; UP is the backward insertion, which computeDiff only tests for.
package path;

import org.pageseeder.diffx.api.Operator;

public enum Direction {
    DOWN(true, Operator.INS),
    RIGHT(true, Operator.DEL),
    UP(false, Operator.INS);

    public final boolean vertical;
    public final Operator operation;

    Direction(boolean vertical, Operator operation) {
        this.vertical = vertical;
        this.operation = operation;
    }
}
