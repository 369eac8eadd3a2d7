/*
 * Keeps item selection state for a list managed by a SelectionHost: toggling, selecting and
 * deselecting items, and saving or restoring selected ids through an Android Bundle. Bulk work is
 * handed to host.execute as task objects that receive this tracker or an IndexSet to fill. Whether
 * anything can be toggled depends on selectionEnabled and multiSelect, which callers set directly.
 */
package app.selection;

import app.view.SynchronousResult;

import adapter.SelectionHost;
import adapter.ItemHolder;
import adapter.SelectionListener;

import item.ItemInfo;
import item.UnselectTask;

import serial.SerializerFactory;

import registry.Registry;

import android.os.Bundle;
import android.view.View;

import java.util.Iterator;

import model.SelectionItem;

import callback.SelectionCallback;

import restore.LongSelectionTask;

import util.IndexSet;
import util.SetIterator;

public final class SelectionTracker
        implements SelectionListener {

    public static final int SELECTION_NONE = 0;

    /**
     * Every lookup, task run, commit and invalidation goes through this host.
     */
    public final SelectionHost host;

    public boolean multiSelect;
    /**
     * Starts false, so toggleSelection ignores every call until a caller sets it.
     */
    public boolean selectionEnabled;

    static {
        // Runs once at class initialisation, registering a serializer factory under this class in
        // the shared registry.
        SerializerFactory factory = new SerializerFactory(1);

        Registry.factories.put(SelectionTracker.class, factory);
    }

    public SelectionTracker(SelectionHost host) {
        this.host = host;
        this.multiSelect = true;
    }

    @Override
    public final void onItemsChanged(int start, int count) {
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onReset() {
    }

    public final void clearAll() {
        SynchronousResult result =
                new SynchronousResult(
                        12, this);

        // The task runs first and the host commits afterwards; toggleSelection calls this before
        // handling a toggle that has no view.
        host.execute(result, 0, false);
        host.commit();
    }

    @Override
    public final void toggleSelection(View view, int position,
                                      SelectionItem selection) {
        if (selectionEnabled && selection.isSelectable()) {
            final boolean selected = selection.selected;
            // An already selected item can only be toggled off when multiSelect is on; unselected
            // items always pass this check.
            if (!selected || multiSelect) {
                final SelectionHost host = this.host;

                // Without a view, everything is cleared first; a previously selected item is then
                // fetched again and deselected, and an unselected one is selected through
                // refreshItem.
                if (view == null) {
                    clearAll();
                    if (selected) {
                        selection = host.getItem(position);
                        if (null != selection) {
                            deselectItem(selection, position, null);
                        }
                    } else {
                        refreshItem(this, position, 6);
                    }
                } else {
                    IndexSet set = new IndexSet(0);

                    SynchronousResult result =
                            new SynchronousResult(
                                    13, set);

                    host.execute(result, 0, false);
                    // The host fills the set, the toggled item is taken out, and the remaining
                    // items go to an UnselectTask.
                    set.remove(selection);

                    UnselectTask task = new UnselectTask(set, 11, this);
                    host.execute(task, 0, false);

                    final boolean state = !selected;

                    // The flag and the view change directly here; unlike the other paths, the
                    // position is not invalidated.
                    selection.selected = state;
                    view.setSelected(state);
                }
            }
        }
    }

    /**
     * Saves the ids of the selected items into the bundle, under a key
     * suffixed with the given name.
     *
     * @param activityName suffix of the bundle key.
     * @param state        optional bundle into which the selection state is saved.
     */
    public final void saveState(String activityName, Bundle state) {
        // A null bundle is left unchanged.
        if (state == null) {
            return;
        }

        IndexSet set = new IndexSet(0);
        SynchronousResult result =
                new SynchronousResult(
                        13, set);

        host.execute(result, 0, false);

        int position = 0;
        // Sized from the filled set, so each iterated item's id lands in its own slot.
        final long[] indices = new long[set.size];
        SetIterator<SelectionItem> iterator = new SetIterator<>(set);
        while (iterator.hasNext()) {
            indices[position++] = iterator.next().id;
        }

        // The key is the fixed prefix plus the suffix, e.g. "Main" gives "bundle_selectionsMain";
        // restoreState must use the same suffix.
        state.putLongArray("bundle_selections".concat(activityName), indices);
    }

    /**
     * Hands each selection id saved under the suffixed key back to the
     * host as a task.
     *
     * @param activityName suffix of the bundle key.
     * @param state        optional bundle from which the selection state is restored.
     */
    public final void restoreState(String activityName, Bundle state) {
        if (state != null) {
            long[] indices = state.getLongArray("bundle_selections".concat(activityName));
            if (indices != null) {
                for (long id : indices) {
                    LongSelectionTask task =
                            new LongSelectionTask(id, this);

                    host.execute(task, 0, true);
                }
            }
        }
    }

    /**
     * Clears the selection of the item, removes it through the iterator
     * if one is given and refreshes its position.
     */
    public final void deselectItem(SelectionItem item, int position,
                            Iterator<SelectionItem> iterator) {
        item.selected = false;

        // The iterator must be positioned on this item, since remove() drops the element last
        // returned.
        if (iterator != null) {
            iterator.remove();
        }

        if (position >= 0) {
            host.invalidateItem(position);
        }
    }

    public final void selectItem(ItemHolder holder, SelectionItem selection,
                          int position, boolean notify,
                          boolean skipUnselectable) {
        // Only an unselectable item with skipUnselectable set is skipped; refreshItem passes
        // false, so it selects even unselectable items.
        if (! (skipUnselectable && !selection.isSelectable())) {
            final boolean state = true;
            final SelectionHost host = this.host;

            selection.selected = state;
            host.invalidateItem(position);
            if (notify) {
                // The callback is optional and receives no view, only the holder, item and
                // position.
                final SelectionCallback callback = host.callback;
                if (null != callback) {
                    callback.onSelectionChanged(null, holder,
                            selection, position);
                }
            }
        }
    }

    /**
     * Marks the item at the position as selected without notifying the
     * callback.
     */
    public static void refreshItem(SelectionTracker selector,
                                    int position, int typesMask) {
        SelectionHost host = selector.host;
        ItemInfo info = host.getItemInfo(position);
        SelectionItem item = (SelectionItem) info.item;

        // Nothing is selected unless the host supplies both an item and a holder for the position.
        if (null != item) {
            ItemHolder holder = (ItemHolder) info.holder;
            if (null != holder) {
                selector.selectItem(holder, item, position, false, false);
            }
        }
    }
}
