package app.diff;

import media.player.core.PlayerBase;

import edit.EditOperation;
import edit.FilterOutput;

import collect.ListCollector;

import element.TextBlock;

import node.DiffItem;
import node.TextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Merges consecutive text items of the same edit type into one item before passing them to the
 * output.
 */
public final class CoalescingFilter extends PlayerBase {

    public final ArrayList<TextItem> insertions = new ArrayList<>();
    public final ArrayList<TextItem> pending = new ArrayList<>();
    public EditOperation currentType = EditOperation.MATCH;


    public CoalescingFilter(FilterOutput player) {
        super(1, player);
    }

    /**
     * Coalesces adjacent text runs in a DiffItem list.
     * Non-text items pass through unchanged.
     */
    public static List<DiffItem> coalesce(List<DiffItem> input) {
        // Lists of zero or one item come back as the same list instance, not a copy.
        if (input.size() <= 1) {
            return input;
        }

        List<DiffItem> out = new ArrayList<>();
        CoalescingFilter filter = new CoalescingFilter(
                new ListCollector(2, out));

        // Every item is fed as MATCH, so adjacent text items merge and any non-text item ends the
        // current run.
        for (DiffItem item : input) {
            filter.addItem(EditOperation.MATCH, item);
        }

        return out;
    }

    public final void flushPending() {
        if (insertions.size() > 0) {
            TextItem merged = mergeTexts(insertions);

            ((FilterOutput) player).write(currentType, merged);
            insertions.clear();
        }
        // Held items are written only outside MATCH, and with the inverse type.
        if (currentType != EditOperation.MATCH && !pending.isEmpty()) {
            TextItem merged = mergeTexts(pending);

            ((FilterOutput) player).write(currentType.getInverse(), merged);
            pending.clear();
        }
    }

    public final void addItem(EditOperation type, DiffItem item) {
        if (item instanceof TextItem) {
            TextItem text = (TextItem) item;

            if (currentType == type) {
                insertions.add(text);
            } else if (currentType == EditOperation.MATCH || type == EditOperation.MATCH) {
                flushPending();

                currentType = type;
                insertions.add(text);
            } else {
                /*
                 * Non-match type switch (e.g. DEL → INS):
                 * hold items in the pending buffer; on flush they are
                 * written with the inverse of the current type.
                 */
                pending.add(text);
            }
        } else {
            // Buffered text is written before the non-text item so output order follows input
            // order.
            flushPending();
            ((FilterOutput) player).write(type, item);
        }
    }

    public static TextItem mergeTexts(ArrayList<TextItem> items) {
        TextItem text;

        // A single item is passed on as is; several are joined, e.g. "ab" and "c" give "abc".
        if (items.size() == 1) {
            text = items.get(0);
        } else {
            StringBuilder builder = new StringBuilder();

            for (TextItem item : items) {
                builder.append(item.getText());
            }

            text = new TextBlock(builder.toString(), 0);
        }

        return text;
    }

    @Override
    public final void processItem(EditOperation type, Object item) {
        DiffItem diffItem = (DiffItem) item;
        addItem(type, diffItem);
    }

    @Override
    public final void release() {
        // Writes any buffered text before the output is finished.
        flushPending();
        ((FilterOutput) player).finish();
    }

    @Override
    public final String toString() {
        return "CoalescingFilter -> " + player;
    }
}
