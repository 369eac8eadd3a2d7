/*
 * Supplies a RecyclerView with one row per entry of registry.emojiPacks, in list order.
 * onBindViewHolder first detaches the holder from the pack it showed before. It then fills the
 * parts every pack shares: icon, texts, version line and link buttons. After that it picks one row
 * layout from the pack's type and state: placeholder, selectable, downloadable, downloading or
 * error. Each bind registers listeners on the pack and on its download progress and records them
 * on the holder, and onViewRecycled and unbindListeners read those records to remove exactly those
 * listeners. A reused holder keeps whatever the previous bind set, so each bind helper other than
 * bindPlaceholder sets the visibility of every state view itself.
 */
package emoji.pack.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.fenbevex.tusky.R;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.RetryListener;
import app.emoji.pack.EmojiPackRegistry;
import app.emoji.pack.EmojiPackState;
import app.emoji.source.EmojiPackSource;
import app.listeners.ActionClickListener;
import android.view.LayoutInflater;
import download.EmojiPack;
import download.ProgressBroadcaster;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import packs.DownloadablePack;
import packs.ErrorPack;
import packs.InstalledPack;
import packs.PlaceholderPack;
import ui.PackItemHolder;
import version.EmojiVersion;


public final class EmojiPackAdapter extends RecyclerView.Adapter {

    /**
     * The adapter reads this list directly. position indexes it in onBindViewHolder and its size
     * is the item count, so the list must not change without the adapter being notified.
     */
    public final EmojiPackRegistry registry;
    public final EmojiPackSource source;
    public final Function1 onSelect;
    public final EmojiPackState defaultState = EmojiPackState.DEFAULT;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EmojiPackAdapter(EmojiPackRegistry registry, EmojiPackSource source, Function1 onSelect) {
        this.registry = registry;
        this.source = source;
        this.onSelect = onSelect;
    }

    @NonNull
    @Override
    public EmojiPackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; with
        // true, inflate would return the parent instead of the item view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_pack, parent, false);
        return new EmojiPackViewHolder(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Each time the adapter is attached, only DownloadablePack entries get refreshInfo; other
        // pack types are skipped.
        for (EmojiPack item : registry.emojiPacks) {
            if (item instanceof DownloadablePack) {
                ((DownloadablePack) item).refreshInfo();
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EmojiPackViewHolder vh = (EmojiPackViewHolder) holder;
        EmojiPack emojiPack = registry.emojiPacks.get(position);
        // A holder bound again first leaves the lists of the pack it showed before.
        onViewRecycled(vh);

        // Falls back to the themed ic_emoji_pack drawable whenever the pack's own icon loads as
        // null.
        Drawable icon = emojiPack.loadIcon(vh.iconView.getContext());
        if (icon == null) {
            Resources resources = vh.iconView.getContext().getResources();
            icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_emoji_pack, vh.iconView.getContext().getTheme());
        }
        vh.iconView.setImageDrawable(icon);
        // iconView's tints are cleared only for disabled packs; for enabled packs the view keeps
        // whatever tint it already has.
        if (!emojiPack.enabled) {
            vh.iconView.setImageTintList(null);
            vh.iconView.setBackgroundTintList(null);
            vh.iconView.setForegroundTintList(null);
        }
        // The three state icons have every tint cleared on each bind, whatever the pack's state.
        vh.cancelDownloadIcon.setImageTintList(null);
        vh.cancelDownloadIcon.setBackgroundTintList(null);
        vh.cancelDownloadIcon.setForegroundTintList(null);
        vh.statusIcon.setImageTintList(null);
        vh.statusIcon.setBackgroundTintList(null);
        vh.statusIcon.setForegroundTintList(null);
        vh.errorIcon.setImageTintList(null);
        vh.errorIcon.setBackgroundTintList(null);
        vh.errorIcon.setForegroundTintList(null);

        vh.titleView.setText(emojiPack.name);
        vh.subtitleView.setText(emojiPack.description);

        vh.rootLayout.setOnClickListener(new ActionClickListener(this, vh));
        // extraPanel is collapsed on each bind, so an expanded row starts collapsed after
        // rebinding; bindSelectable and bindDownloadable read this to decide whether subtitleView
        // shows.
        vh.extraPanel.setVisibility(View.GONE);

        // The longDescription falls back to the description, the same text shown in subtitleView.
        CharSequence longDescription = emojiPack.longDescription;
        if (longDescription == null) longDescription = emojiPack.description;
        vh.descriptionView.setText(longDescription);

        // the version line is only shown when the version has a non-zero part
        boolean showsVersion = false;
        if (emojiPack.getVersion() != null) {
            EmojiVersion version = emojiPack.getVersion();
            if (version != null) {
                // The loop stops at the first non-zero part. For example, parts {0, 2, 0} show the
                // line, while {0, 0, 0} and an empty array do not.
                for (int part : version.parts) {
                    if (part != 0) {
                        showsVersion = true;
                        break;
                    }
                }
            }
        }
        // A missing version or one whose parts are all zero, such as {0, 0}, hides the version line.
        vh.versionView.setVisibility(showsVersion ? View.VISIBLE : View.GONE);
        String versionFormat = vh.versionView.getContext().getString(R.string.emoji_pack_item_size);
        EmojiVersion shownVersion = emojiPack.getVersion();
        // The text is set even when the line is hidden. With no version the format receives null,
        // which String.format prints as the word null.
        vh.versionView.setText(String.format(versionFormat, shownVersion != null ? shownVersion.toString() : null));

        vh.websiteButton.setVisibility(emojiPack.website != null ? View.VISIBLE : View.GONE);
        // The last argument tells the website listener (1) from the license listener (0); both are
        // set even when the button is hidden.
        vh.websiteButton.setOnClickListener(new PackLinkListener(emojiPack, vh, 1));

        vh.licenseButton.setVisibility(emojiPack.license != null ? View.VISIBLE : View.GONE);
        vh.licenseButton.setOnClickListener(new PackLinkListener(emojiPack, vh, 0));

        // A fresh PackItemHolder is added to the pack's views on every bind and kept on the
        // holder, so onViewRecycled can remove this very instance before the next bind adds
        // another.
        PackItemHolder selectionListener = new PackItemHolder(vh);
        emojiPack.views.add(selectionListener);
        vh.pack = emojiPack;
        vh.selectionListener = selectionListener;

        // Only installed packs get a DeletionListener. onViewRecycled takes it off the pack again.
        if (emojiPack instanceof InstalledPack) {
            // Kept on the holder so onViewRecycled removes the same instance from
            // deletionListeners.
            vh.deletionListener = new DeletionListener(this, vh);
            ((InstalledPack) emojiPack).deletionListeners.add(vh.deletionListener);
        }

        // Order matters: an installed pack with a deletion wins over every other branch.
        // Downloadable packs come next, then error packs, and everything else is selectable.
        if (emojiPack instanceof InstalledPack && ((InstalledPack) emojiPack).deletion != null) {
            bindPlaceholder(vh, ((InstalledPack) emojiPack));
        } else if (emojiPack instanceof DownloadablePack) {
            DownloadablePack downloadablePack = (DownloadablePack) emojiPack;
            boolean upToDate = false;
            // A pack counts as up to date only when storedVersion is set and compares greater
            // than or equal to the pack list's version. A null version is replaced by one with no parts
            // before comparing.
            if (downloadablePack.storedVersion != null) {
                EmojiVersion stored = downloadablePack.storedVersion;
                EmojiVersion storedOrEmpty = stored == null ? new EmojiVersion(new int[0]) : stored;
                EmojiVersion listed = downloadablePack.getVersion();
                upToDate = storedOrEmpty.compareTo(listed == null ? new EmojiVersion(new int[0]) : listed) >= 0;
            }
            if (upToDate) {
                bindSelectable(vh, downloadablePack);
            } else {
                boolean isDownloading;
                // The four progress fields are read while holding the pack's monitor, so they are
                // checked together with respect to any other code that locks the same pack.
                synchronized (downloadablePack) {
                    ProgressBroadcaster downloadState = downloadablePack.progress;
                    // Having no broadcaster, or one that is completed, cancelled or has an error,
                    // leads to the downloadable row instead.
                    isDownloading = downloadState != null && !downloadState.completed && !downloadState.cancelled && downloadState.error == null;
                }
                if (isDownloading) {
                    bindDownloading(vh, downloadablePack);
                } else {
                    bindDownloadable(vh, downloadablePack, false);
                }
            }
        } else if (emojiPack instanceof ErrorPack) {
            // itemView is made visible because bindPlaceholder may have hidden it on this reused
            // holder; subtitleView and the radio's enabled state keep what the previous bind left.
            vh.itemView.setVisibility(View.VISIBLE);
            vh.selectRadio.setVisibility(View.GONE);
            vh.progressBar.setVisibility(View.GONE);
            vh.cancelDownloadIcon.setVisibility(View.GONE);
            vh.statusIcon.setVisibility(View.GONE);
            vh.errorIcon.setVisibility(View.VISIBLE);
            vh.removeButton.setVisibility(View.GONE);
            vh.useStoredButton.setVisibility(View.GONE);
            vh.errorIcon.setOnClickListener(new RetryListener(this, 1, vh));
        } else {
            // Any pack matched by none of the branches above is shown as selectable.
            bindSelectable(vh, emojiPack);
        }
    }

    /**
     * Binds a pack that can be chosen. The radio is checked when the pack equals
     * EmojiPack.selected, compared null-safely. The remove button appears only for installed
     * packs.
     */
    public final void bindSelectable(EmojiPackViewHolder holder, EmojiPack pack) {
        // Both are made visible because bindPlaceholder may have hidden itemView on this reused
        // holder.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.rootLayout.setVisibility(View.VISIBLE);
        holder.selectRadio.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.cancelDownloadIcon.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.GONE);
        holder.errorIcon.setVisibility(View.GONE);
        holder.removeButton.setVisibility(pack instanceof InstalledPack ? View.VISIBLE : View.GONE);
        // Hides the short subtitle while the expanded panel shows the long text; right after
        // onBindViewHolder collapses the panel, this leaves the subtitle visible.
        holder.subtitleView.setVisibility(holder.extraPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        holder.useStoredButton.setVisibility(View.GONE);
        // Re-enabled because bindPlaceholder disables the radio and holders are reused.
        holder.selectRadio.setEnabled(true);
        RadioButton radioButton = holder.selectRadio;
        radioButton.setChecked(Intrinsics.areEqual(pack, EmojiPack.selected));
        // Reads the title back from titleView, so it depends on onBindViewHolder having set the
        // title first.
        radioButton.setContentDescription(radioButton.getContext().getString(R.string.emoji_pack_select, holder.titleView.getText()));
        // The same listener class serves the radio (0) and the remove button (1), told apart only
        // by the last argument.
        radioButton.setOnClickListener(new ItemClickListener(pack, holder, this, 0));
        holder.removeButton.setOnClickListener(new ItemClickListener(pack, holder, this, 1));
    }

    /**
     * Hides the whole row for a PlaceholderPack and otherwise shows it with a disabled radio. Only
     * these four views are touched, so icons, progress bar and listeners keep what the previous
     * bind of this holder set. Being static, it reads no adapter state.
     */
    public static void bindPlaceholder(EmojiPackViewHolder holder, InstalledPack pack) {
        holder.itemView.setVisibility(pack instanceof PlaceholderPack ? View.GONE : View.VISIBLE);
        holder.selectRadio.setEnabled(false);
        holder.removeButton.setVisibility(View.GONE);
        holder.useStoredButton.setVisibility(View.GONE);
    }

    /**
     * Status icon choice: update when isUpdating, download when a storedVersion exists,
     * otherwise cloud-off. The useStored and remove buttons need a storedVersion. Within this
     * class the method is only called with isUpdating false.
     */
    public final void bindDownloadable(EmojiPackViewHolder holder, DownloadablePack downloadablePack, boolean isUpdating) {
        holder.itemView.setVisibility(View.VISIBLE);
        holder.rootLayout.setVisibility(View.VISIBLE);
        holder.selectRadio.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.cancelDownloadIcon.setVisibility(View.GONE);
        holder.statusIcon.setVisibility(View.VISIBLE);
        holder.errorIcon.setVisibility(View.GONE);
        // A pack with no storedVersion shows neither remove nor use-stored, leaving the status
        // icon as its only action.
        holder.removeButton.setVisibility(downloadablePack.storedVersion != null ? View.VISIBLE : View.GONE);
        holder.useStoredButton.setVisibility(downloadablePack.storedVersion != null ? View.VISIBLE : View.GONE);
        holder.subtitleView.setVisibility(holder.extraPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        holder.statusIcon.setImageDrawable(ResourcesCompat.getDrawable(holder.statusIcon.getContext().getResources(),
                isUpdating ? R.drawable.ic_cloud_update : downloadablePack.storedVersion != null ? R.drawable.ic_cloud_download : R.drawable.ic_cloud_off,
                holder.statusIcon.getContext().getTheme()));
        holder.statusIcon.setOnClickListener(new IconClickListener(downloadablePack, this, holder));
        // The last argument is 1 here and 0 in bindDownloading, so use-stored gets a differently
        // set up PackActionListener in each state.
        holder.useStoredButton.setOnClickListener(new PackActionListener(downloadablePack, this, 1));
        holder.removeButton.setOnClickListener(new IconClickListener(downloadablePack, holder, this));
    }

    public final void bindDownloading(EmojiPackViewHolder holder, DownloadablePack downloadablePack) {
        holder.itemView.setVisibility(View.VISIBLE);
        holder.rootLayout.setVisibility(View.VISIBLE);
        holder.selectRadio.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.cancelDownloadIcon.setVisibility(View.VISIBLE);
        holder.statusIcon.setVisibility(View.GONE);
        // Unlike the other binds, the subtitle is hidden while downloading, whatever extraPanel
        // shows.
        holder.subtitleView.setVisibility(View.GONE);
        holder.errorIcon.setVisibility(View.GONE);
        holder.useStoredButton.setVisibility(downloadablePack.storedVersion != null ? View.VISIBLE : View.GONE);
        ProgressBroadcaster progress = downloadablePack.progress;
        boolean indeterminate = false;
        if (progress != null) {
            long totalBytes = progress.totalBytes;
            long downloadedBytes = progress.downloadedBytes;
            int max = holder.progressBar.getMax();
            // The bar is indeterminate when totalBytes, the length, is 0 (not known) or when all of
            // it is downloaded. Example: total 1000, downloaded 1000, max 100 gives 100, which is
            // indeterminate; total 1000, downloaded 500 gives 50, which is not.
            if ((totalBytes != 0L && downloadedBytes != 0L ? (int) (downloadedBytes * max / totalBytes) : 0) == holder.progressBar.getMax() || progress.totalBytes == 0L) {
                indeterminate = true;
            }
        }
        holder.progressBar.setIndeterminate(indeterminate);
        ProgressBroadcaster current = downloadablePack.progress;
        long total = current != null ? current.totalBytes : 0L;
        long downloaded = current != null ? current.downloadedBytes : 0L;
        // Without a broadcaster both counts are 0, so the bar is set to 0 and, by the check above,
        // is not indeterminate.
        holder.progressBar.setProgress(computeProgressValue(holder.progressBar.getMax(), total, downloaded));
        ProgressListener newListener = new ProgressListener(downloadablePack, this, holder);
        // The old listener is removed before the new one is recorded, so the holder is registered
        // with at most one broadcaster at a time.
        unbindListeners(holder);
        holder.progressListener = newListener;
        // With no broadcaster, the new listener is still kept in progressListener but never added;
        // unbindListeners then skips removal because downloadProgress is null.
        if (downloadablePack.progress != null) downloadablePack.progress.listeners.add(newListener);
        // Records the broadcaster the listener was added to, so a later removal targets it even if
        // the pack's progress field has been replaced.
        holder.downloadProgress = downloadablePack.progress;
        holder.cancelDownloadIcon.setOnClickListener(new ActionClickListener(5, downloadablePack));
        holder.useStoredButton.setOnClickListener(new PackActionListener(downloadablePack, this, 0));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // onBindViewHolder also calls this before each bind, so it must handle a holder that was
        // never bound, where pack and listeners are null.
        EmojiPackViewHolder vh = (EmojiPackViewHolder) holder;
        unbindListeners(vh);
        if (vh.pack != null) vh.pack.views.remove(vh.selectionListener);
        // The deletion listener is removed only from installed packs; a holder carrying one for
        // any other pack type is reported through Log.wtf instead.
        if (vh.pack instanceof InstalledPack) ((InstalledPack) vh.pack).deletionListeners.remove(vh.deletionListener);
        else if (vh.deletionListener != null)
            Log.wtf("FilemojiCompat", "ViewHolder had a deletion listener for a non-deletable Emoji Pack");
        vh.deletionListener = null;
        // Clearing pack makes a second call skip the views removal; selectionListener stays set
        // but unused until the next bind replaces it.
        vh.pack = null;
    }

    public static void unbindListeners(EmojiPackViewHolder holder) {
        // Removes only when both records exist; both are then cleared, so calling this twice in a
        // row is harmless.
        if (holder.progressListener != null && holder.downloadProgress != null)
            holder.downloadProgress.listeners.remove(holder.progressListener);
        holder.progressListener = null;
        holder.downloadProgress = null;
    }

    @Override
    public int getItemCount() {
        return registry.emojiPacks.size();
    }

    /**
     * progress is downloadedBytes / totalBytes, nudged 3% of the way toward 1, then squared and
     * scaled by max; the cast truncates. Example: total 100, downloaded 50, max 1000 gives 0.5,
     * then 0.515, then 0.265225, so 265. Equal byte counts give exactly max.
     */
    public static int computeProgressValue(int max, long totalBytes, long downloadedBytes) {
        // A zero total would divide by zero. A zero download returns 0 instead of the smoothed
        // value, which would be 0.0009 times max, for example 9 for max 10000.
        if (totalBytes == 0 || downloadedBytes == 0) return 0;
        double progress = (double) downloadedBytes / totalBytes;
        // The nudge is largest at the start and vanishes at the end: progress 0 gives 0.03 and
        // progress 1 gives 1.
        double smoothedProgress = (1 - progress) * 0.03 + progress;
        return (int) (smoothedProgress * smoothedProgress * max);
    }
}
