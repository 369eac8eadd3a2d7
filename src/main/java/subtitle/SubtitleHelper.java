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
import diffitems.DiffItem;
import driver.AnimationDriver;
import dvb.DvbSubtitleDecoder;
import editing.BatchEditor;
import edits.EditDelete;
import edits.EditInsert;
import edits.EditMatch;
import edits.EditOperation;
import edits.FilterOutput;
import enums.EnumValues;
import fade.ColorMath;
import fade.CueColors;
import fade.FadeEvaluator;
import app.diff.ReorderFilter;
import format.Format;
import frames.EditFrame;
import gif.GifDecoder;
import holder.ItemHolder;
import items.ItemRef;
import items.SkipItem;
import iteration.ArrayIterator;
import matching.MatchPredicate;
import matching.MatchResult;
import mp4vtt.Mp4VttDecoder;
import options.Options;
import path.Direction;
import path.Frontier;
import path.Point;
import path.Step;
import pool.DecoderCallbacks;
import reader.Reader;
import reader.ReaderFactory;
import reader.ReaderParams;
import resource.Source;
import seeking.SeekInput;
import seeking.SeekMap;
import seeking.UnsetSeekMap;
import selection.SelectionItem;
import app.xml.XmlSequence;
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
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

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

    public final int kind;

    public SubtitleHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the first entry whose key equals value. A null or unknown value falls back to
     * Visibility.PUBLIC.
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
     * Deletes text around a collapsed cursor only when the widened range overlaps at least one
     * DeletableSpan. Returns false for a null editable, negative counts, a missing selection, a
     * non-empty selection, or when no such span is hit.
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
                // In word mode the counts are code points, not chars. A surrogate pair counts
                // once, and any unpaired surrogate on the way aborts the whole deletion.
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
                            if (start < 0) {
                                // Running off the start clamps to 0 when fewer code points exist
                                // than requested, but fails if it stops between the halves of a
                                // pair. Example: "a" followed by one emoji, cursor at 3,
                                // deleteBefore 1 gives start 1.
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
                            if (end >= length) {
                                // Same rule at the end: clamp to length, or fail if a high
                                // surrogate has no low surrogate after it.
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

                    if (start == -1 || end == -1) {
                        return deleted;
                    }

                    selStart = start;
                    selEnd = end;
                } else {
                    // Outside word mode the counts are chars, clamped to the text bounds.
                    selStart = Math.max(selStart - deleteBefore, 0);
                    selEnd = Math.min(selEnd + deleteAfter, editable.length());
                }
            }

            DeletableSpan[] links = editable.getSpans(
                    selStart,
                    selEnd,
                    DeletableSpan.class);

            if (links != null && links.length > 0) {
                for (DeletableSpan delete: links) {
                    int s = editable.getSpanStart(delete);
                    int e = editable.getSpanEnd(delete);
                    // The range grows to cover every overlapping span whole, so a span is never
                    // left partly deleted.
                    selStart = Math.min(s, selStart);
                    selEnd = Math.max(e, selEnd);
                }

                selStart = Math.max(selStart, 0);
                selEnd = Math.min(selEnd, editable.length());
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
     * Depth-first search over non-leaf items. A child that satisfies the predicate is returned
     * directly only in the initial round; otherwise the search descends into it. Always returns a
     * MatchResult, never null.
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

    public static final int lowerIndex(SparseArray<?> $this$lowerIndex, int lineNumber) {
        int type = $this$lowerIndex.indexOfKey(lineNumber);
        return type < 0 ? (~type) - 1 : type;
    }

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
     * Queues the node in the shared list sorted by remaining time. The caller must hold
     * TimeoutNode.lock, since signalling its condition requires it. Neither a timeout nor a
     * deadline is an AssertionError.
     */
    public static final void scheduleTimeout(final TimeoutNode $this$scheduleTimeout, long timeoutNanos, boolean hasDeadline) {
        ReentrantLock lock = TimeoutNode.lock;
        // The sentinel head and the watchdog thread are created together on first use. The thread
        // is a daemon so it never keeps the process alive.
        if (TimeoutNode.head == null) {
            TimeoutNode.head = new TimeoutNode();
            WatchdogThread thread = new WatchdogThread("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }

        long startNanos = System.nanoTime();

        if (timeoutNanos != 0L && hasDeadline) {
            $this$scheduleTimeout.deadline = startNanos + Math.min(timeoutNanos, $this$scheduleTimeout.now() - startNanos);
        } else if (timeoutNanos != 0L) {
            $this$scheduleTimeout.deadline = startNanos + timeoutNanos;
        } else if (hasDeadline) {
            $this$scheduleTimeout.deadline = $this$scheduleTimeout.now();
        } else {
            throw new AssertionError();
        }

        // Deadlines are compared as offsets from startNanos rather than raw nanoTime values, so
        // the order holds even when nanoTime wraps.
        long deadline = $this$scheduleTimeout.deadline - startNanos;
        TimeoutNode prev = TimeoutNode.head;
        TimeoutNode next;
        while (true) {
            next = prev.next;
            if (next == null) {
                break;
            }
            // The comparison is strict, so a node with an equal deadline goes after the ones
            // already queued.
            if (deadline < next.deadline - startNanos) {
                break;
            }

            prev = next;
        }

        $this$scheduleTimeout.next = next;
        prev.next = $this$scheduleTimeout;
        // The watchdog only waits on the first node, so it needs waking only when the new node
        // became the first.
        if (prev == TimeoutNode.head) {
            TimeoutNode.condition.signal();
        }
    }

    /**
     * Must be called with TimeoutNode.lock held, since it awaits its condition. Returns null when
     * the caller should simply try again: it was woken, or the first deadline has not passed.
     * Returns head itself when the list stayed empty for idleNanos, and the expired node
     * otherwise.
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
            long min = next.deadline - System.nanoTime();
            if (min > 0) {
                TimeoutNode.condition.await(min, TimeUnit.NANOSECONDS);
                return null;
            }
            // The list is sorted, so only the first node can be due; it is unlinked and marked
            // with state 2 before being handed out.
            TimeoutNode.head.next = next.next;
            next.next = null;
            next.state = 2;
            return next;
        }
    }

    public static MediaCodec createCodec(CodecRequest $this$createCodec) throws IOException {
        MediaCodec codec;
        String value = $this$createCodec.info.name;
        Trace.beginSection("createCodec:" + value);
        codec = MediaCodec.createByCodecName(value);
        Trace.endSection();
        return codec;
    }

    /**
     * Greedy shortest-edit-script search over the token lists of two XmlSequence inputs. Matches,
     * inserts and deletes go to output in order from the start of both sequences, bracketed by
     * ReorderFilter start and release. Throws when no path reaches (N, M) within N + M edits.
     */
    public void computeDiff(List o, List n, FilterOutput output)
    {
        final int N = ((XmlSequence) o).tokens.size();
        final int M = ((XmlSequence) n).tokens.size();

        // The greatest distance we might have to look
        final int MAX = N + M;
        // With both sequences empty MAX is 0, and an offset of 0 would leave V one slot long, so
        // the seed write below would go out of bounds; offset 1 gives three slots.
        final int offset = MAX > 0 ? MAX : 1;
        // V[k + offset] holds the furthest x reached on diagonal k = x - y, and k runs from -MAX
        // to MAX.
        final int[] V = new int[offset * 2 + 1];
        // Seeds diagonal 1 so that d = 0 starts at x = 0 on diagonal 0 by taking the "down"
        // branch.
        V[1 + offset] = 0;

        List<Frontier> D = new ArrayList<>();

        ItemVisitor itemVisitor = new ItemVisitor(10, false);
        itemVisitor.previous = new HashMap<>();
        itemVisitor.current = new HashMap<>();

        EditMatch match = EditOperation.MATCH;
        EditInsert insert = EditOperation.INS;
        EditDelete delete = EditOperation.DEL;

        // Indicates if we found a solution
        boolean sol = false;

        // For each "distance"
        for (int d = 0; d <= MAX; d++) {
            // previous holds the per-diagonal edit stacks from round d - 1 and current collects
            // those of round d. Each diagonal copies the stack of the diagonal it came from, so
            // rounds never share a deque.
            itemVisitor.previous = (HashMap) itemVisitor.current;
            itemVisitor.current = new HashMap<>(((HashMap) itemVisitor.previous).size() + 1);

            for (int k = -d; k <= d; k += 2) {
                int left = k != -d ? V[k - 1 + offset] : 0;
                int x = k != d ? V[k + 1 + offset] : 0;

                // Down (insertion) or right (deletion)?
                boolean moveDown = k == -d || (k != d && left < x);

                ArrayDeque<EditFrame> stack = new ArrayDeque<>();
                Deque<EditFrame> stackPrev = (Deque<EditFrame>) ((HashMap) itemVisitor.previous).get(moveDown ? k + 1 : k - 1);
                if (stackPrev != null) {
                    stack.addAll(stackPrev);
                }
                // Track path
                ((HashMap) itemVisitor.current).put(k, stack);

                if (!moveDown) {
                    x = left + 1;
                }
                int y = x - k;

                DiffItem content = null;
                if (moveDown ? y > 0 && y <= M : x > 0 && x <= N) {
                    content = moveDown
                            ? (DiffItem) ((XmlSequence) n).get(y - 1)
                            : (DiffItem) ((XmlSequence) o).get(x - 1);
                }

                // The visitor may veto the edit; a vetoed step is undone below and no diagonal is
                // followed from it.
                if (content == null || itemVisitor.accept(k, moveDown ? insert : delete, content)) {
                    if (content != null) {
                        EditOperation type = moveDown ? insert : delete;

                        // Resolve the change on the stack from the current buffer
                        Deque<EditFrame> stack2 = (Deque<EditFrame>) ((HashMap) itemVisitor.current).get(k);
                        if (content instanceof ItemRef) {
                            // ItemRef items push an edit frame and SkipItem items pop the latest
                            // one, so skip markers close what a reference opened.
                            stack2.push(new EditFrame(type, (ItemRef) content));
                        }
                        if (content instanceof SkipItem) {
                            stack2.pop();
                        }
                    }

                    // Follow the diagonal while the items match
                    for (; x < N && y < M; x++, y++) {
                        XmlSequence oldItems = (XmlSequence) o;
                        if (!((DiffItem) oldItems.get(x)).isEqualTo((DiffItem) ((XmlSequence) n).get(y))
                                || !itemVisitor.accept(k, match, (DiffItem) oldItems.get(x))) {
                            break;
                        }
                        DiffItem matched = (DiffItem) oldItems.get(x);
                        Deque<EditFrame> stack3 = (Deque<EditFrame>) ((HashMap) itemVisitor.current).get(k);
                        if (matched instanceof ItemRef) {
                            stack3.push(new EditFrame(match, (ItemRef) matched));
                        }
                        if (matched instanceof SkipItem) {
                            stack3.pop();
                        }
                    }
                } else {
                    if (!moveDown) {
                        x--;
                    }
                    if (moveDown) {
                        y--;
                    }
                }

                V[k + offset] = x;

                // Reaching (N, M) ends both loops; the snapshot for this d is still taken before
                // the outer break.
                if (x >= N && y >= M) {
                    sol = true;
                    break;
                }
            }

            // Each round stores V over diagonals -w..w, with w = d and a minimum of 1. For d = 0
            // that is the three entries V[offset - 1 .. offset + 1]; for d = 3 it is seven
            // entries.
            int valueSnapshotLength = d == 0 ? d + 1 : d;

            // w never exceeds offset while d stays within MAX, so the copy below cannot read
            // outside V.
            if (valueSnapshotLength > offset) {
                throw new IllegalArgumentException(
                        "D cannot exceed the maximum number of end points");
            }
            final int D_LENGTH = valueSnapshotLength * 2 + 1;

            int[] values = new int[D_LENGTH];
            System.arraycopy(V, offset - valueSnapshotLength, values, 0, D_LENGTH);
            D.add(new Frontier(valueSnapshotLength, 0, values));

            // Stop looking for solutions at this "depth"
            if ( sol ) {
                break;
            }
        }

        if ( !sol ) {
            throw new IllegalStateException(
                    "Unable to find a solution!");
        }

        // Walk the snapshots back from the end point to the origin
        List<Step> page = new ArrayList<>();
        Point p = new Point(N, M);
        int d = D.size() - 1;

        // Walks from (N, M) back to the origin using one snapshot per d, newest first. The
        // endpoint of every step is checked against the snapshot, and a mismatch throws instead of
        // emitting a wrong script.
        while (p.x > 0 || p.y > 0) {
            int px = p.x;
            int py = p.y;
            final Frontier frontier = D.get(d);

            int k = px - py;
            int V0 = frontier.valueAt(k);
            int u = V0 - k;

            if (V0 != px || u != py) {
                throw new IllegalStateException(
                        "No solution for d:" + d + " k:" + k
                                + " p:"
                                + p
                                + " V:( "
                                + V0 + ", "
                                + u + " )");
            }

            // Same down/right rule as the forward pass, applied to the snapshot so the walk back
            // retraces the exact choice made going forward.
            boolean moveDown = k == -d || (k != d && frontier.valueAt(k - 1) < frontier.valueAt(k + 1));

            int prevK = moveDown ? k + 1 : k - 1;
            int V2 = frontier.valueAt(prevK);
            int p2y = V2 - prevK;

            int startX = moveDown ? V2 : V2 + 1;
            int count = Math.min(px - startX, py - (startX - k));

            Direction direction = moveDown ? Direction.DOWN : Direction.RIGHT;
            Step s = new Step(V2, p2y, direction, count);

            if (s.count == 1) {
                if (direction == Direction.DOWN && s.x == 0) {
                    int s2 = s.y;
                    if (s2 == -1) {
                        s2++;
                        s.y = s2;
                        s.count = 0;
                    }
                }
                if (direction == Direction.UP && s.x == px) {
                    int s3 = s.y;
                    if (s3 == py + 1) {
                        s3--;
                        s.y = s3;
                        s.count = 0;
                    }
                }
            }

            boolean vertical = direction.vertical;
            int endX = vertical ? s.diagX() + s.extra : s.diagX() - s.extra;
            int endY = vertical ? s.diagY() + s.extra : s.diagY() - s.extra;
            if (endX != px || endY != py) {
                throw new IllegalStateException(
                        "Missed solution for d:" + d + " k:" + k + " p:"
                                + p
                                + " V:( "
                                + V0 + ", "
                                + u + " )");
            }

            // Coalesce a run of consecutive steps of the same type
            if (page.size() > 0) {
                Step first = page.get(0);
                if (first.direction == direction &&
                        first.count > 0 && s.count > 0 &&
                        first.extra == 0 && s.extra == 0) {
                    first.count += s.count;
                    first.extra += s.extra;
                    if (first.direction.vertical) {
                        first.x = Math.min(first.x, s.x);
                        first.y = Math.min(first.y, s.y);
                    } else {
                        first.x = Math.max(first.x, s.x);
                        first.y = Math.max(first.y, s.y);
                    }
                } else {
                    page.add(0, s);
                }
            } else {
                page.add(0, s);
            }

            // Go to the start
            p = new Point(s.x, s.y);
            d--;
        }

        ReorderFilter reorderFilter = new ReorderFilter(output);
        reorderFilter.start();

        for (Step step : page) {
            Direction direction = step.direction;
            boolean vertical = direction.vertical;
            EditOperation type = direction.operation;
            XmlSequence op = (XmlSequence) o;
            XmlSequence np = (XmlSequence) n;

            if (vertical) {
                int startX = step.x;
                int startY = step.y;
                int endX = step.diagX();
                int endY = step.diagY();
                // For vertical steps the edits come before the matching run; for the other
                // direction the run is emitted first.
                int snakeEnd = direction.vertical ? step.diagX() + step.extra : step.diagX() - step.extra;

                if ((type == delete ? step.count : 0) > 0) {
                    for (; startX < endX; startX++) {
                        reorderFilter.processItem(delete, op.get(startX));
                    }
                } else if ((type == insert ? step.count : 0) > 0) {
                    for (; startY < endY; startY++) {
                        reorderFilter.processItem(insert, np.get(startY));
                    }
                }
                if (step.extra > 0) {
                    for (; endX < snakeEnd; endX++) {
                        reorderFilter.processItem(match, op.get(endX));
                    }
                }
                continue;
            }

            int snakeStart = vertical ? step.diagX() + step.extra : step.diagX() - step.extra;
            int endX = step.diagX();
            int endY = step.diagY();
            int startX = step.x;
            int startY = step.y;

            if (step.extra > 0) {
                for (; snakeStart < endX; snakeStart++) {
                    reorderFilter.processItem(match, op.get(snakeStart));
                }
            }
            if ((type == delete ? step.count : 0) > 0) {
                for (; endX < startX; endX++) {
                    reorderFilter.processItem(delete, op.get(endX));
                }
                continue;
            }
            if ((type == insert ? step.count : 0) > 0) {
                for (; endY < startY; endY++) {
                    reorderFilter.processItem(insert, np.get(endY));
                }
            }
        }
        reorderFilter.release();
    }

    public boolean isFallback() {
        // True only for instances of the FallbackSubtitleHelper subclass.
        return this instanceof FallbackSubtitleHelper;
    }

    public void applyLayout(float progress, float viewportHeight, float anchorPosition, LayoutSink sink) {
        sink.setPosition(progress, 0.0F);
    }

    public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    public boolean acceptsText(CharSequence text) {
        return false;
    }

    @Override
    public boolean supportsMimeType(Format format) {
        String mimeType = format.mimeType;

        // This list must stay in step with getCueReplacementBehavior and createDecoder, which
        // throw for any type not listed here.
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
        // A null or unlisted MIME type throws rather than getting a default behaviour.
        throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
    }

    @Override
    public void setCueCapacity(int capacity) {
    }

    @Override
    public SeekMap createInitialSeekMap() {
        // This constant equals Long.MIN_VALUE + 1.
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
                // Default kind splits the range at threshold: the first alpha is mapped from 255
                // to 0 before it and the second from 0 to 255 after it. Kind 6 only maps the
                // second alpha from 0 to 255 and keeps the first at 255.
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
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void releaseBitmap(Bitmap bitmap) {
        // Bitmap.recycle frees the pixels; the bitmap must not be drawn or read afterwards.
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
        // kind 15 reports the name of the diff algorithm in computeDiff; other kinds use the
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
        // Only APNG, WebP and GIF decoders are wrapped, each with prefetch off and its own type
        // tag. Any other source gives null.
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
