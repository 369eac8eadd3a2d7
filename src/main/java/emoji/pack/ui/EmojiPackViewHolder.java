/*
 * Holds the views of one emoji pack row, looked up once by id in the constructor. It also carries
 * mutable fields the adapter writes while binding: the listeners it registered for this row, and
 * the pack and progress broadcaster they were registered on. The adapter reads these back in
 * onViewRecycled and unbindListeners to remove exactly those listeners.
 */
package emoji.pack.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.R;

import download.EmojiPack;
import download.ProgressBroadcaster;
import ui.PackItemHolder;

public final class EmojiPackViewHolder extends RecyclerView.ViewHolder {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView statusIcon;
    public final RadioButton selectRadio;
    public final ImageView cancelDownloadIcon;
    public final ProgressBar progressBar;
    public final ImageView errorIcon;
    public final ConstraintLayout extraPanel;
    public final TextView descriptionView;
    public final TextView versionView;
    public final Button useStoredButton;
    public final Button websiteButton;
    public final Button licenseButton;
    public final Button removeButton;

    /**
     * Set together with downloadProgress in bindDownloading and cleared together by
     * unbindListeners. downloadProgress is the broadcaster this listener was added to, or null
     * when there was none.
     */
    public ProgressListener progressListener;
    public ProgressBroadcaster downloadProgress;
    /**
     * Non-null only while the holder shows an InstalledPack.
     */
    public DeletionListener deletionListener;
    /**
     * The pack the holder shows and the selection listener it put in that pack's views, taken off
     * again when the holder is bound anew or recycled.
     */
    public EmojiPack pack;
    public PackItemHolder selectionListener;

    /**
     * Several fields take views whose ids name other roles: useStoredButton reads downloadButton
     * and removeButton reads cancelButton. The adapter uses these views by field name.
     */
    public EmojiPackViewHolder(@NonNull View view) {
        super(view);
        rootLayout = view.findViewById(R.id.emojiPackRootLayout);
        iconView = view.findViewById(R.id.itemIcon);
        titleView = view.findViewById(R.id.itemTitle);
        subtitleView = view.findViewById(R.id.itemSubtitle);
        statusIcon = view.findViewById(R.id.statusIcon);
        selectRadio = view.findViewById(R.id.selectButton);
        cancelDownloadIcon = view.findViewById(R.id.downloadProgressCheckmark);
        progressBar = view.findViewById(R.id.progressBar);
        errorIcon = view.findViewById(R.id.errorIcon);
        extraPanel = view.findViewById(R.id.extra_panel);
        descriptionView = view.findViewById(R.id.itemDescription);
        versionView = view.findViewById(R.id.itemSize);
        useStoredButton = view.findViewById(R.id.downloadButton);
        websiteButton = view.findViewById(R.id.updateButton);
        licenseButton = view.findViewById(R.id.removeButton);
        removeButton = view.findViewById(R.id.cancelButton);
    }
}
