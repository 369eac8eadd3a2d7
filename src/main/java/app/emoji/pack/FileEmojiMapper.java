/*
 * Turns emoji font files into name and version pairs through four shared function objects. The
 * object's mode picks the step: a ".ttf" check, removal of the final extension, a split on the
 * first hyphen, and parsing of the version into numbers. The steps' types line up, so the
 * extension step's String feeds the split and the split's list feeds the parser.
 */
package app.emoji.pack;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import version.EmojiVersion;

public final class FileEmojiMapper extends Lambda implements Function1 {
    public static final FileEmojiMapper isTtfFile = new FileEmojiMapper(1, 0);
    public static final FileEmojiMapper stripExtension = new FileEmojiMapper(1, 1);
    public static final FileEmojiMapper splitNameVersion = new FileEmojiMapper(1, 2);
    public static final FileEmojiMapper parseNameVersion = new FileEmojiMapper(1, 3);
    public final int mode;

    public FileEmojiMapper(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Compares the text after the last dot, case-sensitively; a name with no dot gives
                // an empty extension and so false.
                return Boolean.valueOf(StringsKt.substringAfterLast(((File) obj).getName(), '.', "").equals("ttf"));
            case 1:
                File file = (File) obj;
                String name = file.getName();
                // The mask test is always true, so the search starts at the last character and
                // finds the final dot anywhere in the name.
                int offset = (2 & 6) != 0 ? StringsKt.getLastIndex(name) : 0;
                int dotIndex = name == null ? StringsKt.lastIndexOf(name, ".", offset, false) : name.lastIndexOf(".", offset);
                if (dotIndex != -1) {
                    // Only the last extension goes, so "a.b.ttf" becomes "a.b"; a name with no dot
                    // comes back unchanged.
                    name = name.substring(0, dotIndex);
                }
                return name;
            case 2:
                // A limit of 2 splits only at the first hyphen, so "noto-15.0-beta" gives ["noto",
                // "15.0-beta"].
                return StringsKt.split((String) obj, new char[]{'-'}, true, 2);
            default:
                List list = (List) obj;
                String name2 = (String) list.get(0);
                // With no hyphen there is no second element, so the version stays null.
                String str = (String) CollectionsKt.getOrNull(list, 1);
                EmojiVersion emojiVersion = null;
                if (str != null) {
                    Iterable parts = StringsKt.split(str, new char[]{'.'}, false, 0);
                    // Uses the size of the pieces as the list's starting capacity, or 10 if they
                    // are not a collection.
                    int size = CollectionsKt.collectionSizeOrDefault(parts, 10);
                    ArrayList arrayList = new ArrayList(size);
                    Iterator it = parts.iterator();
                    while (it.hasNext()) {
                        Integer number = StringsKt.toIntOrNull((String) it.next());
                        // A piece that is not a number becomes 0, so "15.x" gives the numbers [15,
                        // 0].
                        arrayList.add(Integer.valueOf(number != null ? number.intValue() : 0));
                    }
                    int[] numbers = CollectionsKt.toIntArray(arrayList);
                    emojiVersion = new EmojiVersion(numbers);
                }
                return new kotlin.Pair(name2, emojiVersion);
        }
    }
}
