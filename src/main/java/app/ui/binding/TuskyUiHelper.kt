/*
 * Holds values of unrelated roles in shared untyped fields: each constructor fixes kind and fills
 * the fields, and each instance method casts them back to what its kind's constructor stored, so
 * calling a method on the wrong kind fails a cast. Kind 2 instances keep a map from media period
 * ids to timelines, which updateItems rebuilds from the queue and the stored ids. Kind 3 tears
 * down a signed-in account, kind 5 turns its parts back into an OkHttp request or a readable
 * string, and kind 4's id arrays back getColorForId. The companion holds stateless helpers for
 * tinting, building a tiled progress drawable and matching ad-aware media periods against the
 * player.
 */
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
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.appcompat.widget.ThemeUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.ColorUtils
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.viewbinding.ViewBinding
import androidx.work.WorkManager

import app.cache.AccountCache
import app.db.DraftHelper
import app.notification.NotificationHelper
import app.shortcut.ShortcutHelper
import app.work.WorkPolicy

import com.fenbevex.tusky.TuskyApplication
import com.fenbevex.tusky.db.AccountEntity
import com.fenbevex.tusky.db.AccountManager
import upload.ApiService

import com.google.common.base.Objects
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap

import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Shared holder whose fields mean different things depending on [kind]:
 * 0 view binding, 1 wrapper around an unidentified value, 2 period/timeline tracking,
 * 3 account logout, 4 tint lookup tables, 5 request description.
 */
class TuskyUiHelper : ViewBinding {
    /**
     * Fixed at construction and never changed; toString dispatches on it, and only kind 5 gets
     * custom output.
     */
    val kind: Int
    /**
     * The only field that can't be reassigned; what it holds depends on the constructor used.
     */
    val target: Any?
    var source: Any? = null
    /**
     * For kind 2 this is the map that updateBuilder reads and updateItems replaces on every call.
     */
    var entries: Any? = null
    var current: Any? = null
    var extras: Any? = null
    var fallback: Any? = null

    /**
     * logout casts each of these back from the fields in exactly this mapping, so changing the
     * mapping breaks it.
     */
    constructor(
        application: TuskyApplication,
        api: ApiService,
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
     * The body may be null; the tags map is later read with Class keys by toBuilder and printed
     * as-is by toString.
     */
    constructor(url: HttpUrl, method: String, headers: Headers, body: RequestBody?, tags: Map<*, *>) {
        kind = 5
        target = url
        source = method
        entries = headers
        current = body
        extras = tags
    }

    /**
     * The views are not stored in parameter order; getRoot reads only target.
     */
    constructor(
        root: ConstraintLayout,
        label: TextView,
        image: ImageView,
        overlay: ImageView,
        title: TextView,
        detail: TextView
    ) {
        kind = 0
        target = root
        source = label
        extras = image
        fallback = overlay
        entries = title
        current = detail
    }

    /**
     * These arrays hold values compared against drawableId in getColorForId, which only checks
     * source, extras and fallback.
     */
    constructor() {
        kind = 4
        target = intArrayOf(2131230836, 2131230834, 2131230760)
        source = intArrayOf(2131230784, 2131230819, 2131230791, 2131230786, 2131230787, 2131230790, 2131230789)
        entries = intArrayOf(2131230833, 2131230835, 2131230777, 2131230829, 2131230830, 2131230831, 2131230832)
        current = intArrayOf(2131230809, 2131230775, 2131230808)
        extras = intArrayOf(2131230827, 2131230837)
        fallback = intArrayOf(2131230763, 2131230769, 2131230764, 2131230770)
    }

    constructor(origin: Any?) {
        kind = 1
        target = origin
    }

    /**
     * Kind 2 starts from empty lists and maps; updateItems replaces entries.
     */
    constructor(period: Timeline.Period) {
        // extras, fallback and current start null here; updateItems reads them as MediaPeriodId
        // values.
        kind = 2
        target = period
        source = ImmutableList.of<MediaPeriodId>()
        entries = ImmutableMap.of<MediaPeriodId, Timeline>()
    }

    /**
     * Valid only for kind 0; for any other kind the cast fails.
     */
    override fun getRoot(): View = target as ConstraintLayout

    companion object {
        /**
         * Linear membership scan; an empty array yields false.
         */
        @JvmStatic
        fun containsState(states: IntArray, state: Int): Boolean = state in states

        @JvmStatic
        fun createColorStateList(context: Context, color: Int): ColorStateList {
            // The spec order matters because ColorStateList takes the first spec matching a view's
            // state: disabled wins over pressed, and the empty spec last matches everything else
            // with the plain color.
            val highlightColor = ThemeUtils.getThemeAttrColor(context, 2130968845)
            val disabledColor = ThemeUtils.getDisabledThemeAttrColor(context, 2130968842)
            return ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_enabled),
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_focused),
                    IntArray(0)
                ),
                intArrayOf(
                    disabledColor,
                    ColorUtils.compositeColors(highlightColor, color),
                    ColorUtils.compositeColors(highlightColor, color),
                    color
                )
            )
        }

        @JvmStatic
        fun findCurrentItem(player: Player, items: ImmutableList<MediaPeriodId>, fallback: MediaPeriodId?, window: Timeline.Period): MediaPeriodId? {
            val timeline = player.currentTimeline
            val periodIndex = player.currentPeriodIndex
            // An empty timeline gives a null uid, which no item's uid equals, so nothing can match
            // then.
            val currentAdPeriodUid: Any? = if (timeline.isEmpty) null else timeline.getUidOfPeriod(periodIndex)
            // getPeriod fills the passed window object, so positionInWindowUs is read after it is
            // refreshed; e.g. a position of 2000 ms is 2,000,000 µs, and minus a 500,000 µs offset
            // the next ad group is looked up after 1,500,000 µs into the period.
            val nextAdGroupIndex = if (!player.isPlayingAd && !timeline.isEmpty) {
                timeline.getPeriod(periodIndex, window, /* setIds= */ false)
                    .getAdGroupIndexAfterPositionUs(Util.msToUs(player.currentPosition) - window.positionInWindowUs)
            } else {
                -1
            }
            for (i in 0 until items.size) {
                val item = items[i]
                if (matchesItem(
                        item,
                        currentAdPeriodUid,
                        player.isPlayingAd,
                        player.currentAdGroupIndex,
                        player.currentAdIndexInAdGroup,
                        nextAdGroupIndex
                    )
                ) {
                    return item
                }
            }

            // Checked only after the loop, so a non-empty list that matches nothing never falls
            // back.
            if (items.isEmpty() && fallback != null && matchesItem(
                    fallback,
                    currentAdPeriodUid,
                    player.isPlayingAd,
                    player.currentAdGroupIndex,
                    player.currentAdIndexInAdGroup,
                    nextAdGroupIndex
                )
            ) {
                return fallback
            }

            return null
        }

        @JvmStatic
        fun createProgressDrawable(drawableManager: ResourceManagerInternal, context: Context, sizeRes: Int): LayerDrawable {
            // Rounded to whole pixels and used for both sides, so every bitmap here is square.
            val progressDrawableSize = context.resources.getDimensionPixelSize(sizeRes)
            val progressDrawable = drawableManager.getDrawable(context, 2131230823)
            val bufferedProgressDrawable = drawableManager.getDrawable(context, 2131230824)
            val backgroundDrawable: BitmapDrawable
            val wrappedProgressDrawable: BitmapDrawable
            if (progressDrawable is BitmapDrawable && progressDrawable.intrinsicWidth == progressDrawableSize
                && progressDrawable.intrinsicHeight == progressDrawableSize) {
                backgroundDrawable = progressDrawable
                wrappedProgressDrawable = BitmapDrawable(progressDrawable.bitmap)
            } else {
                val bitmap: Bitmap = Bitmap.createBitmap(progressDrawableSize, progressDrawableSize, Bitmap.Config.ARGB_8888)
                val canvas: Canvas = Canvas(bitmap)
                // Drawable.draw paints into its bounds, so they are set to the whole bitmap before
                // drawing.
                progressDrawable.setBounds(0, 0, progressDrawableSize, progressDrawableSize)
                progressDrawable.draw(canvas)
                backgroundDrawable = BitmapDrawable(bitmap)
                wrappedProgressDrawable = BitmapDrawable(bitmap)
            }
            // Only the horizontal axis tiles, so the progress layer fills its width by repeating
            // the bitmap rather than stretching it.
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

            // Layers draw bottom to top: background, then buffered progress, then played progress.
            val allProgress: LayerDrawable = LayerDrawable(arrayOf<Drawable>(backgroundDrawable, wrappedBufferedProgressDrawable, wrappedProgressDrawable))
            // These ids let a ProgressBar find each layer with findDrawableByLayerId.
            allProgress.setId(0, android.R.id.background)
            allProgress.setId(1, android.R.id.secondaryProgress)
            allProgress.setId(2, android.R.id.progress)
            return allProgress
        }

        @JvmStatic
        fun matchesItem(
            item: MediaPeriodId,
            periodUid: Any?,
            playingAd: Boolean,
            groupIndex: Int,
            indexInGroup: Int,
            nextGroupIndex: Int
        ): Boolean {
            if (!item.periodUid.equals(periodUid)) {
                return false
            }
            val itemGroupIndex = item.adGroupIndex
            return playingAd && itemGroupIndex == groupIndex && item.adIndexInAdGroup == indexInGroup ||
                !playingAd && itemGroupIndex == -1 && item.nextAdGroupIndex == nextGroupIndex
        }

        @JvmStatic
        fun tintDrawable(drawable: Drawable, color: Int) {
            val mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
            drawable.mutate().colorFilter = AppCompatDrawableManager.getPorterDuffColorFilter(color, mode)
        }
    }

    /**
     * A null item is ignored. If the new timeline still has the item's period it gets the new
     * timeline; otherwise its previous mapping is carried over, and an item with neither is
     * dropped.
     */
    fun updateBuilder(builder: ImmutableMap.Builder<MediaPeriodId, Timeline>, item: MediaPeriodId?, timeline: Timeline) {
        if (item == null) return

        if (timeline.getIndexOfPeriod(item.periodUid) != -1) {
            builder.put(item, timeline)
        } else {
            val storedTimeline = (entries as ImmutableMap<MediaPeriodId, Timeline>)[item]
            if (storedTimeline != null) {
                builder.put(item, storedTimeline)
            }
        }
    }

    /**
     * Checks specific ids first, then membership in the kind-4 arrays in the order source, extras,
     * fallback, so the first array containing the id decides; unknown ids give null.
     */
    fun getColorForId(context: Context, drawableId: Int): ColorStateList? {
        return when (drawableId) {
            2131230780 -> AppCompatResources.getColorStateList(context, 2131099669)
            2131230826 -> AppCompatResources.getColorStateList(context, 2131099672)
            2131230825 -> {
                // Builds a three-state list (disabled, checked, default), taking the disabled and
                // default colors from the theme list when it is stateful and from the plain
                // attribute otherwise.
                val states = arrayOfNulls<IntArray>(3)
                val colors = IntArray(3)
                val list = ThemeUtils.getThemeAttrColorStateList(context, 2130968895)
                if (list != null && list.isStateful) {
                    states[0] = intArrayOf(-android.R.attr.state_enabled)
                    // The 0 is only the color returned if no state in the list matches.
                    colors[0] = list.getColorForState(states[0], 0)
                    states[1] = intArrayOf(android.R.attr.state_checked)
                    colors[1] = ThemeUtils.getThemeAttrColor(context, 2130968844)
                    states[2] = IntArray(0)
                    colors[2] = list.defaultColor
                } else {
                    states[0] = intArrayOf(-android.R.attr.state_enabled)
                    colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130968895)
                    states[1] = intArrayOf(android.R.attr.state_checked)
                    colors[1] = ThemeUtils.getThemeAttrColor(context, 2130968844)
                    states[2] = IntArray(0)
                    colors[2] = ThemeUtils.getThemeAttrColor(context, 2130968895)
                }
                ColorStateList(states, colors)
            }
            2131230768 -> createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968842))
            2131230762 -> createColorStateList(context, 0)
            2131230767 -> createColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130968838))
            2131230821, 2131230822 -> AppCompatResources.getColorStateList(context, 2131099671)
            else -> when {
                containsState(source as IntArray, drawableId) -> ThemeUtils.getThemeAttrColorStateList(context, 2130968846)
                containsState(extras as IntArray, drawableId) -> AppCompatResources.getColorStateList(context, 2131099668)
                containsState(fallback as IntArray, drawableId) -> AppCompatResources.getColorStateList(context, 2131099667)
                drawableId == 2131230818 -> AppCompatResources.getColorStateList(context, 2131099670)
                else -> null
            }
        }
    }

    /**
     * Returns true only if another account is active afterwards. Token revocation is attempted
     * only when both client id and secret are present.
     */
    suspend fun logout(account: AccountEntity): Boolean {
        val clientId = account.clientId
        val clientSecret = account.clientSecret
        if (clientId != null && clientSecret != null) {
            (source as ApiService).revokeOAuthToken(clientId, clientSecret, account.accessToken)
        }
        val application = target as TuskyApplication
        NotificationHelper.removeNotificationsForAccount(application, account)
        // Every WorkManager job is cancelled only when WorkPolicy reports that none is needed for
        // the accounts the manager holds.
        if (!WorkPolicy.isWorkNeeded(application, current as AccountManager)) {
            WorkManager.getInstance(application).cancelAllWork()
        }
        val context: Context = application
        // Notification channel groups exist only from API 26, so older versions skip this; the
        // group is keyed by the account identifier.
        if (Build.VERSION.SDK_INT >= 26) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .deleteNotificationChannelGroup(account.identifier)
        }

        // Forget the account's credentials and drop it from the stored accounts
        val accountManager = current as AccountManager
        // The credentials are cleared on the entity object itself, so any other holder of this
        // same object sees them cleared too.
        account.accessToken = ""
        account.clientId = null
        account.clientSecret = null
        accountManager.accounts.remove(account)
        val accountDao = accountManager.accountDao
        accountDao.delete(account)
        // The first remaining account is promoted to active and saved; with none left, the active
        // account becomes null and the method returns false.
        if (accountManager.accounts.size > 0) {
            accountManager.accounts[0].isActive = true
            accountManager.activeAccount = accountManager.accounts[0]
            accountDao.insertOrReplace(accountManager.accounts[0])
        } else {
            accountManager.activeAccount = null
        }
        // Read after the promotion above, so it reflects the new active account.
        val otherAccountAvailable = accountManager.activeAccount != null

        (entries as DraftHelper).deleteAllForAccount(account.id)
        (extras as AccountCache).removeAccount(account.id)

        val shortcutHelper = fallback as ShortcutHelper
        // Dynamic shortcuts are keyed by the account id as a string.
        val shortcutIds = listOf(account.id.toString())
        ShortcutManagerCompat.removeDynamicShortcuts(shortcutHelper.application, shortcutIds)
        return otherAccountAvailable
    }

    /**
     * Rebuilds a request builder from the kind-5 parts; OkHttp's method() rejects a body that
     * doesn't fit the method, such as a null body with POST.
     */
    fun toBuilder(): Request.Builder {
        val builder = Request.Builder()
        builder.url(target as HttpUrl)
        builder.method(source as String, current as RequestBody?)
        // Each tag is put back under its own class key, as stored.
        val tags = extras as Map<Class<in Any>, Any?>
        for ((type, tag) in tags) {
            builder.tag(type, tag)
        }
        // headers() replaces every header on the builder at once.
        builder.headers(entries as Headers)
        return builder
    }

    /**
     * Rebuilds the map from scratch on each call, so an id that is no longer referenced is
     * dropped. E.g. queue [A, B] and current C, where the timeline has A and C and B was earlier
     * mapped to T0, gives {A: timeline, B: T0, C: timeline}. buildOrThrow throws if the same id is
     * put twice.
     */
    fun updateItems(timeline: Timeline) {
        val builder = ImmutableMap.builder<MediaPeriodId, Timeline>()
        val queue = source as ImmutableList<MediaPeriodId?>
        // With an empty queue, extras, fallback and current are each added at most once, skipping
        // any that Objects.equal reports equal to one already added.
        if (queue.isEmpty()) {
            updateBuilder(builder, extras as MediaPeriodId?, timeline)
            if (!Objects.equal(fallback as MediaPeriodId?, extras as MediaPeriodId?)) {
                updateBuilder(builder, fallback as MediaPeriodId?, timeline)
            }
            if (!Objects.equal(current as MediaPeriodId?, extras as MediaPeriodId?)
                && !Objects.equal(current as MediaPeriodId?, fallback as MediaPeriodId?)) {
                updateBuilder(builder, current as MediaPeriodId?, timeline)
            }
        } else {
            // Every queued id is kept in queue order.
            for (i in 0 until queue.size) {
                updateBuilder(builder, queue[i], timeline)
            }
            // current is added only when the queue lacks it, which keeps its key from being put
            // twice.
            if (!queue.contains(current as MediaPeriodId?)) {
                updateBuilder(builder, current as MediaPeriodId?, timeline)
            }
        }
        entries = builder.buildOrThrow()
    }

    /**
     * Only kind 5 is formatted; every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            // Produces e.g. Request{method=GET, url=<url>, headers=[Accept:text/plain]}, leaving
            // out headers and tags when they are empty.
            5 -> {
                val builder = StringBuilder("Request{method=")
                builder.append(source as String)
                builder.append(", url=")
                builder.append(target as HttpUrl)
                val headers = entries as Headers
                if (headers.size != 0) {
                    builder.append(", headers=[")
                    // Each header is a name and value pair, printed as name:value with a comma
                    // before every entry but the first.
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
                // The closing brace ends the text that the when branch returns.
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }
}
