/*
 * Checks DrawableSpan, which sizes an emoji slot from its host view's text size and draws the
 * emoji scaled into the line, and AnimatedDrawableTarget, which hands a loaded image to the span
 * and drives its animation. The Emoji drawable records its bounds when drawn and whether it is
 * running, so the tests can see what size the span chose and whether the target started or stopped
 * it. The target test also checks that the drawable's callback keeps reaching the text view for
 * redraws and frame scheduling.
 */
package app.image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.os.SystemClock
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EmojiSpanTest {
    private val context = RuntimeEnvironment.getApplication()

    /** An emoji image of a given intrinsic size that notes where it was drawn. */
    private class Emoji(val w: Int, val h: Int) : Drawable(), Animatable {
        // Copied from the bounds when draw runs, so it stays null until the span has something to
        // draw.
        var drawnAt: Rect? = null
        var running = false
        override fun getIntrinsicWidth() = w
        override fun getIntrinsicHeight() = h
        override fun draw(canvas: Canvas) {
            drawnAt = Rect(bounds)
        }
        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        @Deprecated("Drawable API") override fun getOpacity() = PixelFormat.TRANSLUCENT
        override fun start() { running = true }
        override fun stop() { running = false }
        override fun isRunning() = running
    }

    /**
     * Sets the size in pixels so the expected widths do not depend on screen density.
     */
    private fun textView(px: Float) = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, px) }

    @Test
    fun spanTakesItsWidthFromTheHostAndDrawsTheEmojiFittedToTheLine() {
        val span = DrawableSpan(textView(20f))
        val paint = Paint().apply { textSize = 40f }
        val metrics = Paint.FontMetricsInt()
        // The width comes from the host's text size, not the paint's: 20 px gives 24, as 16 px
        // gives 19 below, about 1.2 times rounded down; the metrics are the paint's own, so the
        // span leaves the line height alone.
        assertEquals(24, span.getSize(paint, "x", 0, 1, metrics))
        assertEquals(paint.fontMetricsInt.ascent, metrics.ascent)
        assertEquals(paint.fontMetricsInt.descent, metrics.descent)
        // A host that is not a TextView takes the emoji text size resource (16sp at density 1).
        assertEquals(19, DrawableSpan(View(context)).width)

        val canvas = Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        span.draw(canvas, "x", 0, 1, 5f, 0, 20, 30, paint) // nothing to draw yet
        val tall = Emoji(100, 200)
        span.drawable = tall
        paint.textSize = 20f
        // The drawn size follows the paint's text size of 20, giving 22; the 1:2 emoji becomes
        // 22x44, and fitting 31 px of height leaves 15.5, so 15, of width; the bounds start at 0
        // although x is 5.
        span.draw(canvas, "x", 0, 1, 5f, 0, 20, 31, paint)
        assertEquals(Rect(0, 0, 15, 31), tall.drawnAt) // 22x44 shrunk to the 31 px line
        val small = Emoji(10, 10)
        span.drawable = small
        span.draw(canvas, "x", 0, 1, 5f, 0, 20, 31, paint)
        // A 10 by 10 emoji is scaled up to 22 px, since 22 already fits within the 31 px line.
        assertEquals(Rect(0, 0, 22, 22), small.drawnAt)
    }

    @Test
    fun targetPutsTheLoadedEmojiIntoTheSpanAndKeepsItsAnimationOnTheView() {
        val view = textView(20f)
        val span = DrawableSpan(view)
        val target = AnimatedDrawableTarget(span, true, view, 24, 24)
        val emoji = Emoji(10, 10)
        // With no transition the image goes straight into the span and, since animation was asked
        // for, is started at once.
        target.onResourceReady(emoji, null)
        assertSame(emoji, span.drawable)
        assertTrue(emoji.running)
        shadowOf(view).clearWasInvalidated()
        emoji.invalidateSelf() // a new frame redraws the text view
        assertTrue(shadowOf(view).wasInvalidated())
        // The view is attached to a running activity before a frame is scheduled through it.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        System.gc() // the drawable holds its callback weakly; the target keeps it
        var frames = 0
        emoji.scheduleSelf({ frames++ }, SystemClock.uptimeMillis() + 40) // the next frame is due in 40 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        // The frame runs exactly once at its due time, which shows the callback survived garbage
        // collection.
        assertEquals(1, frames)

        // The target follows lifecycle stop and start by stopping and restarting the animation.
        target.onStop()
        assertFalse(emoji.running)
        target.onStart()
        assertTrue(emoji.running)

        // Clearing the load stops the animation, detaches the callback so the drawable no longer
        // reaches the view, and empties the span.
        target.onLoadCleared(null)
        assertFalse(emoji.running)
        assertNull(emoji.callback)
        assertNull(span.drawable)

        val still = Emoji(10, 10)
        // With animation off the image is still shown but is neither started nor given a callback.
        AnimatedDrawableTarget(span, false, view, 24, 24).onResourceReady(still, null)
        assertSame(still, span.drawable)
        assertFalse(still.running)
        assertNull(still.callback)
    }
}
