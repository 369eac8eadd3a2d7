/*
 * Describes one emoji pack offered for choice, with its details. Each concrete pack supplies its
 * own EmojiCompat loader and icon. The static selected holds the single pack chosen across all
 * instances, and each pack's views lists the holders that show it. select moves the choice to a
 * new pack in order: it asks the callback, unchecks the old holders' radio buttons, tells the
 * listener, updates selected and checks the new holders' buttons.
 */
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
import java.util.Iterator;

public abstract class EmojiPack {
    /**
     * Shared by all items: the one last chosen through select.
     */
    public static EmojiPack selected;
    public final String id;
    public final String name;
    public final String description;
    public final EmojiVersion version;
    public final Uri website;
    public final Uri license;
    public final String longDescription;
    public final boolean enabled;
    /**
     * A raw list whose elements select casts to PackItemHolder; any other element would fail that
     * cast.
     */
    public final ArrayList views;

    public abstract EmojiCompat.Config createLoader(Context context, EmojiPackRegistry repository);

    public abstract Drawable loadIcon(Context context);

    // bit 0x40 of the mask leaves the longDescription at its default
    public EmojiPack(String id, String name, String description, EmojiVersion version, String longDescription, int mask) {
        // This form leaves website and license null and always enables the item.
        this(id, name, description, version, null, null, (mask & 0x40) != 0 ? null : longDescription, true);
    }

    public EmojiPack(String id, String name, String description, EmojiVersion version, Uri website, Uri license, String longDescription, boolean enabled) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.version = version;
        this.website = website;
        this.license = license;
        this.longDescription = longDescription;
        this.enabled = enabled;
        // Holders currently showing this item; select checks or unchecks their buttons.
        this.views = new ArrayList(3);
    }

    public final EmojiVersion getVersion() {
        return this.version;
    }

    @Override
    public final String toString() {
        return this.id;
    }

    // bit 2 of the mask uses the current selection, bit 4 accepts every pack
    public static void select(EmojiPack pack, Context context, InstalledPack previousSelection, Function1 selectionCallback, PackSelectionListener listener, int mask) {
        // Without bit 2, previousSelection counts as the previous choice.
        EmojiPack previous = (mask & 2) != 0 ? selected : previousSelection;
        // Example: mask 6 takes selected as the previous choice and accepts without asking; mask 0
        // uses previousSelection and asks selectionCallback. With no previous choice, areEqual
        // sees null against the pack as different, so selection goes on to the callback.
        Function1 callback = (mask & 4) != 0 ? AlwaysTrueFunction.ALWAYS_TRUE : selectionCallback;
        // Choosing the item that is already chosen changes nothing.
        if (!Intrinsics.areEqual(previous, pack)) {
            // The callback gets the id and can refuse; a refusal leaves the selection and the
            // buttons untouched.
            if (((Boolean) callback.invoke(pack.id)).booleanValue()) {
                ArrayList arrayList;
                // Unchecks the previous item's buttons first, so only one item shows as chosen.
                if (previous != null) {
                    arrayList = previous.views;
                    if (arrayList != null) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            ((PackItemHolder) it.next()).holder.selectRadio.setChecked(false);
                        }
                    }
                }
                // The listener runs before selected changes, so it still sees the old choice.
                listener.onPackSelected(context, pack.id);
                // selected is static, so this choice replaces the one held for every pack.
                selected = pack;
                arrayList = pack.views;
                // A pack that no holder shows changes only selected; its empty list checks no
                // buttons.
                Iterator iterator = arrayList.iterator();
                while (iterator.hasNext()) {
                    ((PackItemHolder) iterator.next()).holder.selectRadio.setChecked(true);
                }
                return;
            }
            return;
        }
    }
}
