package download;

import packs.InstalledPack;

import version.EmojiVersion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.emoji.pack.EmojiPackRegistry;

import kotlin.jvm.functions.Function1;

import callbacks.PackSelectionListener;

import kotlin.jvm.internal.Intrinsics;

import ui.PackItemHolder;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class DownloadItem {
    /**
     * Shared by all items: the one last chosen through select.
     */
    public static DownloadItem selected;
    public final String title;
    public final String subtitle;
    public final String identifier;
    public final EmojiVersion info;
    public final Uri uri;
    public final Uri thumbnail;
    public final String caption;
    public final boolean enabled;
    public final ArrayList views;

    public abstract EmojiCompat.Config createLoader(Context context, EmojiPackRegistry repository);

    public abstract Drawable loadIcon(Context context);

    // bit 0x40 of the mask leaves the caption at its default
    public DownloadItem(String title, String subtitle, String identifier, EmojiVersion emojiVersion, String caption, int mask) {
        // This form leaves uri and thumbnail null and always enables the item.
        this(title, subtitle, identifier, emojiVersion, null, null, (mask & 0x40) != 0 ? null : caption, true);
    }

    public DownloadItem(String title, String subtitle, String identifier, EmojiVersion emojiVersion, Uri uri, Uri thumbnail, String caption, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.identifier = identifier;
        this.info = emojiVersion;
        this.uri = uri;
        this.thumbnail = thumbnail;
        this.caption = caption;
        this.enabled = enabled;
        // Holders currently showing this item; select checks or unchecks their buttons.
        this.views = new ArrayList(3);
    }

    public final EmojiVersion getInfo() {
        return this.info != null ? this.info : null;
    }

    @Override
    public final String toString() {
        return this.title;
    }

    // bit 2 of the mask uses the current selection, bit 4 accepts every pack
    public static void select(DownloadItem downloadItem, Context context, InstalledPack installedPack, Function1 selectionCallback, PackSelectionListener packChecker, int mask) {
        // Without bit 2, the installed pack counts as the previous choice.
        DownloadItem previous = (mask & 2) != 0 ? selected : installedPack;
        Function1 callback = (mask & 4) != 0 ? AlwaysTrueFunction.ALWAYS_TRUE : selectionCallback;
        // Choosing the item that is already chosen changes nothing.
        if (!Intrinsics.areEqual(previous, downloadItem)) {
            // The callback gets the title and can refuse; a refusal leaves the selection and the
            // buttons untouched.
            if (((Boolean) callback.invoke(downloadItem.title)).booleanValue()) {
                ArrayList arrayList;
                // Unchecks the previous item's buttons first, so only one item shows as chosen.
                if (previous != null) {
                    arrayList = previous.views;
                    if (arrayList != null) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((PackItemHolder) it.next()).binding.selectRadio.setChecked(false);
                        }
                    }
                }
                // The listener runs before selected changes, so it still sees the old choice.
                packChecker.onPackSelected(context, downloadItem.title);
                selected = downloadItem;
                arrayList = downloadItem.views;
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    ((PackItemHolder) iterator.next()).binding.selectRadio.setChecked(true);
                }
                return;
            }
            return;
        }
        Arrays.copyOf(new Object[]{downloadItem.title}, 1);
    }
}
