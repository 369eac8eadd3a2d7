/*
 * Retries a failed emoji-pack list load on click. It calls refresh on the adapter's source with
 * the adapter's registry and its notifyDataSetChanged as the callback, so every row is bound again
 * when the source calls back.
 */
package app.actions;

import android.view.View;

import emoji.pack.ui.EmojiPackAdapter;
import emoji.pack.ui.EmojiPackViewHolder;

/**
 * The icon of the emoji-pack picker's error row (kind 1, the one the adapter makes): fetches the pack list
 * again through the adapter's source, then shows the packs.
 */
public final class RetryListener implements View.OnClickListener {
    public final EmojiPackAdapter adapter;
    public final int kind;
    public final EmojiPackViewHolder holder;

    public RetryListener(EmojiPackAdapter adapter, int kind, EmojiPackViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.source.refresh(adapter.registry, adapter::notifyDataSetChanged);
    }
}
