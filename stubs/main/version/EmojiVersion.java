// Stand-in for FilemojiCompat's pack version (de.c1710:filemojicompat-ui, not served), under the name the app's
// code gives it: the numbers of a version such as 1.2.3, compared part by part (a missing part
// counts as 0), written back with dots.
package version;

public final class EmojiVersion implements Comparable<EmojiVersion> {
    public final int[] parts;

    public EmojiVersion(int[] parts) {
        this.parts = parts;
    }

    @Override
    public int compareTo(EmojiVersion other) {
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int difference = Integer.compare(i < parts.length ? parts[i] : 0, i < other.parts.length ? other.parts[i] : 0);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int part : parts) {
            text.append(text.length() == 0 ? "" : ".").append(part);
        }
        return text.toString();
    }
}
