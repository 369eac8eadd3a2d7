// Stand-in for a point of the edit graph of Diff-X's greedy diff (org.pageseeder.diffx:pso-diffx, not
// served; internal to the library, so the name that the app's SubtitleHelper.computeDiff gives it
// stays): x tokens of the old sequence and y of the new one are behind it.
package path;

public final class Point {

    public final int x;
    public final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
