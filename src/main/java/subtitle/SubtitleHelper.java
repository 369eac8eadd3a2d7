/*
 * Bundles unrelated static helpers with one class that implements eight callback interfaces, most
 * of whose methods keep no state. The static helpers cover enum lookup by key, span-aware deletion
 * around a cursor, tree search, sparse-array floor lookup, hex formatting, codec creation and a
 * timeout queue. The timeout helpers share static state in TimeoutNode: scheduleTimeout inserts
 * nodes into a list ordered by deadline and wakes the waiter, and takeNext removes each node once
 * it is due. The instance methods route subtitle formats by MIME type. Only the kind field, fixed
 * at construction, changes behaviour: it picks the fade curve in createFrameColor and the toString
 * text.
 */
package subtitle;

import allocation.BitmapAllocator;
import animation.AnimationWrapper;
import animation.DecodeKeys;
import apng.ApngDecoder;
import callbacks.DatabaseCallback;
import codec.CodecRequest;
import database.DatabaseConfig;
import decoder.DecoderFactory;
import decoder.SubtitleDecoder;
import decoding.ItemVisitor;
import decoding.PgsSubtitleDecoder;
import driver.AnimationDriver;
import dvb.DvbSubtitleDecoder;
import editing.BatchEditor;
import enums.EnumValues;
import fade.ColorMath;
import fade.CueColors;
import fade.FadeEvaluator;
import format.Format;
import gif.GifDecoder;
import holder.ItemHolder;
import iteration.ArrayIterator;
import matching.MatchPredicate;
import matching.MatchResult;
import mp4vtt.Mp4VttDecoder;
import options.Options;
import pool.DecoderCallbacks;
import reader.Reader;
import reader.ReaderFactory;
import reader.ReaderParams;
import resource.Source;
import seeking.SeekInput;
import seeking.SeekMap;
import seeking.UnsetSeekMap;
import selection.SelectionItem;
import spans.DeletableSpan;
import ssa.SsaDecoder;
import subrip.SubripDecoder;
import app.util.lazy.ValueSupplier;
import support.FormatSupport;
import timeout.TimeoutNode;
import timeout.WatchdogThread;
import timing.TimingProvider;
import ttml.TtmlDecoder;
import tx3g.Tx3gDecoder;
import util.MathUtils;
import visibility.Visibility;
import webp.WebpDecoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One instance serves as reader factory, fade evaluator, decoder factory, bitmap allocator and
 * more; callers choose the interface, and kind tunes two of the methods.
 */
public class SubtitleHelper implements
        ReaderFactory,
        ValueSupplier,
        FadeEvaluator,
        DecoderCallbacks,
        FormatSupport,
        TimingProvider,
        DecoderFactory,
        BitmapAllocator
{

    /**
     * Read by createFrameColor, where 6 selects the single-alpha curve, and by toString, where 15
     * selects a fixed name; other values take the defaults.
     */
    public final int kind;

    public SubtitleHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Linear scan of Visibility.ALL comparing each key with value; a null value or an unknown key
     * matches nothing and falls back to PUBLIC, so the result is never null.
     */
    public static Visibility parseValue(String value) {
        EnumValues entries = Visibility.ALL;
        ArrayIterator iterator = new ArrayIterator(0, entries);
        Visibility found = null;
        while (iterator.hasNext()) {
            Visibility candidate = (Visibility) iterator.next();
            if (candidate.key.equals(value)) {
                found = candidate;
                break;
            }
        }
        return found == null ? Visibility.PUBLIC : found;
    }

    /**
     * Returns false and leaves the text untouched when editable is null, either count is negative,
     * there is no selection or the selection is not collapsed to a cursor; otherwise it computes a
     * range around the cursor and deletes only if a DeletableSpan overlaps it.
     */
    public static boolean deleteSpannedText(
            BatchEditor mBatchEditor,
            Editable editable,
            int deleteBefore,
            int deleteAfter,
            boolean word) {
        boolean deleted = false;

        if (editable != null && deleteBefore >= 0 && deleteAfter >= 0) {
            int selStart = Selection.getSelectionStart(editable);
            int selEnd = Selection.getSelectionEnd(editable);

            if (selStart == -1 || selEnd == -1 || selStart != selEnd) {
                return deleted;
            } else {
                // When word is true, the counts are code points, not chars, so a surrogate pair
                // counts as one and is never split. Example: text a, high surrogate, low
                // surrogate, b, with the cursor at 3 and deleteBefore 1: index 2 is a low
                // surrogate, so the loop waits, index 1 is high and completes the pair, giving
                // start 1.
                if (word) {
                    // Step back over whole code points before the cursor
                    int remainingBefore = Math.max(deleteBefore, 0);
                    int start = selStart;
                    if (start < 0 || editable.length() < start) {
                        start = -1;
                    } else {
                        boolean waitingForHigh = false;
                        while (remainingBefore > 0) {
                            start--;
                            // Running off the front is fine and clamps to 0, unless it happens
                            // between the halves of a pair, which makes the range invalid.
                            if (start < 0) {
                                start = waitingForHigh ? -1 : 0;
                                break;
                            }
                            char ch = editable.charAt(start);
                            if (waitingForHigh) {
                                if (!Character.isHighSurrogate(ch)) {
                                    start = -1;
                                    break;
                                }
                                remainingBefore--;
                                waitingForHigh = false;
                            } else if (!Character.isSurrogate(ch)) {
                                remainingBefore--;
                            } else if (Character.isHighSurrogate(ch)) {
                                start = -1;
                                break;
                            } else {
                                waitingForHigh = true;
                            }
                        }
                    }

                    // Step forward over whole code points after the cursor
                    int remainingAfter = Math.max(deleteAfter, 0);
                    int length = editable.length();
                    int end = selEnd;
                    if (end < 0 || length < end) {
                        end = -1;
                    } else {
                        boolean waitingForLow = false;
                        while (remainingAfter > 0) {
                            // Reaching the end clamps to length, as the backward walk clamps to 0,
                            // unless a low half is still owed.
                            if (end >= length) {
                                end = waitingForLow ? -1 : length;
                                break;
                            }
                            char ch = editable.charAt(end);
                            if (waitingForLow) {
                                if (!Character.isLowSurrogate(ch)) {
                                    end = -1;
                                    break;
                                }
                                remainingAfter--;
                                end++;
                                waitingForLow = false;
                            } else if (!Character.isSurrogate(ch)) {
                                remainingAfter--;
                                end++;
                            } else if (Character.isLowSurrogate(ch)) {
                                end = -1;
                                break;
                            } else {
                                end++;
                                waitingForLow = true;
                            }
                        }
                    }

                    // Either walk hitting malformed surrogates aborts the whole call with false.
                    if (start == -1 || end == -1) {
                        return deleted;
                    }

                    selStart = start;
                    selEnd = end;
                } else {
                    // Without word, the counts are plain char offsets clamped to the text bounds,
                    // so a surrogate pair can be cut in half here.
                    selStart = Math.max(selStart - deleteBefore, 0);
                    selEnd = Math.min(selEnd + deleteAfter, editable.length());
                }
            }

            // Nothing is deleted unless at least one DeletableSpan overlaps the computed range;
            // with no such span the method returns false even though a range was found.
            DeletableSpan[] links = editable.getSpans(
                    selStart,
                    selEnd,
                    DeletableSpan.class);

            if (links != null && links.length > 0) {
                for (DeletableSpan delete: links) {
                    int s = editable.getSpanStart(delete);
                    int e = editable.getSpanEnd(delete);
                    // The range grows to cover every overlapping span completely, so a span is
                    // removed whole and never left partly cut. Example: range 5 to 6 with a span
                    // over 3 to 8 deletes 3 to 8.
                    selStart = Math.min(s, selStart);
                    selEnd = Math.max(e, selEnd);
                }

                selStart = Math.max(selStart, 0);
                selEnd = Math.min(selEnd, editable.length());
                // The delete is wrapped in a batch edit so it is reported as a single change.
                mBatchEditor.beginBatchEdit();
                editable.delete(selStart, selEnd);
                mBatchEditor.endBatchEdit();

                deleted = true;
            }

            return deleted;
        }

        return deleted;
    }

    /**
     * Depth-first walk over children in order. Only when initialRound is true does a predicate
     * match return, and it returns that child at once, before its own subtree is searched. Leaves
     * and exhausted subtrees yield a not-found result, and startLineNumber is passed down
     * unchanged.
     */
    public static MatchResult findMatch(
            ItemHolder context,
            int startLineNumber,
            final SelectionItem selectionItem,
            MatchPredicate predicate,
            boolean initialRound) {
        if (!selectionItem.leaf) {
            for (final SelectionItem selectionItem1: selectionItem.children) {
                if (predicate.matches(context, selectionItem1, -1)) {
                    if (initialRound) {
                        return new MatchResult(true, selectionItem1, null);
                    }
                }

                MatchResult result = SubtitleHelper.findMatch(context, startLineNumber, selectionItem1, predicate, initialRound);
                if (result.found) {
                    return result;
                }
            }
        }

        return new MatchResult(false, null, null);
    }

    /**
     * Finds the index of the largest key not greater than lineNumber. indexOfKey returns the index
     * or the bitwise complement of the insertion point, so ~type - 1 is the entry just below.
     * Example: keys 10, 20, 30 and lineNumber 25 give ~2, so 2 - 1 = 1, the key 20; lineNumber 5
     * gives -1.
     */
    public static final int lowerIndex(SparseArray<?> $this$lowerIndex, int lineNumber) {
        int type = $this$lowerIndex.indexOfKey(lineNumber);
        return type < 0 ? (~type) - 1 : type;
    }

    /**
     * Each byte is written as two lowercase hex digits through %02x, and negative bytes come out
     * as their unsigned value: 10 gives 0a and -1 gives ff.
     */
    public static final String toHex(byte[] $this$toHex) throws IOException {
        StringBuilder builder = new StringBuilder();

        builder.append("");
        int index = 0;
        for (byte item: $this$toHex) {
            index++;
            if (index > 1) {
                builder.append("");
            }
            builder.append(String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(item)}, 1)));
        }
        builder.append("");

        return builder.toString();
    }

    /**
     * The first call creates the shared head sentinel and starts a daemon watchdog thread, so it
     * never keeps the process alive.
     */
    public static final void scheduleTimeout(final TimeoutNode $this$scheduleTimeout, long timeoutNanos, boolean hasDeadline) {
        ReentrantLock lock = TimeoutNode.lock;
        if (TimeoutNode.head == null) {
            TimeoutNode.head = new TimeoutNode();
            WatchdogThread thread = new WatchdogThread("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }

        long startNanos = System.nanoTime();

        // With both a timeout and a deadline the earlier one wins. Example: start 1000, timeout
        // 500 and deadlineNanoTime 1200 give 1000 + min(500, 200) = 1200. With neither, the node
        // has nothing to wait for and AssertionError is thrown.
        if (timeoutNanos != 0L && hasDeadline) {
            $this$scheduleTimeout.deadline = startNanos + Math.min(timeoutNanos, $this$scheduleTimeout.deadlineNanoTime() - startNanos);
        } else if (timeoutNanos != 0L) {
            $this$scheduleTimeout.deadline = startNanos + timeoutNanos;
        } else if (hasDeadline) {
            $this$scheduleTimeout.deadline = $this$scheduleTimeout.deadlineNanoTime();
        } else {
            throw new AssertionError();
        }

        // Deadlines are compared as offsets from startNanos rather than as raw nanoTime values, so
        // the order stays right even if the clock values wrap. Equal deadlines go after existing
        // nodes because only a strictly smaller one stops the walk.
        long deadline = $this$scheduleTimeout.deadline - startNanos;
        TimeoutNode prev = TimeoutNode.head;
        TimeoutNode next;
        while (true) {
            next = prev.next;
            if (next == null) {
                break;
            }
            if (deadline < next.deadline - startNanos) {
                break;
            }

            prev = next;
        }

        $this$scheduleTimeout.next = next;
        prev.next = $this$scheduleTimeout;
        // Only a new front node changes how long the watchdog must wait, so only then is the
        // condition signalled to wake it and recompute.
        if (prev == TimeoutNode.head) {
            TimeoutNode.condition.signal();
        }
    }

    /**
     * Expects head to exist, which scheduleTimeout ensures. An empty queue waits up to idleMillis
     * and returns the head sentinel only if the queue is still empty and at least idleNanos
     * passed; otherwise it returns null.
     */
    public static TimeoutNode takeNext() throws InterruptedException {
        TimeoutNode next = TimeoutNode.head.next;

        if (next == null) {
            long startNanos = System.nanoTime();
            TimeoutNode.condition.await(TimeoutNode.idleMillis, TimeUnit.MILLISECONDS);
            return TimeoutNode.head.next == null && (System.nanoTime() - startNanos) >= TimeoutNode.idleNanos
                    ? TimeoutNode.head
                    : null;
        } else {
            // If the first node is not yet due, the method waits for the remaining time and
            // returns null, because the wait can end early on a signal; the caller must call again
            // to re-check.
            long min = next.deadline - System.nanoTime();
            if (min > 0) {
                TimeoutNode.condition.await(min, TimeUnit.NANOSECONDS);
                return null;
            }
            // A due node is unlinked, its next is cleared and its state is set to 2 before it is
            // handed to the caller.
            TimeoutNode.head.next = next.next;
            next.next = null;
            next.state = 2;
            return next;
        }
    }

    public static MediaCodec createCodec(CodecRequest $this$createCodec) throws IOException {
        MediaCodec codec;
        String value = $this$createCodec.info.name;
        // The trace section carries the codec name, so the time spent creating each codec shows up
        // separately in system traces.
        Trace.beginSection("createCodec:" + value);
        codec = MediaCodec.createByCodecName(value);
        Trace.endSection();
        return codec;
    }

    /**
     * True only for instances of the FallbackSubtitleHelper subclass.
     */
    public boolean isFallback() {
        return this instanceof FallbackSubtitleHelper;
    }

    public void applyLayout(float progress, float viewportHeight, float anchorPosition, LayoutSink sink) {
        // Ignores viewportHeight and anchorPosition, passing progress through with a fixed 0 as
        // the second coordinate.
        sink.setPosition(progress, 0.0F);
    }

    /**
     * Throws NameNotFoundException when no package of that name is installed.
     */
    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public boolean acceptsText(CharSequence text) {
        return false;
    }

    /**
     * Lists the eight MIME types that createDecoder and getCueReplacementBehavior handle; both
     * throw for any other, so callers should check here first. A null mimeType gives false rather
     * than an exception.
     */
    @Override
    public boolean supportsMimeType(Format format) {
        String mimeType = format.mimeType;

        return Objects.equals(mimeType, "text/x-ssa") ||
                Objects.equals(mimeType, "text/vtt") ||
                Objects.equals(mimeType, "application/x-mp4-vtt") ||
                Objects.equals(mimeType, "application/x-subrip") ||
                Objects.equals(mimeType, "application/x-quicktime-tx3g") ||
                Objects.equals(mimeType, "application/pgs") ||
                Objects.equals(mimeType, "application/dvbsubs") ||
                Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public int getCueReplacementBehavior(Format format) {
        String mimeType = format.mimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }

    @Override
    public void setCueCapacity(int capacity) {
    }

    @Override
    public SeekMap createInitialSeekMap() {
        // Returns a fresh seek map fixed at this constant duration and nothing else.
        return new UnsetSeekMap(-9223372036854775807L);
    }

    @Override
    public CueColors createFrameColor(float fraction, float startValue, float endValue) {
        switch (kind) {
            case 6: {
                int alpha = ColorMath.interpolate(startValue, endValue, fraction, 0, 255);
                return new CueColors(255, alpha, true);
            }
            default: {
                float threshold = MathUtils.interpolate(endValue, startValue, 0.35F, startValue);
                int startAlpha = ColorMath.interpolate(startValue, threshold, fraction, 255, 0);
                int endAlpha = ColorMath.interpolate(threshold, endValue, fraction, 0, 255);
                return new CueColors(startAlpha, endAlpha, false);
            }
        }
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public SubtitleDecoder createDecoder(Format format) {
        // DVB, tx3g and SSA decoders take the format's initData; the other decoders ignore it.
        // This switch must list the same types as supportsMimeType.
        String mimeType = format.mimeType;
        if (mimeType != null) {
            List initData = format.initData;
            switch (mimeType) {
                case "application/dvbsubs":
                    return new DvbSubtitleDecoder(initData);
                case "application/pgs":
                    return new PgsSubtitleDecoder(17);
                case "application/x-mp4-vtt":
                    return new Mp4VttDecoder();
                case "text/vtt":
                    return new ItemVisitor(14);
                case "application/x-quicktime-tx3g":
                    return new Tx3gDecoder(initData);
                case "text/x-ssa":
                    return new SsaDecoder(initData);
                case "application/x-subrip":
                    return new SubripDecoder();
                case "application/ttml+xml":
                    return new TtmlDecoder();
                default:
                    break;
            }
        }
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }

    @Override
    public long getDurationUs(SeekInput seeker) {
        return -1L;
    }

    @Override
    public Bitmap createScratchBitmap(int width, int height, Bitmap.Config config) {
        // Allocated like createBitmap, with no reuse.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void releaseBitmap(Bitmap bitmap) {
        // Recycling frees the pixel memory, so the bitmap must not be drawn or read afterwards.
        bitmap.recycle();
    }

    @Override
    public Reader createReader(ReaderParams params) {
        DatabaseCallback callback = (DatabaseCallback) params.callback;
        Context context = (Context) params.context;
        String name = (String) params.name;
        boolean useNoBackupDirectory = params.useNoBackupDirectory;
        boolean allowDataLossOnRecovery = params.allowDataLossOnRecovery;
        return new DatabaseConfig(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery);
    }

    @Override
    public void reset() {
    }

    @Override
    public void seekTo(long targetTimeUs) {
    }

    @Override
    public Object createEmptyCues() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        // kind 15 reports the name of the diff algorithm (MyersGreedyXMLAlgorithm); other kinds use the
        // default Object text.
        switch (kind) {
            case 15:
                return "MyersGreedyXMLAlgorithm";
            default:
                return super.toString();
        }
    }

    @Override
    public Source wrapAnimatedImage(Source source, Options options) {
        com.github.penfeizhou.animation.decode.f_2 input = (com.github.penfeizhou.animation.decode.f_2) source.get();
        boolean autoPlay = (Boolean) options.get(DecodeKeys.AUTO_PLAY);

        if (input instanceof ApngDecoder) {
            AnimationDriver driver = new AnimationDriver((ApngDecoder) input);
            driver.prefetch = false;
            driver.autoPlay = autoPlay;
            return new AnimationWrapper(driver, driver, 0);
        }
        if (input instanceof WebpDecoder) {
            AnimationDriver driver = new AnimationDriver((WebpDecoder) input);
            driver.prefetch = false;
            driver.autoPlay = autoPlay;
            return new AnimationWrapper(driver, driver, 1);
        }
        if (input instanceof GifDecoder) {
            AnimationDriver driver = new AnimationDriver((GifDecoder) input);
            driver.prefetch = false;
            driver.autoPlay = autoPlay;
            return new AnimationWrapper(driver, driver, 2);
        }

        return null;
    }
}
