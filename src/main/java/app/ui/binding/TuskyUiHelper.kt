package app.ui.binding

import android.app.NotificationManager
import android.content.Context
import android.content.pm.ShortcutManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import app.cache.AccountCache
import app.db.AccountManager
import app.db.DraftHelper
import app.entity.AccountEntity
import app.network.MastodonApi
import app.notification.NotificationHelper
import app.shortcut.ShortcutHelper
import app.work.WorkPolicy

import com.fenbevex.tusky.TuskyApplication

import p.B0_2
import p.N0_2
import p.r_2

/**
 * Shared holder whose fields mean different things depending on [kind]:
 * 0 view binding, 1 wrapper around a z6.c_2, 2 period/timeline tracking,
 * 3 account logout, 4 tint lookup tables, 5 request description.
 */
class TuskyUiHelper : ViewBinding {
    /**
     * Selects which constructor filled the fields; every member casts fields to the types of one
     * kind, so calling it on another kind throws ClassCastException.
     */
    val kind: Int
    val target: Any?
    var source: Any? = null
    var entries: Any? = null
    var current: Any? = null
    var extras: Any? = null
    var fallback: Any? = null

    /**
     * Kind 3, used only by logout.
     */
    constructor(
        application: TuskyApplication,
        api: MastodonApi,
        draftHelper: DraftHelper,
        accountManager: AccountManager,
        accountCache: AccountCache,
        shortcutHelper: ShortcutHelper
    ) {
        kind = 3
        target = application
        source = api
        entries = draftHelper
        current = accountManager
        extras = accountCache
        fallback = shortcutHelper
    }

    /**
     * Kind 5: body is kept in current and tags in extras; fallback stays null.
     */
    constructor(url: w6.v_2, method: String, headers: w6.t_2, body: w6.E_2?, tags: Map<*, *>) {
        kind = 5
        target = url
        source = method
        entries = headers
        current = body
        extras = tags
    }

    constructor(
        root: ConstraintLayout,
        label: TextView,
        image: ImageView,
        overlay: ImageView,
        title: TextView,
        detail: TextView
    ) {
        // Fields are not assigned in parameter order: image goes to extras, overlay to fallback,
        // title to entries and detail to current.
        kind = 0
        target = root
        source = label
        extras = image
        fallback = overlay
        entries = title
        current = detail
    }

    constructor() {
        kind = 4
        target = intArrayOf(2131230836, 2131230834, 2131230760)
        source = intArrayOf(2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789)
        entries = intArrayOf(2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832)
        current = intArrayOf(2131230809, 2131230775, 2131230808)
        extras = intArrayOf(2131230827, 2131230837)
        fallback = intArrayOf(2131230763, 2131230769, 2131230764, 2131230770)
    }

    constructor(origin: z6.c_2) {
        kind = 1
        target = origin
        fallback = D6.h_2.a
    }

    /**
     * Kind 2 starts from the K3 defaults; updateItems replaces entries.
     */
    constructor(period: v0.M_2) {
        kind = 2
        target = period
        source = K3.Q_2.e0
        entries = K3.W_2.g0
    }

    /**
     * Only valid for kind 0; any other kind fails the cast.
     */
    override fun getRoot(): View = target as ConstraintLayout

    companion object {
        @JvmStatic
        fun containsState(states: IntArray, state: Int): Boolean = state in states

        @JvmStatic
        fun createColorStateList(context: Context, color: Int): ColorStateList {
            val highlightColor = N0_2.c(context, 2130968845)
            val disabledColor = N0_2.b(context, 2130968842)
            return ColorStateList(
                arrayOf(
                    N0_2.b,
                    N0_2.d,
                    N0_2.c,
                    N0_2.f
                ),
                intArrayOf(
                    disabledColor,
                    L.d_2.c(highlightColor, color),
                    L.d_2.c(highlightColor, color),
                    color
                )
            )
        }

        @JvmStatic
        fun findCurrentItem(player: v0.K_2, items: K3.C_2<J0.o_2>, fallback: J0.o_2?, window: v0.M_2): J0.o_2? {
            val timeline = player.M()
            val periodIndex = player.J()
            // An empty timeline gives a null uid, which no item can match.
            val currentAdPeriodUid: Any? = if (timeline.p()) null else timeline.l(periodIndex)
            // Stays -1 while an ad plays or the timeline is empty.
            val nextAdGroupIndex = if (!player.T() && !timeline.p()) {
                timeline.f(periodIndex, window, /* setIds= */ false)
                    .b(y0.u_2.D(player.K()) - window.e)
            } else {
                -1
            }
            for (i in 0 until items.size) {
                val item = items[i]
                if (matchesItem(
                        item,
                        currentAdPeriodUid,
                        player.T(),
                        player.G(),
                        player.H(),
                        nextAdGroupIndex
                    )
                ) {
                    return item
                }
            }

            if (items.isEmpty() && fallback != null && matchesItem(
                    fallback,
                    currentAdPeriodUid,
                    player.T(),
                    player.G(),
                    player.H(),
                    nextAdGroupIndex
                )
            ) {
                return fallback
            }

            return null
        }

        @JvmStatic
        fun createProgressDrawable(drawableManager: B0_2, context: Context, sizeRes: Int): LayerDrawable {
            val progressDrawableSize = context.resources.getDimensionPixelSize(sizeRes)
            val progressDrawable = drawableManager.c(context, 2131230823)
            val bufferedProgressDrawable = drawableManager.c(context, 2131230824)
            val backgroundDrawable: BitmapDrawable
            val wrappedProgressDrawable: BitmapDrawable
            // A bitmap of exactly the target size is reused; anything else is drawn into a new
            // square bitmap of that size.
            if (progressDrawable is BitmapDrawable && progressDrawable.intrinsicWidth == progressDrawableSize
                && progressDrawable.intrinsicHeight == progressDrawableSize) {
                backgroundDrawable = progressDrawable
                // A separate drawable over the same bitmap, so the repeat tile mode below does not
                // apply to the background layer.
                wrappedProgressDrawable = BitmapDrawable(progressDrawable.bitmap)
            } else {
                val bitmap: Bitmap = Bitmap.createBitmap(progressDrawableSize, progressDrawableSize, Bitmap.Config.ARGB_8888)
                val canvas: Canvas = Canvas(bitmap)
                progressDrawable.setBounds(0, 0, progressDrawableSize, progressDrawableSize)
                progressDrawable.draw(canvas)
                backgroundDrawable = BitmapDrawable(bitmap)
                wrappedProgressDrawable = BitmapDrawable(bitmap)
            }
            // The progress layer tiles horizontally instead of stretching across the bar width.
            wrappedProgressDrawable.setTileModeX(Shader.TileMode.REPEAT)

            val wrappedBufferedProgressDrawable: BitmapDrawable = if (bufferedProgressDrawable is BitmapDrawable && bufferedProgressDrawable.intrinsicWidth == progressDrawableSize
                && bufferedProgressDrawable.intrinsicHeight == progressDrawableSize) {
                bufferedProgressDrawable
            } else {
                val bitmap: Bitmap = Bitmap.createBitmap(progressDrawableSize, progressDrawableSize, Bitmap.Config.ARGB_8888)
                val canvas: Canvas = Canvas(bitmap)
                bufferedProgressDrawable.setBounds(0, 0, progressDrawableSize, progressDrawableSize)
                bufferedProgressDrawable.draw(canvas)
                BitmapDrawable(bitmap)
            }

            // Layers draw bottom to top: background, then buffered, then progress.
            val allProgress: LayerDrawable = LayerDrawable(arrayOf<Drawable>(backgroundDrawable, wrappedBufferedProgressDrawable, wrappedProgressDrawable))
            // ProgressBar finds its layers by these ids, so they must match the array positions.
            allProgress.setId(0, android.R.id.background)
            allProgress.setId(1, android.R.id.secondaryProgress)
            allProgress.setId(2, android.R.id.progress)
            return allProgress
        }

        @JvmStatic
        fun matchesItem(
            item: J0.o_2,
            periodUid: Any?,
            playingAd: Boolean,
            groupIndex: Int,
            indexInGroup: Int,
            nextGroupIndex: Int
        ): Boolean {
            // While an ad plays, group and index within the group must both match; otherwise only
            // a content item (group -1) whose e equals the next ad group index matches.
            if (!item.a.equals(periodUid)) {
                return false
            }
            val itemGroupIndex = item.b
            return playingAd && itemGroupIndex == groupIndex && item.c == indexInGroup ||
                !playingAd && itemGroupIndex == -1 && item.e == nextGroupIndex
        }

        @JvmStatic
        fun tintDrawable(drawable: Drawable, color: Int) {
            val mode: PorterDuff.Mode = r_2.b
            // mutate() keeps the colour filter from reaching other drawables sharing the same
            // constant state.
            drawable.mutate().colorFilter = r_2.c(color, mode)
        }
    }

    fun updateBuilder(builder: B6.i_2, item: J0.o_2?, timeline: v0.O) {
        if (item == null) return

        // An item whose uid is not in the new timeline keeps its previously stored timeline; an
        // item with neither is left out.
        if (timeline.b(item.a) != -1) {
            builder.j(item, timeline)
        } else {
            val storedTimeline = (entries as K3.W_2<J0.o_2, v0.O>)[item]
            if (storedTimeline != null) {
                builder.j(item, storedTimeline)
            }
        }
    }

    /**
     * Only valid for kind 4. The explicit ids are tried first, then the source, extras and
     * fallback tables in that order, so an id in several tables gets the first match; unknown ids
     * give null.
     */
    fun getColorForId(context: Context, drawableId: Int): ColorStateList? {
        return when (drawableId) {
            2131230780 -> H.f_2.c(context, 2131099669)
            2131230826 -> H.f_2.c(context, 2131099672)
            // A stateful themed list supplies its own disabled and default colours; otherwise both
            // come from the plain attribute lookups.
            2131230825 -> {
                // ColorStateList matches specs in array order, so this order decides precedence.
                val states = arrayOfNulls<IntArray>(3)
                val colors = IntArray(3)
                val list = N0_2.d(context, 2130968895)
                if (list != null && list.isStateful) {
                    states[0] = N0_2.b
                    colors[0] = list.getColorForState(states[0], 0)
                    states[1] = N0_2.e
                    colors[1] = N0_2.c(context, 2130968844)
                    states[2] = N0_2.f
                    colors[2] = list.defaultColor
                } else {
                    states[0] = N0_2.b
                    colors[0] = N0_2.b(context, 2130968895)
                    states[1] = N0_2.e
                    colors[1] = N0_2.c(context, 2130968844)
                    states[2] = N0_2.f
                    colors[2] = N0_2.c(context, 2130968895)
                }
                ColorStateList(states, colors)
            }
            2131230768 -> createColorStateList(context, N0_2.c(context, 2130968842))
            2131230762 -> createColorStateList(context, 0)
            2131230767 -> createColorStateList(context, N0_2.c(context, 2130968838))
            2131230821, 2131230822 -> H.f_2.c(context, 2131099671)
            else -> when {
                containsState(source as IntArray, drawableId) -> N0_2.d(context, 2130968846)
                containsState(extras as IntArray, drawableId) -> H.f_2.c(context, 2131099668)
                containsState(fallback as IntArray, drawableId) -> H.f_2.c(context, 2131099667)
                drawableId == 2131230818 -> H.f_2.c(context, 2131099670)
                else -> null
            }
        }
    }

    suspend fun logout(account: AccountEntity): Boolean {
        val clientId = account.clientId
        val clientSecret = account.clientSecret
        if (clientId != null && clientSecret != null) {
            (source as MastodonApi).revokeOAuthToken(clientId, clientSecret, account.accessToken)
        }
        val application = target as TuskyApplication
        NotificationHelper.removeNotificationsForAccount(application, account)
        // Checked while the account is still in the manager's list.
        if (!WorkPolicy.isWorkNeeded(application, current as AccountManager)) {
            val workManager = Q1.p_2.N(application)
            workManager.f.n(Z1.c_2(workManager))
        }
        val context: Context = application
        // Notification channel groups exist only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .deleteNotificationChannelGroup(account.identifier)
        }

        // Forget the account's credentials and drop it from the stored accounts
        val accountManager = current as AccountManager
        account.accessToken = ""
        account.clientId = null
        account.clientSecret = null
        accountManager.accounts.remove(account)
        val accountDao = accountManager.accountDao
        val database = accountDao.database
        // database.l() sits in finally, so it runs even when the deletion throws.
        database.b()
        database.c()
        try {
            accountDao.deletionAdapter.g(account)
            database.q()
        } finally {
            database.l()
        }
        // The first remaining account becomes active and is persisted; with none left there is no
        // active account and false is returned.
        if (accountManager.accounts.size > 0) {
            accountManager.accounts[0].isActive = true
            accountManager.activeAccount = accountManager.accounts[0]
            accountDao.insertOrReplace(accountManager.accounts[0])
        } else {
            accountManager.activeAccount = null
        }
        val otherAccountAvailable = accountManager.activeAccount != null

        (entries as DraftHelper).deleteAllForAccount(account.id)
        (extras as AccountCache).removeAccount(account.id)

        val shortcutHelper = fallback as ShortcutHelper
        // Shortcuts are keyed by the account id as a string.
        val shortcutIds = listOf(account.id.toString())
        val shortcutContext = shortcutHelper.application
        // ShortcutManager exists only from API 25.
        if (Build.VERSION.SDK_INT >= 25) {
            shortcutContext.getSystemService(ShortcutManager::class.java).removeDynamicShortcuts(shortcutIds)
        }
        J.f_2.D(shortcutContext).c(shortcutIds)
        val listeners = J.f_2.C(shortcutContext).iterator()
        if (listeners.hasNext()) {
            throw c7.c_2.i(listeners)
        }
        return otherAccountAvailable
    }

    fun toBuilder(): RequestBuilder {
        val builder = RequestBuilder(false)
        builder.tags = LinkedHashMap()
        builder.url = target as w6.v_2
        builder.method = source as String
        builder.body = current as w6.E_2?
        val tags = extras as Map<Any?, Any?>
        // The builder gets its own copy of tags, so later changes there leave this object's map
        // untouched.
        builder.tags = if (tags.isEmpty()) LinkedHashMap() else LinkedHashMap(tags)
        builder.headers = (entries as w6.t_2).c()
        return builder
    }

    /**
     * Rebuilds entries from the queued items; updateBuilder still reads the old entries map, so
     * entries must only be replaced after every item is added.
     */
    fun updateItems(timeline: v0.O) {
        val builder = B6.i_2(4)
        val queue = source as K3.C_2<J0.o_2?>
        // With an empty queue, extras, fallback and current are each added at most once, skipping
        // any that b_2.o reports equal to one already added.
        if (queue.isEmpty()) {
            updateBuilder(builder, extras as J0.o_2?, timeline)
            if (!b_2.o(fallback as J0.o_2?, extras as J0.o_2?)) {
                updateBuilder(builder, fallback as J0.o_2?, timeline)
            }
            if (!b_2.o(current as J0.o_2?, extras as J0.o_2?)
                && !b_2.o(current as J0.o_2?, fallback as J0.o_2?)) {
                updateBuilder(builder, current as J0.o_2?, timeline)
            }
        } else {
            for (i in 0 until queue.size) {
                updateBuilder(builder, queue[i], timeline)
            }
            // Current is added even when absent from the queue.
            if (!queue.contains(current as J0.o_2?)) {
                updateBuilder(builder, current as J0.o_2?, timeline)
            }
        }
        entries = builder.a()
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 5 has a readable form, for example Request{method=GET, url=...,
            // headers=[Accept:text/plain]}; empty headers and tags are omitted.
            5 -> {
                val builder = StringBuilder("Request{method=")
                builder.append(source as String)
                builder.append(", url=")
                builder.append(target as w6.v_2)
                val headers = entries as w6.t_2
                if (headers.size != 0) {
                    builder.append(", headers=[")
                    headers.forEachIndexed { index, (name, value) ->
                        if (index > 0) {
                            builder.append(", ")
                        }
                        builder.append(name)
                        builder.append(':')
                        builder.append(value)
                    }
                    builder.append(']')
                }
                val tags = extras as Map<*, *>
                if (tags.isNotEmpty()) {
                    builder.append(", tags=")
                    builder.append(tags)
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }
}
