// Stand-in for one step of the edit script of Diff-X's greedy diff (org.pageseeder.diffx:pso-diffx, not
// served; internal to the library, so the name that the app's SubtitleHelper.computeDiff gives it
// stays): from (x, y), count edits in the direction's way, then extra matching tokens along the diagonal.
// A forward step ends its edits at (diagX, diagY); a backward one starts there.
package path;

public final class Step {

    public int x;
    public int y;
    public Direction direction;
    public int count;
    public int extra;

    public Step(int x, int y, Direction direction, int snake) {
        this.x = x;
        this.y = y;
        this.direction = direction;
        this.count = 1;
        this.extra = snake;
    }

    public int diagX() {
        return direction == Direction.RIGHT ? x + count : x;
    }

    public int diagY() {
        switch (direction) {
            case DOWN:
                return y + count;
            case UP:
                return y - count;
            default:
                return y;
        }
    }
}
