/*
 * Diffs two XML token sequences with the greedy Myers search and streams the edit script to a
 * DiffHandler. The forward pass raises the edit count d one round at a time, keeps the furthest x
 * of each diagonal in V, and after each round copies the live part of V into a Frontier. An
 * XMLStackMap keeps a stack of open start elements for each diagonal, and its accept may refuse an
 * edit or a match there. The walk back turns the frontiers into Steps from (N, M) to the origin,
 * and the last loop replays them as DEL, INS and MATCH calls.
 */
package app.diff;

import path.Direction;
import path.Frontier;
import path.Point;
import path.Step;

import app.xml.XmlSequence;

import org.pageseeder.diffx.action.Operation;
import org.pageseeder.diffx.algorithm.XMLStackMap;
import org.pageseeder.diffx.api.DiffHandler;
import org.pageseeder.diffx.api.Operator;
import org.pageseeder.diffx.token.EndElementToken;
import org.pageseeder.diffx.token.StartElementToken;
import org.pageseeder.diffx.token.XMLToken;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

/**
 * The diff algorithm of SubtitleHelper kind 15, which R8 merged into that class; its other kinds are
 * library code.
 */
public final class MyersGreedyXMLAlgorithm {

    /**
     * Greedy shortest-edit-script search over the token lists of two XmlSequence inputs. Matches,
     * inserts and deletes go to output in order from the start of both sequences, bracketed by
     * ReorderFilter start and end. Throws when no path reaches (N, M) within N + M edits.
     */
    public void computeDiff(List o, List n, DiffHandler<XMLToken> output)
    {
        // Both inputs must be XmlSequence; any other List fails here with ClassCastException.
        final int N = ((XmlSequence) o).tokens.size();
        final int M = ((XmlSequence) n).tokens.size();

        // The greatest distance we might have to look
        final int MAX = N + M;
        // With both sequences empty MAX is 0, and an offset of 0 would leave V one slot long, so
        // the seed write below would go out of bounds; offset 1 gives three slots.
        final int offset = MAX > 0 ? MAX : 1;
        // V[k + offset] holds the furthest x reached on diagonal k = x - y, and k runs from -MAX
        // to MAX.
        final int[] V = new int[offset * 2 + 1];
        // Seeds diagonal 1 so that d = 0 starts at x = 0 on diagonal 0 by taking the "down"
        // branch.
        V[1 + offset] = 0;

        // D gets one entry per round, so D.get(d) is the frontier as it stood after round d; the
        // walk back indexes it that way.
        List<Frontier> D = new ArrayList<>();

        XMLStackMap stackMap = new XMLStackMap();
        stackMap.previous = new HashMap<>();
        stackMap.current = new HashMap<>();

        Operator match = Operator.MATCH;
        Operator insert = Operator.INS;
        Operator delete = Operator.DEL;

        // Indicates if we found a solution
        boolean sol = false;

        // For each "distance"
        for (int d = 0; d <= MAX; d++) {
            // previous holds the per-diagonal edit stacks from round d - 1 and current collects
            // those of round d. Each diagonal copies the stack of the diagonal it came from, so
            // rounds never share a deque.
            stackMap.previous = stackMap.current;
            // Round d fills d + 1 diagonals and round d - 1 filled d, hence a capacity of one more
            // than before.
            stackMap.current = new HashMap<>(stackMap.previous.size() + 1);

            // k takes every other diagonal: for d = 2 it is -2, 0 and 2, the only diagonals two
            // edits can reach.
            for (int k = -d; k <= d; k += 2) {
                // At the edges the missing neighbour reads as 0 and is not taken from V, since
                // round d - 1 wrote only diagonals -(d-1)..d-1. Except at d = 0, whose start is
                // (0, 0), the move rule never uses that 0.
                int left = k != -d ? V[k - 1 + offset] : 0;
                int x = k != d ? V[k + 1 + offset] : 0;

                // Down (insertion) or right (deletion)?
                boolean moveDown = k == -d || (k != d && left < x);

                ArrayDeque<Operation<StartElementToken>> stack = new ArrayDeque<>();
                // The new stack begins as a copy of the stack of the diagonal the step comes from:
                // k + 1 for a move down, k - 1 for a move right.
                Deque<Operation<StartElementToken>> stackPrev = stackMap.previous.get(moveDown ? k + 1 : k - 1);
                if (stackPrev != null) {
                    stack.addAll(stackPrev);
                }
                // Track path
                stackMap.current.put(k, stack);

                // Example for d = 1: k = -1 must go down, keeping x = V[0] from round 0 with y = x
                // + 1, while k = 1 must go right to x = V[0] + 1 with y = x - 1.
                if (!moveDown) {
                    x = left + 1;
                }
                // x - y = k fixes y, so x = 3 on diagonal 1 gives y = 2.
                int y = x - k;

                XMLToken content = null;
                // A move down takes new token y - 1 and a move right takes old token x - 1. When
                // that index falls outside its sequence, content stays null and no edit is
                // recorded or checked, as at the round-0 start (0, 0).
                if (moveDown ? y > 0 && y <= M : x > 0 && x <= N) {
                    content = moveDown
                            ? ((XmlSequence) n).get(y - 1)
                            : ((XmlSequence) o).get(x - 1);
                }

                // The visitor may veto the edit; a vetoed step is undone below and no diagonal is
                // followed from it.
                if (content == null || stackMap.accept(k, moveDown ? insert : delete, content)) {
                    if (content != null) {
                        Operator type = moveDown ? insert : delete;

                        // Resolve the change on the stack from the current buffer
                        Deque<Operation<StartElementToken>> stack2 = stackMap.current.get(k);
                        if (content instanceof StartElementToken) {
                            // Start elements push an edit frame and end elements pop the latest
                            // one, so an end closes what its start opened.
                            stack2.push(new Operation<>(type, (StartElementToken) content));
                        }
                        if (content instanceof EndElementToken) {
                            // pop removes the frame that the matching start pushed; ArrayDeque.pop
                            // throws NoSuchElementException when this diagonal's stack is empty.
                            stack2.pop();
                        }
                    }

                    // Follow the diagonal while the items match
                    for (; x < N && y < M; x++, y++) {
                        XmlSequence oldItems = (XmlSequence) o;
                        // The run stops at the first unequal pair or at the first match that
                        // accept refuses, leaving x and y on that pair.
                        if (!oldItems.get(x).equals(((XmlSequence) n).get(y))
                                || !stackMap.accept(k, match, oldItems.get(x))) {
                            break;
                        }
                        XMLToken matched = oldItems.get(x);
                        Deque<Operation<StartElementToken>> stack3 = stackMap.current.get(k);
                        if (matched instanceof StartElementToken) {
                            stack3.push(new Operation<>(match, (StartElementToken) matched));
                        }
                        if (matched instanceof EndElementToken) {
                            stack3.pop();
                        }
                    }
                } else {
                    // A refused deletion takes back its x step and a refused insertion its y step,
                    // so x stays at the neighbour's value, which V[k] then records.
                    if (!moveDown) {
                        x--;
                    }
                    if (moveDown) {
                        y--;
                    }
                }

                // Written after the run, so the next round reads this round's furthest x for
                // diagonal k.
                V[k + offset] = x;

                // Reaching (N, M) ends both loops; the snapshot for this d is still taken before
                // the outer break.
                if (x >= N && y >= M) {
                    sol = true;
                    break;
                }
            }

            // Each round stores V over diagonals -w..w, with w = d and a minimum of 1. For d = 0
            // that is the three entries V[offset - 1 .. offset + 1]; for d = 3 it is seven
            // entries.
            int valueSnapshotLength = d == 0 ? d + 1 : d;

            // w never exceeds offset while d stays within MAX, so the copy below cannot read
            // outside V.
            if (valueSnapshotLength > offset) {
                throw new IllegalArgumentException(
                        "D cannot exceed the maximum number of end points");
            }
            // Example: d = 3 with offset = 10 gives w = 3 and copies V[7..13], the seven values of
            // diagonals -3..3.
            final int D_LENGTH = valueSnapshotLength * 2 + 1;

            int[] values = new int[D_LENGTH];
            System.arraycopy(V, offset - valueSnapshotLength, values, 0, D_LENGTH);
            // Each Frontier needs a copy because later rounds overwrite V, and the walk back needs
            // the values of each round as they were.
            D.add(new Frontier(valueSnapshotLength, 0, values));

            // Stop looking for solutions at this "depth"
            if ( sol ) {
                break;
            }
        }

        if ( !sol ) {
            throw new IllegalStateException(
                    "Unable to find a solution!");
        }

        // Walk the snapshots back from the end point to the origin
        List<Step> page = new ArrayList<>();
        // The walk starts at the end point with the snapshot of the round that reached it.
        Point p = new Point(N, M);
        int d = D.size() - 1;

        // Walks from (N, M) back to the origin using one snapshot per d, newest first. The
        // endpoint of every step is checked against the snapshot, and a mismatch throws instead of
        // emitting a wrong script.
        while (p.x > 0 || p.y > 0) {
            int px = p.x;
            int py = p.y;
            final Frontier frontier = D.get(d);

            int k = px - py;
            // V0 is the snapshot's furthest x on p's diagonal and u is the y that goes with it.
            // Both must equal p, so p has to be an end that round d reached.
            int V0 = frontier.valueAt(k);
            int u = V0 - k;

            if (V0 != px || u != py) {
                throw new IllegalStateException(
                        "No solution for d:" + d + " k:" + k
                                + " p:"
                                + p
                                + " V:( "
                                + V0 + ", "
                                + u + " )");
            }

            // Same down/right rule as the forward pass, applied to the snapshot so the walk back
            // retraces the exact choice made going forward.
            boolean moveDown = k == -d || (k != d && frontier.valueAt(k - 1) < frontier.valueAt(k + 1));

            // The step begins where diagonal prevK ended. The round-d snapshot still holds that
            // value from round d - 1, because round d writes only diagonals of its own parity.
            int prevK = moveDown ? k + 1 : k - 1;
            int V2 = frontier.valueAt(prevK);
            int p2y = V2 - prevK;

            int startX = moveDown ? V2 : V2 + 1;
            // count is the length of the matching run after the single edit. On diagonal k both
            // differences are equal, so min picks either. Example: p = (5, 3) and k = 2, with a
            // move right from V2 = 3, give startX = 4 and count = min(1, 1) = 1.
            int count = Math.min(px - startX, py - (startX - k));

            Direction direction = moveDown ? Direction.DOWN : Direction.RIGHT;
            Step s = new Step(V2, p2y, direction, count);

            if (s.count == 1) {
                // A down step starting on diagonal 1 at x = 0, as when round 0 reads the seeded
                // value, gets y = -1. With a count of 1 it is moved to y = 0 with count 0.
                if (direction == Direction.DOWN && s.x == 0) {
                    int s2 = s.y;
                    if (s2 == -1) {
                        s2++;
                        s.y = s2;
                        s.count = 0;
                    }
                }
                if (direction == Direction.UP && s.x == px) {
                    int s3 = s.y;
                    if (s3 == py + 1) {
                        s3--;
                        s.y = s3;
                        s.count = 0;
                    }
                }
            }

            boolean vertical = direction.vertical;
            int endX = vertical ? s.diagX() + s.extra : s.diagX() - s.extra;
            int endY = vertical ? s.diagY() + s.extra : s.diagY() - s.extra;
            if (endX != px || endY != py) {
                throw new IllegalStateException(
                        "Missed solution for d:" + d + " k:" + k + " p:"
                                + p
                                + " V:( "
                                + V0 + ", "
                                + u + " )");
            }

            // Coalesce a run of consecutive steps of the same type
            if (page.size() > 0) {
                Step first = page.get(0);
                // Steps merge only when they share a direction, both counts are nonzero and
                // neither has extra. The merged step takes the smaller x and y for vertical
                // directions and the larger ones for the others.
                if (first.direction == direction &&
                        first.count > 0 && s.count > 0 &&
                        first.extra == 0 && s.extra == 0) {
                    first.count += s.count;
                    first.extra += s.extra;
                    if (first.direction.vertical) {
                        first.x = Math.min(first.x, s.x);
                        first.y = Math.min(first.y, s.y);
                    } else {
                        first.x = Math.max(first.x, s.x);
                        first.y = Math.max(first.y, s.y);
                    }
                } else {
                    // Steps are prepended because the walk runs backward, so page reads from the
                    // origin to (N, M).
                    page.add(0, s);
                }
            } else {
                page.add(0, s);
            }

            // Go to the start
            p = new Point(s.x, s.y);
            d--;
        }

        ReorderFilter reorderFilter = new ReorderFilter(output);
        reorderFilter.start();

        for (Step step : page) {
            Direction direction = step.direction;
            boolean vertical = direction.vertical;
            Operator type = direction.operation;
            XmlSequence op = (XmlSequence) o;
            XmlSequence np = (XmlSequence) n;

            if (vertical) {
                int startX = step.x;
                int startY = step.y;
                int endX = step.diagX();
                int endY = step.diagY();
                // For vertical steps the edits come before the matching run; for the other
                // direction the run is emitted first.
                int snakeEnd = direction.vertical ? step.diagX() + step.extra : step.diagX() - step.extra;

                // A deletion step with a nonzero count emits one DEL per old token from x up to
                // its diagonal point; an insertion step does the same with new tokens and INS.
                if ((type == delete ? step.count : 0) > 0) {
                    for (; startX < endX; startX++) {
                        reorderFilter.handle(delete, op.get(startX));
                    }
                } else if ((type == insert ? step.count : 0) > 0) {
                    for (; startY < endY; startY++) {
                        reorderFilter.handle(insert, np.get(startY));
                    }
                }
                // The matched run after the edits spans x from the diagonal point to snakeEnd and
                // is emitted as MATCH of the old tokens.
                if (step.extra > 0) {
                    for (; endX < snakeEnd; endX++) {
                        reorderFilter.handle(match, op.get(endX));
                    }
                }
                continue;
            }

            // vertical is false in this branch, so snakeStart lies extra positions before the
            // diagonal point, and that run is emitted before the edits.
            int snakeStart = vertical ? step.diagX() + step.extra : step.diagX() - step.extra;
            int endX = step.diagX();
            int endY = step.diagY();
            int startX = step.x;
            int startY = step.y;

            if (step.extra > 0) {
                for (; snakeStart < endX; snakeStart++) {
                    reorderFilter.handle(match, op.get(snakeStart));
                }
            }
            // After the run, a deletion emits old tokens from the diagonal point up to the step's
            // x, and an insertion emits new tokens from the diagonal point up to its y.
            if ((type == delete ? step.count : 0) > 0) {
                for (; endX < startX; endX++) {
                    reorderFilter.handle(delete, op.get(endX));
                }
                continue;
            }
            if ((type == insert ? step.count : 0) > 0) {
                for (; endY < startY; endY++) {
                    reorderFilter.handle(insert, np.get(endY));
                }
            }
        }
        reorderFilter.end();
    }

    @Override
    public String toString() {
        return "MyersGreedyXMLAlgorithm";
    }
}
