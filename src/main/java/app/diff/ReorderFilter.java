package app.diff;

import media.player.core.PlayerBase;

import edit.EditOperation;
import edit.FilterOutput;

import frame.EditFrame;

import element.SkipItem;
import element.ItemRef;

import node.DiffItem;

import java.util.ArrayDeque;

/**
 * Buffers runs of non-match edit commands (DEL and INS) and emits them
 * in a reordered sequence. Match commands flush the buffer first.
 *
 * A stack of open frames tracks nesting depth. An end marker that does
 * not match the innermost frame is dropped, and that frame is closed
 * instead.
 */
public final class ReorderFilter extends PlayerBase {

    /**
     * Starting value of lastItem; its type is neither 4 nor 2, so the first pass skips the
     * leading-item step.
     */
    public static final IdentityToken EMPTY_ITEM = new IdentityToken();

    public final ArrayDeque<EditFrame> stack = new ArrayDeque<>();
    public final ArrayDeque<DiffItem> deletes = new ArrayDeque<>();
    public final ArrayDeque<DiffItem> inserts = new ArrayDeque<>();
    public EditOperation lastType = EditOperation.MATCH;
    public DiffItem lastItem = EMPTY_ITEM;
    public boolean mutated = false;

    public ReorderFilter(FilterOutput player) {
        super(1, player);
    }

    public static boolean isEndMarker(DiffItem item) {
        return item != null && item.getType() == 5;
    }

    /**
     * Drains buffered items through the reorder state machine.
     */
    public final void drain() {
        while (true) {
            boolean idleD = deletes.isEmpty();
            // Each pass removes at least one queued item, so the loop ends once both queues are
            // empty.
            boolean idleI = inserts.isEmpty();

            if (idleD && idleI) {
                break;
            }

            DiffItem itemD;
            DiffItem itemI;

            // After an item of type 4 or 2, leading type-2 items go out first, deletes before
            // inserts.
            if (lastItem.getType() == 4 ||
                    lastItem.getType() == 2) {
                while ((itemD = (DiffItem) deletes.peek()) != null &&
                        itemD.getType() == 2) {
                    EditOperation type = EditOperation.DEL;
                    emit(type, deletes.remove());
                }

                while ((itemI = (DiffItem) inserts.peek()) != null &&
                        itemI.getType() == 2) {
                    EditOperation type = EditOperation.INS;
                    emit(type, inserts.remove());
                }
            }

            itemI = (DiffItem) inserts.peek();
            itemD = (DiffItem) deletes.peek();

            // An end marker that closes the innermost frame of its own operation goes first,
            // deletes before inserts.
            if (isEndMarker(itemD) &&
                    matchesHead(EditOperation.DEL, (SkipItem) itemD)) {
                EditOperation type = EditOperation.DEL;
                emit(type, deletes.remove());
            } else if (isEndMarker(itemI) &&
                    matchesHead(EditOperation.INS, (SkipItem) itemI)) {
                EditOperation type = EditOperation.INS;
                emit(type, inserts.remove());
            } else if (isEndMarker(itemD)) {
                mutated = true;

                /* queued delete end marker not matching the head frame --
                   close the head frame, drop the marker */
                emitFromStack();

                deletes.remove();
            } else if (isEndMarker(itemI)) {
                mutated = true;

                /* queued insert end marker -- symmetric
                   to the delete case above */
                emitFromStack();

                inserts.remove();
            } else if (lastType == EditOperation.DEL && itemD != null) {
                EditOperation type = EditOperation.DEL;
                emit(type, deletes.remove());
            } else if (lastType == EditOperation.INS && itemI != null) {
                EditOperation type = EditOperation.INS;
                emit(type, inserts.remove());
            } else if (itemD != null) {
                EditOperation type = EditOperation.DEL;
                emit(type, deletes.remove());
            } else if (itemI != null) {
                EditOperation type = EditOperation.INS;
                emit(type, inserts.remove());
            }
        }
    }

    public final boolean matchesHead(EditOperation type, SkipItem end) {
        EditFrame head = stack.peek();

        // An empty stack matches nothing.
        return head != null && head.operation == type &&
                end.matches((ItemRef) head.item);
    }

    public final void emit(EditOperation type, DiffItem item) {
        ((FilterOutput) player).write(type, item);
        lastType = type;
        this.lastItem = item;

        int itemType = item.getType();
        // Type 4 opens a frame for its operation; type 5 closes the innermost one, and is emitted
        // only while a frame is open.
        if (itemType == 4) {
            stack.push(new EditFrame(type, (ItemRef) item));
        } else if (item.getType() == 5) {
            stack.pop();
        }
    }

    /**
     * Emits an end marker for the innermost open frame, which closes it.
     */
    public final void emitFromStack() {
        EditFrame head = stack.peek();

        if (head != null) {
            ItemRef ref = (ItemRef) head.item;

            SkipItem item = new SkipItem(ref);
            emit(head.operation, item);
        }
    }

    @Override
    public final void processItem(EditOperation type, Object data) {
        DiffItem item = (DiffItem) data;

        // DEL and INS are only queued; any other operation drains the queues first so queued edits
        // come before it.
        if (type == EditOperation.DEL) {
            deletes.add(item);
        } else if (type == EditOperation.INS) {
            inserts.add(item);
        } else {
            drain();

            // An end marker passed through directly must close a MATCH frame.
            if (item.getType() == 5 && !matchesHead(EditOperation.MATCH, (SkipItem) item)) {
                /* end marker not matching the head frame,
                   swallow it and close the head frame instead */
                emitFromStack();
            } else {
                emit(type, item);
            }
        }
    }

    @Override
    public final void release() {
        drain();

        // Closes every frame still open, innermost first.
        while (!stack.isEmpty()) {
            emitFromStack();
        }
    }
}
