// Stand-in for FilemojiCompat's pack list (de.c1710:filemojicompat-ui, not served), under the name the first
// commit gives it: the packs the picker lists (the app's, in instance), the directory of their stored font
// files, and the HTTP client that fetches them.
package app.emoji.pack;

import download.EmojiPack;
import kotlin.Pair;
import version.EmojiVersion;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public final class EmojiPackRegistry {
    public static EmojiPackRegistry instance;
    public final List<EmojiPack> emojiPacks = new ArrayList<>();
    public final File directory;
    public final Provider httpClient;

    public EmojiPackRegistry(File directory, Provider httpClient) {
        this.directory = directory;
        this.httpClient = httpClient;
    }

    /** The listed pack of that id, or null. */
    public EmojiPack findPack(String id) {
        for (EmojiPack pack : emojiPacks) {
            if (pack.id.equals(id)) {
                return pack;
            }
        }
        return null;
    }

    /** The version of the pack's stored font (a file ID-VERSION.ttf), or null when none is stored. */
    public EmojiVersion storedVersion(String id) {
        File[] files = directory.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if ((Boolean) FileEmojiMapper.isTtfFile.invoke(file)) {
                Pair stored = (Pair) FileEmojiMapper.parseNameVersion.invoke(
                        FileEmojiMapper.splitNameVersion.invoke(FileEmojiMapper.stripExtension.invoke(file)));
                if (id.equals(stored.getFirst()) && stored.getSecond() != null) {
                    return (EmojiVersion) stored.getSecond();
                }
            }
        }
        return null;
    }

    public File fontFile(String id, EmojiVersion version) {
        return new File(directory, id + "-" + version + ".ttf");
    }
}
