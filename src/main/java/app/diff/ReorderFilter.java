package app.diff;

import org.pageseeder.diffx.handler.DiffFilter;

import org.pageseeder.diffx.api.Operator;
import org.pageseeder.diffx.api.DiffHandler;

import org.pageseeder.diffx.action.Operation;

import org.pageseeder.diffx.token.EndElementToken;
import org.pageseeder.diffx.token.StartElementToken;
import org.pageseeder.diffx.token.impl.XMLEndElement;

import org.pageseeder.diffx.token.XMLToken;
import org.pageseeder.diffx.token.XMLTokenType;

import java.util.ArrayDeque;

/**
 * Buffers runs of non-match edit commands (DEL and INS) and emits them
 * in a reordered sequence. Match commands flush the buffer first.
 *
 * A stack of open frames tracks nesting depth. An end marker that does
 * not match the innermost frame is dropped, and that frame is closed
 * instead.
 */
public final class ReorderFilter extends DiffFilter<XMLToken> {

    /**
     * Starting value of lastItem; it is neither a start element nor an attribute, so the first
     * pass skips the leading-item step.
     */
    public static final IdentityToken EMPTY_ITEM = new IdentityToken();

    public final ArrayDeque<Operation<StartElementToken>> stack = new ArrayDeque<>();
    public final ArrayDeque<XMLToken> deletes = new ArrayDeque<>();
    public final ArrayDeque<XMLToken> inserts = new ArrayDeque<>();
    public Operator lastType = Operator.MATCH;
    public XMLToken lastItem = EMPTY_ITEM;
    public boolean mutated = false;

    public ReorderFilter(DiffHandler<XMLToken> target) {
        super(target);
    }

    public static boolean isEndMarker(XMLToken item) {
        return item != null && item.getType() == XMLTokenType.END_ELEMENT;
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

            XMLToken itemD;
            XMLToken itemI;

            // After a start element or an attribute, leading attributes go out first, deletes before
            // inserts.
            if (lastItem.getType() == XMLTokenType.START_ELEMENT ||
                    lastItem.getType() == XMLTokenType.ATTRIBUTE) {
                while ((itemD = deletes.peek()) != null &&
                        itemD.getType() == XMLTokenType.ATTRIBUTE) {
                    Operator type = Operator.DEL;
                    emit(type, deletes.remove());
                }

                while ((itemI = inserts.peek()) != null &&
                        itemI.getType() == XMLTokenType.ATTRIBUTE) {
                    Operator type = Operator.INS;
                    emit(type, inserts.remove());
                }
            }

            itemI = inserts.peek();
            itemD = deletes.peek();

            // An end marker that closes the innermost frame of its own operation goes first,
            // deletes before inserts.
            if (isEndMarker(itemD) &&
                    matchesHead(Operator.DEL, (EndElementToken) itemD)) {
                Operator type = Operator.DEL;
                emit(type, deletes.remove());
            } else if (isEndMarker(itemI) &&
                    matchesHead(Operator.INS, (EndElementToken) itemI)) {
                Operator type = Operator.INS;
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
            } else if (lastType == Operator.DEL && itemD != null) {
                Operator type = Operator.DEL;
                emit(type, deletes.remove());
            } else if (lastType == Operator.INS && itemI != null) {
                Operator type = Operator.INS;
                emit(type, inserts.remove());
            } else if (itemD != null) {
                Operator type = Operator.DEL;
                emit(type, deletes.remove());
            } else if (itemI != null) {
                Operator type = Operator.INS;
                emit(type, inserts.remove());
            }
        }
    }

    public final boolean matchesHead(Operator type, EndElementToken end) {
        Operation<StartElementToken> head = stack.peek();

        // An empty stack matches nothing.
        return head != null && head.operator() == type &&
                end.match(head.token());
    }

    public final void emit(Operator type, XMLToken item) {
        target.handle(type, item);
        lastType = type;
        this.lastItem = item;

        XMLTokenType itemType = item.getType();
        // A start element opens a frame for its operation; an end element closes the innermost
        // one, and is emitted only while a frame is open.
        if (itemType == XMLTokenType.START_ELEMENT) {
            stack.push(new Operation<>(type, (StartElementToken) item));
        } else if (item.getType() == XMLTokenType.END_ELEMENT) {
            stack.pop();
        }
    }

    /**
     * Emits an end marker for the innermost open frame, which closes it.
     */
    public final void emitFromStack() {
        Operation<StartElementToken> head = stack.peek();

        if (head != null) {
            StartElementToken ref = head.token();

            XMLEndElement item = new XMLEndElement(ref);
            emit(head.operator(), item);
        }
    }

    @Override
    public final void handle(Operator type, XMLToken item) {

        // DEL and INS are only queued; any other operation drains the queues first so queued edits
        // come before it.
        if (type == Operator.DEL) {
            deletes.add(item);
        } else if (type == Operator.INS) {
            inserts.add(item);
        } else {
            drain();

            // An end marker passed through directly must close a MATCH frame.
            if (item.getType() == XMLTokenType.END_ELEMENT && !matchesHead(Operator.MATCH, (EndElementToken) item)) {
                /* end marker not matching the head frame,
                   swallow it and close the head frame instead */
                emitFromStack();
            } else {
                emit(type, item);
            }
        }
    }

    @Override
    public final void end() {
        drain();

        // Closes every frame still open, innermost first.
        while (!stack.isEmpty()) {
            emitFromStack();
        }
    }
}
