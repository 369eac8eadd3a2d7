/*
 * Merges consecutive text tokens of a diff stream into single tokens for the wrapped target, while
 * other tokens pass through once buffered text is written. Text with the current operator collects
 * in run, text with the opposite edit operator in pending; a switch to or from MATCH, a non-text
 * token or end() flushes both, run first.
 */
package app.diff;

import org.pageseeder.diffx.handler.DiffFilter;

import org.pageseeder.diffx.api.Operator;
import org.pageseeder.diffx.api.DiffHandler;

import org.pageseeder.diffx.token.impl.CharactersToken;

import org.pageseeder.diffx.token.XMLToken;
import org.pageseeder.diffx.token.TextToken;

import java.util.ArrayList;
import java.util.List;

public final class CoalescingFilter extends DiffFilter<XMLToken> {

    public final ArrayList<TextToken> run = new ArrayList<>();
    public final ArrayList<TextToken> pending = new ArrayList<>();
    public Operator currentType = Operator.MATCH;


    public CoalescingFilter(DiffHandler<XMLToken> target) {
        super(target);
    }

    /**
     * Coalesces adjacent text runs in a XMLToken list.
     * Non-text items pass through unchanged.
     */
    public static List<XMLToken> coalesce(List<XMLToken> input) {
        // Lists of zero or one token are returned as the same list, not a copy.
        if (input.size() <= 1) {
            return input;
        }

        List<XMLToken> out = new ArrayList<>();
        // The target ignores the operator and only collects tokens, since every input is fed as
        // MATCH.
        CoalescingFilter filter = new CoalescingFilter(
                (operator, token) -> out.add(token));

        for (XMLToken item : input) {
            filter.addItem(Operator.MATCH, item);
        }
        // Needed because a trailing text run stays buffered until flushed.
        filter.flushPending();

        return out;
    }

    public final void flushPending() {
        if (run.size() > 0) {
            TextToken merged = mergeTexts(run);

            target.handle(currentType, merged);
            run.clear();
        }
        // Pending is only written while the current operator is an edit, and then with that
        // operator flipped.
        if (currentType != Operator.MATCH && !pending.isEmpty()) {
            TextToken merged = mergeTexts(pending);

            target.handle(currentType.flip(), merged);
            pending.clear();
        }
    }

    public final void addItem(Operator type, XMLToken item) {
        if (item instanceof TextToken) {
            TextToken text = (TextToken) item;

            // Example: DEL "a", INS "b", DEL "c" leaves run [a, c] and pending [b], so a flush
            // writes DEL "ac" and then "b" with the flipped operator.
            if (currentType == type) {
                run.add(text);
            } else if (currentType == Operator.MATCH || type == Operator.MATCH) {
                flushPending();

                currentType = type;
                run.add(text);
            } else {
                /*
                 * Non-match type switch (e.g. DEL → INS):
                 * hold items in the pending buffer; on flush they are
                 * written with the inverse of the current type.
                 */
                pending.add(text);
            }
        } else {
            flushPending();
            target.handle(type, item);
        }
    }

    public static TextToken mergeTexts(ArrayList<TextToken> items) {
        TextToken text;

        // A single token is returned as is, and several are concatenated into a new
        // CharactersToken; callers pass only non-empty lists.
        if (items.size() == 1) {
            text = items.get(0);
        } else {
            StringBuilder builder = new StringBuilder();

            for (TextToken item : items) {
                builder.append(item.getCharacters());
            }

            text = new CharactersToken(builder.toString());
        }

        return text;
    }

    @Override
    public final void handle(Operator type, XMLToken item) {
        addItem(type, item);
    }

    @Override
    public final void end() {
        flushPending();
        target.end();
    }

    @Override
    public final String toString() {
        return "CoalescingFilter -> " + target;
    }
}
