package app.emoji.pack;

import P5.n_2;

import c6.l;

import d6.i_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l6.e_2;

import version.EmojiVersion;

public final class FileEmojiMapper extends i_2 implements l {
    public static final FileEmojiMapper filterNoBaseName = new FileEmojiMapper(1, 0);
    public static final FileEmojiMapper stripExtension = new FileEmojiMapper(1, 1);
    public static final FileEmojiMapper splitWords = new FileEmojiMapper(1, 2);
    public static final FileEmojiMapper parsePack = new FileEmojiMapper(1, 3);
    public final int mode;

    public FileEmojiMapper(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(e_2.q0(((File) obj).getName(), "").equals(""));
            case 1:
                File file = (File) obj;
                String name = file.getName();
                int offset = (2 & 6) != 0 ? e_2.X(name) : 0;
                int dotIndex = name == null ? e_2.Z(name, ".", offset, 0, false, true) : name.lastIndexOf(".", offset);
                if (dotIndex != -1) {
                    name = name.substring(0, dotIndex);
                }
                return name;
            case 2:
                return e_2.k0((String) obj, new char[0], true, 2);
            default:
                O5.e_2 parsedFile;
                List list = (List) obj;
                String name2 = (String) list.get(0);
                String str = (String) P5.l.Y(1, list);
                EmojiVersion emojiVersion = null;
                if (str != null) {
                    Iterable parts = e_2.m0(str, new char[0], 0, 6);
                    int size = n_2.S(parts);
                    ArrayList arrayList = new ArrayList(size);
                    Iterator it = parts.iterator();
                    while (it.hasNext()) {
                        Integer number = l6.l.P((String) it.next());
                        arrayList.add(Integer.valueOf(number != null ? number.intValue() : 0));
                    }
                    int[] numbers = P5.l.k0(arrayList);
                    EmojiVersion emojiVersion2 = new EmojiVersion(numbers);
                    emojiVersion = emojiVersion2;
                }
                parsedFile = new O5.e_2(name2, emojiVersion);
                return parsedFile;
        }
    }
}
