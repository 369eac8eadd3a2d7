/*
 * Groups unrelated helpers in one class. The static methods work only on their arguments: a binary
 * search over a sorted, newline-separated byte list, Base64, hex and UTF-8 conversions into K6.k
 * values, and a loose boolean parser. The instance callbacks recognise three subtitle MIME types
 * and create a matching object for each, split text into per-character tokens, and interpolate
 * values and sizes for a progress value through I3.k.
 */
package app.account;

import P1.A_2;

import convert.BooleanValues;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;

import com.fenbevex.tusky.R;
import com.fenbevex.tusky.components.filters.EditFilterActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;

public final class SubtitleUtils
        implements e1.h_2, G2.c_2, I3.a_2, I3.d_2, s0.b_2, d8.a_2 {

    public static SubtitleUtils instance;

    /**
     * The search needs bytes sorted by unsigned bytes, with every entry non-empty and ended by
     * '\n', the last one included. The key is labels[labelIndex..] joined by dots. It returns the
     * matching entry as UTF-8, or null. Example: labels {"com"} and bytes "ab\ncom\n". mid 3 steps
     * back to the newline at 2, the entry is "com", all three bytes match, nothing is left on
     * either side, and "com" is returned.
     */
    public static final String binarySearch(byte[] bytes, byte[][] labels, int labelIndex) {
        byte[] ignored = PublicSuffixDatabase.e;
        int low = 0;
        int high = bytes.length;
        while (low < high) {
            // Step back to the newline that precedes the middle entry.
            int mid = (low + high) / 2;
            while (mid > -1 && bytes[mid] != '\n') {
                mid--;
            }
            // mid becomes -1 when no newline precedes it, so the entry starts at 0. The forward
            // scan starts at offset 1 because an entry's first byte is never its terminator.
            int lineStart = mid + 1;
            int end = 1;
            while (bytes[lineStart + end] != '\n') {
                end++;
            }
            int lineEnd = lineStart + end;
            int lineLength = lineEnd - lineStart;

            // Compare the labels, joined by dots, with the entry byte by byte.
            int currentLabel = labelIndex;
            boolean expectDot = false;
            int labelByteIndex = 0;
            int byteIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                if (expectDot) {
                    labelByte = '.';
                    expectDot = false;
                } else {
                    labelByte = labels[currentLabel][labelByteIndex] & 0xFF;
                }
                compareResult = labelByte - (bytes[lineStart + byteIndex] & 0xFF);
                if (compareResult != 0) {
                    break;
                }
                byteIndex++;
                labelByteIndex++;
                if (byteIndex == lineLength) {
                    break;
                }
                if (labels[currentLabel].length == labelByteIndex) {
                    if (currentLabel == labels.length - 1) {
                        break;
                    }
                    currentLabel++;
                    expectDot = true;
                    // Setting -1 means the increment that follows the dot comparison brings it to
                    // 0, the new label's first byte.
                    labelByteIndex = -1;
                }
            }
            // A negative result keeps the half before mid. A positive one resumes just after this
            // entry's newline.
            if (compareResult < 0) {
                high = mid;
            } else if (compareResult > 0) {
                low = lineEnd + 1;
            } else {
                // Equal prefix: the side with fewer bytes left sorts first.
                int entryBytesLeft = lineLength - byteIndex;
                // Example: labels {"a","b"} against entry "a". The entry has no bytes left while
                // "b" still has one, so the key sorts after the entry and low moves past it.
                int labelBytesLeft = labels[currentLabel].length - labelByteIndex;
                for (int i = currentLabel + 1; i < labels.length; i++) {
                    labelBytesLeft += labels[i].length;
                }
                if (labelBytesLeft < entryBytesLeft) {
                    high = mid;
                } else if (labelBytesLeft > entryBytesLeft) {
                    low = lineEnd + 1;
                } else {
                    return new String(bytes, lineStart, lineLength, StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /**
     * Decodes standard or URL-safe Base64. It returns null for any character outside both
     * alphabets and whitespace, for an '=' before the trailing run, or for a final group of one
     * character. Example: "TWE=" drops its '=', the letters give 19, 22 and 4, and the
     * three-character tail yields bytes 77 and 97.
     */
    public static K6.k decodeBase64(String s) {
        // Trailing padding and whitespace are not decoded.
        long byteSize = s.length();
        while (byteSize > 0) {
            char c = s.charAt((int) (byteSize - 1));
            if (!(c == '=' || c == '\n' || c == '\r' || c == ' ' || c == '\t')) {
                break;
            }
            byteSize--;
        }
        // This size is an upper bound, since interior whitespace is counted here but skipped
        // below. The array is trimmed if fewer bytes get written.
        byte[] out = new byte[(int) ((byteSize * 6) / 8)];
        int outCount = 0;
        int inCount = 0;
        int word = 0;
        int i = 0;
        while (i < byteSize) {
            char c = s.charAt(i);
            int base64Bits;
            if ('A' <= c && c < '[') {
                base64Bits = c - 'A';
            } else if ('a' <= c && c < '{') {
                // 'a' minus 'G' is 26 and '0' plus 4 is 52, so the three ranges land at 0–25,
                // 26–51 and 52–61. '>' and '?' are 62 and 63.
                base64Bits = c - 'G';
            } else if ('0' <= c && c < ':') {
                base64Bits = c + 4;
            } else if (c != '+' && c != '-') {
                if (c == '/' || c == '_') {
                    base64Bits = '?';
                } else {
                    if (c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                        return null;
                    }
                    i++;
                    continue;
                }
            } else {
                base64Bits = '>';
            }
            // Only the low 24 bits matter, because each output byte comes from a shift followed by
            // a cast.
            word = (word << 6) | base64Bits;
            inCount++;
            if (inCount % 4 == 0) {
                out[outCount++] = (byte) (word >> 16);
                out[outCount++] = (byte) (word >> 8);
                outCount++;
                out[outCount - 1] = (byte) word;
            }
            i++;
        }
        // One leftover character holds only 6 bits, too few for a byte. Two leftovers give 12 bits
        // and one byte, and three give 18 bits, shifted to 24, and two bytes.
        int remainingBits = inCount % 4;
        if (remainingBits != 0) {
            if (remainingBits != 1) {
                if (remainingBits == 2) {
                    out[outCount++] = (byte) (word >> 4);
                } else if (remainingBits == 3) {
                    word <<= 6;
                    outCount++;
                    out[outCount - 1] = (byte) (word >> 16);
                    out[outCount++] = (byte) (word >> 8);
                }
            } else {
                return null;
            }
        }
        if (outCount != out.length) {
            out = Arrays.copyOf(out, outCount);
        }
        return new K6.k(out);
    }
    /**
     * An odd length throws. Each pair gives one byte: the L6.b_2.a result for the first character,
     * shifted left by 4, plus the result for the second. An empty string gives an empty K6.k.
     */
    public static K6.k decodeHex(String s) {
        if (s.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(s));
        }
        byte[] result = new byte[s.length() / 2];
        int length = result.length;
        int charIndex = 0;
        int byteIndex = 0;
        while (byteIndex < length) {
            int d1 = L6.b_2.a(s.charAt(charIndex)) << 4;
            charIndex++;
            int d2 = L6.b_2.a(s.charAt(charIndex));
            charIndex++;
            result[byteIndex] = (byte) (d1 + d2);
            byteIndex++;
        }
        return new K6.k(result);
    }

    /**
     * Keeps the source string in the result's Z field next to the bytes encoded with l6.a_2.a.
     */
    public static K6.k encodeUtf8(String str) {
        byte[] bytes = str.getBytes(l6.a_2.a);
        K6.k string = new K6.k(bytes);
        string.Z = str;
        return string;
    }

    /**
     * Integers go to TRUE_VALUES.a. A String returns true when d6.p_2.a(obj, "") does; otherwise
     * it is parsed as an int and that int goes to TRUE_VALUES.a. A parse failure such as "yes",
     * null, and every other type give false.
     */
    public static boolean toBoolean(Object obj) {
        if (!(obj instanceof String)) {
            if (!(obj instanceof Integer)) {
                return false;
            }
            int value = ((Number) obj).intValue();

            return BooleanValues.TRUE_VALUES.a(value);
        }
        if (d6.p_2.a(obj, "")) {
            return true;
        }
        Object result;
        try {
            result = Integer.parseInt((String) obj);
        } catch (Throwable th) {
            result = new O5.f_2(th);
        }
        if (!(result instanceof O5.f_2)) {
            result = BooleanValues.TRUE_VALUES.a(((Number) result).intValue());
        }
        if (result instanceof O5.f_2) {

            result = Boolean.FALSE;
        }
        return (Boolean) result;
    }

    public static K6.k fromBytes(byte[] bytes) {
        int length = bytes.length;
        A_2.p(bytes.length, 0, length);
        J.f_2.k(length, bytes.length);
        byte[] copy = Arrays.copyOfRange(bytes, 0, length);
        return new K6.k(copy);
    }

    // Splits the sequence into one token per character.
    @Override
    public List a(CharSequence sequence) {
        if (sequence == null) {
            throw new NullPointerException("Character sequence is null");
        }
        // The empty case returns an immutable list, so callers can't add to it.
        if (sequence.length() == 0) {
            return Collections.emptyList();
        }
        List<Object> tokens = new ArrayList<>(sequence.length());
        for (int i = 0; i < sequence.length(); i++) {
            char c = sequence.charAt(i);
            // Space, newline and tab reuse shared g8.d_2 constants. Other whitespace gets a new
            // g8.d_2 holding the character, and each non-whitespace character becomes a new g8.a_2
            // with 0.
            tokens.add(Character.isWhitespace(c) ? switch (c) {
                case ' ' -> g8.d_2.c;
                case '\n' -> g8.d_2.e;
                case '\t' -> g8.d_2.f;
                default -> new g8.d_2(String.valueOf(c));
            } : new g8.a_2(Character.toString(c), 0));
        }
        return tokens;
    }

    /**
     * c, d and j accept the same three types from format.k, so adding a type means changing all
     * three. c returns false wherever the other two throw.
     */
    @Override
    public boolean c(v0.o_2 format) {
        String str = format.k;
        if (str == null) {
            return false;
        }
        if (str.equals("text/vtt") || str.equals("application/x-mp4-vtt") || str.equals("application/ttml+xml")) {
            return true;
        }
        return false;
    }

    /**
     * A null type also throws, with "null" in the message.
     */
    @Override
    public int d(v0.o_2 format) {
        int i;
        String str = format.k;
        if (str == null) {
            throw new IllegalArgumentException("Unsupported MIME type: " + str);
        }
        if (str.equals("text/vtt")) {
            i = 1;
        } else {
            if (str.equals("application/x-mp4-vtt")) {
                return 2;
            }
            if (str.equals("application/ttml+xml")) {
                return 1;
            }
            throw new IllegalArgumentException("Unsupported MIME type: " + str);
        }
        return i;
    }
    /**
     * e and i work as a pair: e tests d > f, and i lowers bottom by fraction times their gap. For
     * example, a gap of 40 at fraction 0.25 reduces bottom by 10.
     */
    @Override
    public boolean e(I3.e_2 result) {
        return result.d > result.f;
    }

    @Override
    public void f(Object list) {
        ((List<?>) list).clear();
    }
    /**
     * Only the first value varies, interpolated by I3.k.e between 255 and 0. The second value is
     * fixed at 255.
     */
    @Override
    public I3.c_2 h(float progress, float startFraction, float endFraction) {
        int intVal1 = I3.k.e(startFraction, endFraction, progress, 255, 0);
        return new I3.c_2(intVal1, 255, false);
    }
    @Override
    public void i(RectF rectF, float fraction, I3.e_2 result) {
        rectF.bottom -= fraction * Math.abs(result.f - result.d);
    }

    @Override
    public e1.i_2 j(v0.o_2 format) {
        String str = format.k;
        if (str != null) {
            if (str.equals("text/vtt")) {
                return new Y1.p_2(14);
            }
            if (str.equals("application/x-mp4-vtt")) {
                return new m1.a_2();
            }
            if (str.equals("application/ttml+xml")) {
                return new k1.d_2();
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + str);
    }

    /**
     * The size from I3.k.d serves as both widths, and each height is scaled by its own ratio.
     * Example: widths 100 and 200 with size 150 give ratios 1.5 and 0.75. A zero width gives an
     * infinite or NaN ratio.
     */
    @Override
    public I3.e_2 o(float progress, float scaleStartFraction, float scaleEndFraction, float startWidth, float startHeight, float endWidth, float endHeight) {
        float size = I3.k.d(startWidth, endWidth, scaleStartFraction, scaleEndFraction, progress, true);
        float relativeScale = size / startWidth;
        float scale = size / endWidth;
        return new I3.e_2(relativeScale, scale, size, startHeight * relativeScale, size, endHeight * scale);
    }
}
