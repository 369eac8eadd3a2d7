/*
 * Carries one of two click actions, chosen by kind at construction: a hashtag reported to a
 * ClickCallback, or a list entry selected on its screen. callback and value are untyped, and
 * onClick casts them back according to kind.
 */
package app.image;

import ui.ClickCallback;
import ui.ListScreen;
import model.ListEntry;
import android.view.View;
import fragment.FragmentHost;

/**
 * Kind 0 reports a hashtag action. Kind 1 selects a list entry; its screen must be both a
 * ListScreen and a FragmentHost, or the casts fail.
 */
public final class HashtagSpan extends LinkSpan {
    public final Object callback;
    public final int kind;
    public final Object value;

    /**
     * The FragmentHost cast happens here, so a wrong screen throws at construction; text stays
     * empty for this kind.
     */
    public HashtagSpan(ListEntry entry, ListScreen screen) {
        super("");
        this.kind = 1;
        this.value = entry;
        this.callback = (FragmentHost) screen;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ClickCallback) this.callback).onHashtagClick((String) this.value);
                break;
            default:
                // The index is read at click time, so it reflects the entry's current position.
                int index = ((ListEntry) this.value).getIndex();
                ((ListScreen) ((FragmentHost) this.callback)).selectItem(index);
                break;
        }
    }

    /**
     * text keeps the url, while value keeps the tag that onClick reports.
     */
    public HashtagSpan(ClickCallback clickCallback, String tag, String url) {
        super(url);
        this.kind = 0;
        this.callback = clickCallback;
        this.value = tag;
    }
}
