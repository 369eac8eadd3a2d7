/*
 * Lets one object stand in for several callback interfaces. kind records the role it was built
 * for, and each method casts target to the type its role expects, so a method used outside its
 * role makes that cast throw. The byte methods b, i, f and skip all read from an InputStream
 * target, with b built on i. j copies a stream into a file through a pooled buffer, d, e, g and h
 * forward list-update ranges, and addPage and getHintForLoadType share the two managers of one
 * state object.
 */
package app.support

import U.I_2
import android.content.Context
import android.media.AudioAttributes
import android.support.v4.media.session.b_2
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.profileinstaller.ProfileInstallReceiver
import app.model.visibility.AttachmentType
import app.view.StatusItem
import app.viewdata.AttachmentViewData
import com.fenbevex.tusky.entity.Attachment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.Optional
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.support.m_2
import app.support.q_2
import p.d1_2
import p.z0_2
import app.cache.K_2
import app.cache.N0_2
import app.cache.T1_2
import app.cache.X1_2
import app.cache.a2_2
import app.cache.c2_2
import q6.U_2
import t1.N_2
import t1.T_2
import w6.H_2

// The library roles of app/support/DispatchAdapter.kt, out of the build for good (see the README):
// R8 merged into that class AppCompat's menu callbacks, Glide's stream reader and encoder,
// ProfileInstaller's result callback, a RecyclerView list-update callback, a Retrofit converter,
// Paging's hint handler and media3's audio attributes.
/**
 * Multi-purpose adapter that wraps a single [target] object; [kind] selects
 * which role the wrapped object plays.
 */
open class DispatchAdapter(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : G2.a_2, l8.l, o.j_2, j2.b_2, r1.c_2, s2.k, N_2 {

    /** (kind 21) Wraps the overlay layer of a view. */
    constructor(view: View) : this(21, view.overlay)

    /** (kind 17) Wraps a holder created with the given flag. */
    constructor(value: Boolean) : this(17, null) {
        // The primary constructor leaves target null; it is replaced here once the holder exists,
        // because building the holder takes this adapter.
        target = H0.b_2(this, value)
    }

    /** (kind 28) Wraps platform audio attributes built from the given attributes. */
    constructor(attributes: v0.e_2) : this(28, null) {
        // The content type comes from the given attributes, while flags 0 and usage 1 are the same
        // for every input.
        val builder = AudioAttributes.Builder().setContentType(attributes.a).setFlags(0).setUsage(1)
        val sdkInt = y0.u_2.a
        // The extra builder settings are applied only on SDK 29+ and 32+.
        if (sdkInt >= 29) {
            v0.c_2.a(builder, 1)
        }
        if (sdkInt >= 32) {
            v0.d_2.a(builder, 0)
        }
        // After construction, kind 28 holds a built AudioAttributes rather than null.
        target = builder.build()
    }

    /** Creates the wrapped object that matches [kind]; kind 24 wraps nothing. */
    constructor(kind: Int) : this(kind, null) {
        // The unlisted kinds get a Y1.g made with this adapter itself as its argument.
        when (kind) {
            18 -> target = p2.o_2(500L)
            // Kind 24 leaves the target null. Any kind not listed gets a Y1.g.
            24 -> {}
            27 -> target = n2.b_2(6)
            29 -> target = S.f_2(5)
            else -> target = Y1.g(this)
        }
    }

    /** (kind 3) Wraps a helper created from a context. */
    constructor(context: Context) : this(3, F5.c_2(context, 2))

    private fun handleMenu(menu: o.l?) {}

    /**
     * Returns whether the click was handled; a null listener or a null D0 gives false rather than
     * throwing.
     */
    override fun a(menu: o.l?, item: MenuItem?): Boolean {
            // Every kind other than 11 delegates straight to the f0 listener.
            if (kind != 11) {
                val f0 = (target as B4.a_2).f0 as z0_2?
                return f0?.onMenuItemClick(item) ?: false
            }
            val s0 = (target as ActionMenuView).D0 ?: return false
            val toolbar = s0.X
            var handled = false
            // A CopyOnWriteArrayList iterates over a snapshot, so a listener added or removed
            // during the loop does not disturb it.
            val listeners = toolbar.J0.Z as CopyOnWriteArrayList<U.o_2>
            // The first listener that handles the item stops the loop. The toolbar's own listener
            // is asked only if none did.
            for (listener in listeners) {
                if (listener.I(item)) { handled = true; break }
            }
            if (!handled) {
                val w0 = toolbar.L0
                return w0?.onMenuItemClick(item) ?: false
            }
            // Reaching here means one listener in the list handled the item.
            return true
    }

    /** Reads two bytes as a big-endian unsigned 16-bit value. */
    override fun b(): Int {
        // i() throws at end of stream, so a value made from one byte is never returned. For
        // example, bytes 0x01 and 0x02 give 258.
        val hi = i().toInt() and 0xFF
        val lo = i().toInt() and 0xFF
        return (hi shl 8) or lo
    }

    /**
     * The name serves only the log message; a code not listed gets an empty name but is still
     * passed on.
     */
    override fun c(code: Int, payload: Serializable?) {
        val name = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 are logged, and their payload must be a Throwable or null. Every
        // code, logged or not, is still set as the result code.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", name, payload as Throwable?)
        }
        // The target must be a ProfileInstallReceiver, or this cast throws after any log has been
        // written.
        val receiver = this.target as ProfileInstallReceiver
        receiver.setResultCode(code)
    }

    /**
     * d, g and h pass index and count unchanged to the T_2 target's l, i and k; e alone goes
     * through its a_3 field.
     */
    override fun d(index: Int, count: Int) {
        (this.target as T_2).l(index, count)
    }

    override fun e(index: Int, count: Int) {
        (this.target as T_2).a_3.e(index, count)
    }

    /**
     * Fills buffer from offset 0 with up to length bytes. A length of 0 reads nothing and returns
     * 0, because read stays 0 and only -1 throws.
     */
    override fun f(length: Int, buffer: ByteArray?): Int {
        var total = 0
        var read = 0
        // Loops because one read() may return fewer bytes than asked for. It stops early only at
        // end of stream (-1).
        while (total < length) {
            // buffer must hold at least length bytes, or the stream's read throws
            // IndexOutOfBoundsException.
            read = (this.target as InputStream).read(buffer, total, length - total)
            if (read == -1) break
            total += read
        }
        // Only a read that gets no bytes at all before end of stream throws. A partial read
        // returns the short count; for example, asking for 10 bytes with 4 left returns 4, and the
        // next call throws.
        if (total == 0 && read == -1) {
            throw s2.j_2()
        }
        return total
    }

    override fun g(index: Int, count: Int) {
        (this.target as T_2).i(index, count)
    }

    /**
     * The payload is passed on as given, null included.
     */
    override fun h(index: Int, count: Int, payload: Any?) {
        (this.target as T_2).k(index, count, payload)
    }

    override fun i(): Short {
        // b calls this twice per value, so each call consumes exactly one byte.
        val byte = (target as InputStream).read()
        if (byte == -1) {
            throw s2.j_2()
        }
        // read() returns 0..255 here, so the short is never negative.
        return byte.toShort()
    }

    /**
     * Copies data into file in chunks of up to 64 KiB and returns true only after every chunk is
     * written and the stream is closed. An IOException gives false, while other exceptions
     * propagate after the finally block has run.
     */
    override fun j(data: Any?, file: File?, options: j2.j_2?): Boolean {
        val inputStream = data as InputStream
        val pool = target as m2.f_2
        val buffer = pool.c(65536, ByteArray::class.java) as ByteArray
        var outputStream: OutputStream? = null
        return try {
            outputStream = FileOutputStream(file)
            while (true) {
                val len = inputStream.read(buffer)
                if (len == -1) break
                outputStream.write(buffer, 0, len)
            }
            // Closing here makes a failing close count as a failure; the finally closes the stream
            // again, which FileOutputStream treats as a no-op.
            outputStream.close()
            true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
            false
        } finally {
            outputStream?.let {
                try {
                    it.close()
                } catch (_: IOException) {
                    // Ignored
                }
            }
            // The pooled 64 KiB buffer is handed back in every path, including a failed write.
            pool.g(buffer)
        }
    }

    /**
     * data must be an H_2 or null, and the target must be an l8.l; any other type fails the casts.
     */
    override fun k(data: Any?): Any {
        val loader = this.target as l8.l
        val obj = data as H_2?
        val result = loader.k(obj)
        // A null result becomes an empty Optional rather than null.
        return Optional.ofNullable(result)
    }

    override fun m(menu: o.l?) {
            // Only kind 11 forwards this call.
            if (kind == 11) {
                // With no y0 listener, the call does nothing.
                val listener = (target as ActionMenuView).y0
                listener?.m(menu)
            }
    }

    /**
     * Takes the lock, records the hint and offers it to both managers of the Y1.g reached through
     * the target's h field.
     */
    fun addPage(hint: c2_2) {
        val holder = target as N0_2
        val h = holder.h
        // Only an a2_2 hint is saved as d0; any other hint still reaches the managers but leaves
        // d0 unchanged.
        val event = hint as? a2_2
        val statePages = h.target as Y1.g
        val lock = statePages.e0 as ReentrantLock
        // The saved hint and both managers are updated together under the lock. The unlock is in
        // finally so an exception cannot leave it held.
        lock.lock()
        try {
            if (event != null) {
                statePages.d0 = event
            }
            val startMgr = statePages.Y as Y1.j_2
            val endMgr = statePages.Z as Y1.j_2
            // Each end gets the hint only when K_2.e accepts it for that direction, PREPEND for
            // the start manager and APPEND for the end manager.
            if (K_2.e(hint, startMgr.Y as c2_2, p1.T_2.PREPEND)) {
                startMgr.m(hint)
            }
            if (K_2.e(hint, endMgr.Y as c2_2, p1.T_2.APPEND)) {
                endMgr.m(hint)
            }
        } finally {
            lock.unlock()
        }
    }

    fun setSelectedItem(position: Int, isSelected: Boolean) {
        // The target must be an S.f_2, which kind 29 builds.
        val items = target as S.f_2
        // Only selection is forwarded; deselecting does nothing.
        if (isSelected) {
            items.d(position)
        }
    }

    /**
     * Ordinal 1 reads the hint of the Y manager and ordinal 2 the hint of the Z manager, the same
     * two that addPage updates; unlike addPage, this read takes no lock.
     */
    fun getHintForLoadType(loadType: p1.T_2): U_2 {
        val source = target as Y1.g
        // Only ordinals 1 and 2 have a hint. Any other load type throws.
        return when (loadType.ordinal) {
            1 -> (source.Y as Y1.j_2).Z as U_2
            2 -> (source.Z as Y1.j_2).Z as U_2
            else -> throw IllegalArgumentException("invalid load type for hints")
        }
    }

    /**
     * Builds a q_2 from seven fields of the d1_2 target, passed in the order Y, Z, X, d0, e0, f0,
     * g0.
     */
    override fun q(): Any {
        val snapshot = target as d1_2
        return q_2(
            snapshot.Y as o2.d_2,
            snapshot.Z as o2.d_2,
            snapshot.X as o2.d_2,
            snapshot.d0 as o2.d_2,
            snapshot.e0 as m_2,
            snapshot.f0 as m_2,
            snapshot.g0 as Y1.k,
        )
    }

    /**
     * The target must be an o0.z_2; the work is left to Q() on its e0 field.
     */
    fun onRefresh() {
        val refreshLayout = (target as o0.z_2).e0
        refreshLayout.Q()
    }

    /** Skips [count] bytes, reading single bytes when skip() makes no progress. */
    override fun skip(count: Long): Long {
        // A negative count skips nothing and returns 0.
        if (count < 0L) {
            return 0L
        }
        var remaining = count
        while (remaining > 0L) {
            val stream = target as InputStream
            val skipped = stream.skip(remaining)
            // skip may pass over fewer bytes than asked, so the loop keeps going with what
            // remains.
            if (skipped > 0L) {
                remaining -= skipped
                continue
            }
            // skip() may make no progress before the end is reached. Reading one byte either moves
            // forward or reports end of stream, so the loop cannot spin forever.
            if (stream.read() == -1) {
                break
            }
            // The single byte read counts as one byte skipped.
            remaining -= 1L
        }
        // Returns the bytes actually passed over. For example, skipping 10 with 6 left returns 6.
        return count - remaining
    }

    /** Runs [block] in its own scope; an abort raised for this adapter is swallowed. */
    suspend fun loadSuspending(index: Int, block: c6.l) {
        // suspendCoroutineUninterceptedOrReturn returns at once when n6.t_2.h returns a value, and
        // suspends until the continuation is resumed when it returns the suspended marker; the
        // result is dropped.
        try {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                n6.t_2.h(X1_2(this, index, block, null), continuation)
            }
        } catch (e: T1_2) {
            // Compared by identity: only an abort raised for this adapter is swallowed. Any other
            // is rethrown.
            if (e.X !== this) {
                // Exceptions other than T1_2 pass through untouched, since the catch names only
                // that type.
                throw e
            }
        }
    }

    /**
     * These page callbacks accept their arguments and do nothing.
     */
    fun onPageSelected(position: Int) {}

    fun onPageChanged(position: Int) {}

    fun onPageScrolled(position: Int, positionOffset: Float) {}
}
