/*
 * Abstract base that bundles several unrelated helpers around one loosely typed target object,
 * chosen by kind in the constructor. The playback methods cast this to D0.G_2, and the timeline
 * queries also cast target to v0.N_2. They compute a window index and position from the timeline
 * and repeat mode, then end in the abstract seekTo or in stop. The encoding methods treat target
 * as a Class, the buffer methods as a ByteBuffer, recycle as an ArrayDeque, start and end as a
 * FilterOutput, and isVisibilityUnchanged as an o0.a0_2. Each method works only on an instance
 * whose runtime class and target fit its casts.
 */
package media.player.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

import org.xml.sax.InputSource;

import app.xml.XmlSequence;
import common.Helpers;
import filter.FilterException;
import filter.FilterOutput;

public abstract class PlayerBase implements FilterOutput, com.github.penfeizhou.animation.io.b_2, v0.K_2 {
    public final int kind;
    /**
     * Its type depends on construction: the kind-taking constructor fills it for kinds 3, 4 and 7,
     * the other constructor takes it directly, and ensureBuffer may replace it.
     */
    public Object target;

    public PlayerBase(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void seekRelative(long offsetMs, int command) {
        D0.G_2 player = (D0.G_2) this;
        // A position of 5000 plus an offset of -8000 clamps to 0, and 5000 plus 10000 with a
        // duration of 12000 clamps to 12000. When the duration is unknown, only the lower bound of
        // 0 applies.
        long positionMs = player.K() + offsetMs;
        player.k0();
        long durationMs;
        // When T() is true, the duration comes from the period looked up by periodId's uid and its
        // b and c fields; otherwise it comes from getContentDuration.
        if (player.T()) {
            D0.f0_2 playbackInfo = player.k1;
            J0.o_2 periodId = playbackInfo.b;
            Object periodUid = periodId.a;
            v0.O timeline = playbackInfo.a;
            v0.M_2 period = player.o0;
            timeline.g(periodUid, period);
            durationMs = y0.u_2.N(period.a(periodId.b, periodId.c));
        } else {
            durationMs = player.getContentDuration();
        }
        // -9223372036854775807L marks an unknown duration
        long clampedMs = Math.max(durationMs != -9223372036854775807L ? Math.min(positionMs, durationMs) : positionMs, 0L);
        // The seek stays in the current window index I(), only at the clamped position.
        seekTo(player.I(), clampedMs, false);
    }

    public void skipToPrevious() {
        D0.G_2 player = (D0.G_2) this;
        // An empty timeline, or T() being true, ends in stop without any seek.
        if (!player.M().p() && !player.T()) {
            v0.O timeline = player.M();
            int previousIndex;
            if (timeline.p()) {
                previousIndex = -1;
            } else {
                int currentIndex = player.I();
                player.k0();
                int repeatMode = player.G0;
                // repeat-one is stepped like no repeat
                int stepMode = repeatMode == 1 ? 0 : repeatMode;
                player.k0();
                // previousIndex is -1 when there is no previous window. Here it serves only as a
                // yes or no, and the target is computed again below from the same inputs.
                previousIndex = timeline.k(currentIndex, stepMode, player.H0);
            }
            boolean hasPrevious = previousIndex != -1;
            // For a live window that cannot be seeked, going back means moving to the previous
            // window or stopping; restarting the current window is not offered.
            if (isLive() && !isSeekable()) {
                if (hasPrevious) {
                    v0.O currentTimeline = player.M();
                    int targetIndex;
                    if (currentTimeline.p()) {
                        targetIndex = -1;
                    } else {
                        int currentIndex = player.I();
                        player.k0();
                        int repeatMode = player.G0;
                        int stepMode = repeatMode == 1 ? 0 : repeatMode;
                        player.k0();
                        targetIndex = currentTimeline.k(currentIndex, stepMode, player.H0);
                    }
                    if (targetIndex == -1) {
                        stop();
                    } else if (targetIndex == player.I()) {
                        seekTo(player.I(), -9223372036854775807L, true);
                    } else {
                        seekTo(targetIndex, -9223372036854775807L, false);
                    }
                } else {
                    stop();
                }
            } else {
                if (hasPrevious) {
                    long positionMs = player.K();
                    player.k0();
                    // Only when positionMs is at or below x0_3 does the call move to the previous
                    // window; later in the window it falls through and restarts the current one at
                    // 0. For example, with x0_3 at 3000, position 2000 moves back and position
                    // 5000 restarts.
                    if (positionMs <= player.x0_3) {
                        v0.O currentTimeline = player.M();
                        int targetIndex;
                        if (currentTimeline.p()) {
                            targetIndex = -1;
                        } else {
                            int currentIndex = player.I();
                            player.k0();
                            int repeatMode = player.G0;
                            int stepMode = repeatMode == 1 ? 0 : repeatMode;
                            player.k0();
                            targetIndex = currentTimeline.k(currentIndex, stepMode, player.H0);
                        }
                        if (targetIndex == -1) {
                            stop();
                            return;
                        }
                        if (targetIndex == player.I()) {
                            seekTo(player.I(), -9223372036854775807L, true);
                            return;
                        }
                        seekTo(targetIndex, -9223372036854775807L, false);
                        return;
                    }
                }
                // Also reached when there is no previous window, so the first window restarts from
                // 0 instead of stopping.
                seekTo(player.I(), 0L, false);
            }
            return;
        }
        stop();
    }

    public void checkType(Encoding encoding) {
        // target must be a Class here; an encoding not of that class is rejected with an
        // IllegalStateException naming its runtime class.
        if (!((Class) target).isInstance(encoding)) {
            throw new IllegalStateException("unexpected object: ".concat(encoding.getClass().getName()));
        }
    }

    @Override
    public boolean equals(Object other) {
        // Both branches compare by identity because the superclass is Object; kind 0 only skips
        // the super call. hashCode is not overridden here, which stays consistent with this.
        switch (kind) {
            case 0:
                return this == other;
            default:
                return super.equals(other);
        }
    }

    /**
     * Both implicit conversions always throw, so only fromTagged yields an encoding unless a
     * subclass overrides them.
     */
    public Encoding fromConstructed(ConstructedEncoding encoding) {
        throw new IllegalStateException("unexpected implicit constructed encoding");
    }

    public Encoding fromPrimitive(PrimitiveEncoding encoding) {
        throw new IllegalStateException("unexpected implicit primitive encoding");
    }

    public long getContentDuration() {
        D0.G_2 player = (D0.G_2) this;
        v0.O timeline = player.M();
        // Returns the unknown marker for an empty timeline. Otherwise it reads field l of the
        // window at I(), filled into the v0.N_2 held in target, and passes it through y0.u_2.N.
        return timeline.p() ? -9223372036854775807L : y0.u_2.N(timeline.m(player.I(), (v0.N_2) target, 0L).l);
    }

    public Encoding fromTagged(TagReader tagged, boolean explicit) {
        // 128 is the tag class the message calls CONTEXT_SPECIFIC; any other class is rejected
        // before the base object is read.
        if (128 != tagged.tagClass) {
            throw new IllegalStateException("this method only valid for CONTEXT_SPECIFIC tags");
        }
        // This object is handed to getBaseObject, and the result is checked against the Class in
        // target before it is returned.
        Encoding encoding = tagged.getBaseObject(explicit, this);
        checkType(encoding);
        return encoding;
    }

    public void stop() {
        ((D0.G_2) this).k0();
    }

    public boolean isCommandAvailable(int command) {
        D0.G_2 player = (D0.G_2) this;
        player.k0();
        return player.O0.a.a.get(command);
    }

    public boolean isDynamic() {
        D0.G_2 player = (D0.G_2) this;
        v0.O timeline = player.M();
        // isDynamic, isLive and isSeekable return false for an empty timeline. Otherwise each
        // reads one flag of the window at I(), reusing the v0.N_2 in target that the kind 7
        // constructor creates.
        return !timeline.p() && timeline.m(player.I(), (v0.N_2) target, 0L).h;
    }

    public boolean isLive() {
        D0.G_2 player = (D0.G_2) this;
        v0.O timeline = player.M();
        return !timeline.p() && timeline.m(player.I(), (v0.N_2) target, 0L).a();
    }

    public boolean isSeekable() {
        D0.G_2 player = (D0.G_2) this;
        v0.O timeline = player.M();
        return !timeline.p() && timeline.m(player.I(), (v0.N_2) target, 0L).g;
    }

    public boolean isVisibilityUnchanged() {
        o0.a0_2 operation = (o0.a0_2) target;
        View view = operation.c.G0;
        // state codes: 0 no view, 2 visible, 3 gone, 4 invisible
        int currentState;
        if (view != null) {
            float alpha = view.getAlpha();
            currentState = 4;
            // An alpha of 0 while VISIBLE keeps code 4, the same as INVISIBLE, so a fully
            // transparent view counts as invisible.
            if (alpha != 0.0F || view.getVisibility() != View.VISIBLE) {
                int visibility = view.getVisibility();
                if (visibility != View.VISIBLE) {
                    if (visibility != View.INVISIBLE) {
                        if (visibility != View.GONE) {
                            throw new IllegalArgumentException(Helpers.concat("Unknown visibility ", visibility));
                        }
                        currentState = 3;
                    }
                } else {
                    currentState = 2;
                }
            }
        } else {
            currentState = 0;
        }
        int finalState = operation.a;
        // True when the current code equals operation.a or neither is 2. For example, gone (3)
        // against invisible (4) counts as unchanged, while visible (2) against invisible (4) does
        // not.
        return currentState == finalState || currentState != 2 && finalState != 2;
    }

    public XmlSequence parseXml(String text) throws FilterException {
        try {
            // A FilterException from parseDocument passes through unchanged; only IOException is
            // wrapped in UncheckedIOException.
            return parseDocument(new InputSource(new StringReader(text)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void start() {
        ((FilterOutput) target).start();
    }

    public void recycle(m2.i_2 recyclable) {
        ArrayDeque queue = (ArrayDeque) target;
        // Once 20 objects are queued, further ones are dropped; the limit matches the initial size
        // the kind 4 constructor gives the deque.
        if (queue.size() < 20) {
            queue.offer(recyclable);
        }
    }

    @Override
    public void end() {
        ((FilterOutput) target).end();
    }

    public void putByte(byte value) {
        ((ByteBuffer) target).put(value);
    }

    public void ensureBuffer(int capacity) {
        Buffer buffer = (ByteBuffer) target;
        // A buffer of at least capacity bytes is kept as is, so its capacity can exceed the
        // request and it keeps its byte order; only a newly allocated buffer is set to
        // little-endian.
        if (buffer == null || capacity > buffer.capacity()) {
            ByteBuffer allocated = ByteBuffer.allocate(capacity);
            target = allocated;
            allocated.order(ByteOrder.LITTLE_ENDIAN);
        }
        ((Buffer) (ByteBuffer) target).clear();
    }

    public void skipToNext() {
        D0.G_2 player = (D0.G_2) this;
        if (!player.M().p() && !player.T()) {
            v0.O timeline = player.M();
            int nextIndex;
            if (timeline.p()) {
                nextIndex = -1;
            } else {
                int currentIndex = player.I();
                player.k0();
                int repeatMode = player.G0;
                // repeat-one is stepped like no repeat
                int stepMode = repeatMode == 1 ? 0 : repeatMode;
                player.k0();
                // nextIndex is -1 when no next window exists; the index is computed again below
                // before seeking.
                nextIndex = timeline.e(currentIndex, stepMode, player.H0);
            }
            if (nextIndex != -1) {
                v0.O currentTimeline = player.M();
                int targetIndex;
                if (currentTimeline.p()) {
                    targetIndex = -1;
                } else {
                    int currentIndex = player.I();
                    player.k0();
                    int repeatMode = player.G0;
                    int stepMode = repeatMode == 1 ? 0 : repeatMode;
                    player.k0();
                    targetIndex = currentTimeline.e(currentIndex, stepMode, player.H0);
                }
                if (targetIndex == -1) {
                    stop();
                } else if (targetIndex == player.I()) {
                    seekTo(player.I(), -9223372036854775807L, true);
                } else {
                    seekTo(targetIndex, -9223372036854775807L, false);
                }
            } else if (isLive() && isDynamic()) {
                seekTo(player.I(), -9223372036854775807L, false);
            } else {
                stop();
            }
            return;
        }
        stop();
    }

    public PlayerBase(int kind) {
        this.kind = kind;
        // Kind 3 gets a 10240-byte little-endian buffer through ensureBuffer, kind 4 a recycling
        // deque, and kind 7 a v0.N_2 for timeline queries; other kinds leave target null.
        switch (kind) {
            case 3:
                ensureBuffer(10240);
                return;
            case 4:
                target = new ArrayDeque<>(20);
                return;
            case 7:
                target = new v0.N_2();
                return;
            default:
                return;
        }
    }

    public abstract void setupCanvas(Canvas canvas, Rect bounds, float fraction, boolean showing, boolean hiding);

    public abstract void drawMarker(Canvas canvas, Paint paint, int color, int alpha);

    public abstract void drawSegment(Canvas canvas, Paint paint, s3.m_2 segment, int alpha);

    public abstract void drawTrack(Canvas canvas, Paint paint, float start, float end, int color, int alpha, int gap);

    public abstract int getPreferredWidth();

    public abstract int getPreferredHeight();

    public abstract XmlSequence parseDocument(InputSource source) throws FilterException, IOException;

    /**
     * Every navigation method ends here or in stop. Within this class the last argument is true
     * only when the step lands on the current window index.
     */
    public abstract void seekTo(int windowIndex, long positionMs, boolean repeatCurrent);
}
