// Stand-in for the saved round of Diff-X's greedy diff (org.pageseeder.diffx:pso-diffx, not served;
// internal to the library, so the name that the app's SubtitleHelper.computeDiff gives it stays):
// the furthest x reached on each diagonal k from -max to max, stored from index 0.
package path;

public final class Frontier {

    public final int max;
    public final int delta;
    public final int[] array;

    public Frontier(int max, int delta, int[] array) {
        this.max = max;
        this.delta = delta;
        this.array = array;
    }

    public int valueAt(int k) {
        return array[k - delta + max];
    }
}
