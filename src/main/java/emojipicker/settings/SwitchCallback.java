/*
 * Turns one-argument calls into many unrelated actions: the constructor fixes an integer kind and
 * a target, and invoke casts both the argument and the target to the types that kind expects
 * before acting. The actions are closing a pipe reader, resuming or completing async waiters and
 * futures, and updating per-load-type paging state. Others report load-state transitions to a
 * change tracker, dispatch load states to listeners, filter events by load type and slice strings.
 * The rest style icon drawables from attributes, render type projections, read paged items, format
 * collection elements and forward a string to a preference. Most kinds return Unit.INSTANCE, while
 * some return a Boolean, String or item. A kind paired with a target or argument of another type
 * fails with ClassCastException at call time.
 */
package emojipicker.settings;

import errors.UnknownStateException;

import core.InitFailure;
import core.Unit;

import collection.CollectionView;

import app.cache.BooleanResult;
import app.cache.Completion;
import app.cache.EventBus;
import app.cache.LoadEvent;
import app.cache.LoadStateHolder;
import app.cache.LoadStates;
import app.cache.LoadType;
import app.cache.LoadTypeEntry;
import app.cache.LoadedState;
import app.cache.Ordering;
import app.cache.ValueResult;

import app.view.SynchronousResult;

import future.SettableFuture;

import dispatch.DispatchTask;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.Log;

import androidx.preference.DialogPreference;

import tracking.ChangeTracker;

import callback.SelectionCallback;

import drawable.IconicsColorSpec;
import drawable.IconicsDrawable;
import drawable.IconicsGlobals;

import base.Lambda;
import base.Objects2;
import base.Preconditions;

import de.c1710.filemojicompat_ui.views.picker.preference.EmojiPickerPreference;

import state.LoadState;

import icons.IconData;
import icons.IconSet;
import icons.Iconics;

import ranges.IndexSpan;
import ranges.TextRange;

import logging.Logger;

import typing.TypeProjection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import async.Continuation;

import completion.Completer;

import jobs.Result;

import handler.DefaultResponseHandler;

import bytes.Defaults;

import paging.PagingSource;

import enums.Variance;

import pipe.Pipe;

// Single-argument callback whose behaviour is selected by kind.
public final class SwitchCallback extends Lambda implements SelectionCallback {
    /**
     * Values 0 through 15 each have their own case, and any other value runs the default pipe
     * branch.
     */
    public final int kind;
    /**
     * Its required type depends on kind and is checked only by the cast inside invoke.
     */
    public final Object target;

    public SwitchCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p0) {
        // These locals serve several cases: refreshType for 12 to 14, matched as the false result
        // of the predicate kinds, and nowLoading as a flag that only case 11 lowers.
        LoadType refreshType = LoadType.REFRESH;
        Preconditions projectedType = null;
        boolean matched = false;
        final Unit instance = Unit.INSTANCE;
        int nowLoading = 1;
        Object target = this.target;
        switch (this.kind) {
            default: {
                // The cast makes this branch accept only an IOException; the pipe's reader is
                // marked closed whatever the exception says.
                IOException exception = (IOException) p0;
                byte[] buffer = Defaults.buffer;
                ((Pipe) target).readerClosed = true;
                return instance;
            }
            case 15: {
                Throwable throwable = (Throwable) p0;
                ((Continuation) target).resume(instance);
                return instance;
            }
            case 14: {
                LoadTypeEntry entry = (LoadTypeEntry) p0;
                // The snapshot is taken before the loaded slots are cleared, so the checks below
                // see the states as they were.
                LoadStates snapshot = entry.snapshot();
                boolean refreshFailed = snapshot.refresh instanceof LoadedState;
                LoadedState[] loaded = entry.loaded;
                int length = loaded.length;
                for (int i = 0; i < length; i++) {
                    loaded[i] = null;
                }
                ArrayList list = (ArrayList) target;
                // When the refresh state was a LoadedState, only REFRESH goes into the list, but
                // append and prepend are still marked. Example: refresh not loaded, append and
                // prepend loaded gives a list with APPEND then PREPEND.
                if (refreshFailed) {
                    list.add(refreshType);
                    entry.states[0] = 1;
                }
                if (snapshot.append instanceof LoadedState) {
                    LoadType appendType = LoadType.APPEND;
                    if (!refreshFailed) {
                        list.add(appendType);
                    }
                    entry.mark(appendType);
                }
                if (snapshot.prepend instanceof LoadedState) {
                    LoadType prependType = LoadType.PREPEND;
                    if (!refreshFailed) {
                        list.add(prependType);
                    }
                    entry.mark(prependType);
                }
                return instance;
            }
            case 13: {
                LoadTypeEntry entry = (LoadTypeEntry) p0;
                // Slot 0 of loaded takes a LoadedState wrapping the target's value. The result is
                // true when latest() is non-null and false otherwise.
                entry.mark(refreshType);
                LoadedState state = new LoadedState(((ValueResult) target).value);
                entry.loaded[0] = state;
                return entry.latest() != null ? true : matched;
            }
            case 12: {
                LoadTypeEntry entry = (LoadTypeEntry) p0;
                entry.mark(refreshType);
                boolean reset = ((BooleanResult) target).value;
                int[] states = entry.states;
                // A true flag sets all three states to 2 and empties the history. A false flag
                // sets only slots 1 and 2 to 1 and leaves slot 0 as it was.
                if (reset) {
                    states[0] = 2;
                    states[1] = 2;
                    states[2] = 2;
                    entry.history.clear();
                } else {
                    states[1] = 1;
                    states[2] = 1;
                }
                LoadedState[] loaded = entry.loaded;
                // Both paths drop the loaded states for slots 1 and 2 and keep slot 0.
                loaded[1] = null;
                loaded[2] = null;
                return entry.latest() != null ? true : matched;
            }
            case 11: {
                LoadStateHolder holder = (LoadStateHolder) p0;
                ChangeTracker tracker = (ChangeTracker) target;
                LoadState current = (LoadState) tracker.current;
                LoadState next = holder.state;
                // Equal states make no tracker call and leave current unchanged.
                if (!Objects2.equal(current, next)) {
                    LoadState previous = (LoadState) tracker.current;
                    int wasLoading;
                    // A state counts as shown when it is an Ordering or a LoadedState.
                    if (!(previous instanceof Ordering) && !(previous instanceof LoadedState)) {
                        wasLoading = 0;
                    } else {
                        wasLoading = 1;
                    }
                    if (!(next instanceof Ordering) && !(next instanceof LoadedState)) {
                        nowLoading = 0;
                    }
                    // Shown to hidden reports a removal at position 0, and hidden to shown an
                    // insertion. Shown to a different shown state reports a change, and hidden to
                    // hidden reports nothing while still updating current.
                    if (wasLoading != 0 && nowLoading == 0) {
                        tracker.onRemoved(0);
                    } else if (nowLoading != 0 && wasLoading == 0) {
                        tracker.onInserted(0);
                    } else if (wasLoading != 0 && nowLoading != 0) {
                        tracker.onChanged(0);
                    }
                    tracker.current = next;
                }
                return instance;
            }
            case 10: {
                Throwable throwable = (Throwable) p0;
                ((Completion) target).complete(null);
                return instance;
            }
            case 9: {
                Throwable throwable = (Throwable) p0;
                ((Result) ((DefaultResponseHandler) target).result).complete(null);
                return instance;
            }
            case 8: {
                LoadStateHolder holder = (LoadStateHolder) p0;
                EventBus bus = (EventBus) target;
                // When the check returns false, listeners run synchronously in list order. A
                // CopyOnWriteArrayList iterates a snapshot, so listeners added or removed during
                // dispatch do not disturb this loop.
                if (!(Boolean) bus.mainThreadCheck.invoke()) {
                    for (SelectionCallback listener : (CopyOnWriteArrayList<SelectionCallback>) bus.listeners) {
                        listener.invoke(holder);
                    }
                } else {
                    Handler handler = (Handler) bus.lock.getValue();
                    DispatchTask task = bus.onMainCompleted;
                    // Removing the pending post before storing and reposting keeps at most one
                    // queued task. A holder not yet delivered is replaced by the newest one.
                    handler.removeCallbacks(task);
                    ((AtomicReference) task.data).set(holder);
                    handler.post(task);
                }
                return instance;
            }
            case 7: {
                LoadEvent event = (LoadEvent) p0;
                LoadType type = (LoadType) target;
                // Compares the event's type to the target by reference.
                return event.type == type ? true : matched;
            }
            case 6: {
                IndexSpan span = (TextRange) p0;
                // The span includes both ends, so one is added for the exclusive end of
                // subSequence. Example: first 2 and last 4 on "abcdefg" give "cde". Out-of-range
                // indices throw.
                int end = span.last + 1;
                int start = span.first;
                return ((String) target).subSequence(start, end).toString();
            }
            case 5: {
                IconicsDrawable drawable = (IconicsDrawable) p0;
                SynchronousResult attributes = (SynchronousResult) target;
                TypedArray array = (TypedArray) attributes.typedArray;
                String string = array.getString(9);
                // A null or empty string at index 9 skips icon lookup; the other attributes are
                // still applied.
                if (string != null && string.length() != 0) {
                    HashMap globals = IconicsGlobals.registry;
                    Object context;
                    try {
                        context = Iconics.applicationContext;
                        // A missing application context only logs an error, and lookup continues.
                        if (context == null) {
                            throw new RuntimeException("A 'Iconics.init(context)' has to happen first. Call from your application. Usually this happens via an 'IconicsDrawable' usage.");
                        }
                    } catch (Throwable throwable) {
                        context = new InitFailure(throwable);
                    }
                    if (context instanceof InitFailure) {
                        Log.e("IconicsDrawable", "Iconics.init() not yet executed, icon will be missing");
                    }
                    try {
                        // The first three characters select the icon set, and hyphens are turned
                        // into underscores before the icon is looked up. A name shorter than three
                        // characters throws here and ends up in the catch below. An unknown prefix
                        // leaves the drawable's icon unchanged.
                        String prefix = string.substring(0, 3);
                        IconSet iconSet = (IconSet) Iconics.fonts.get(prefix);
                        if (iconSet == null) {
                            string.substring(0, 3);
                        } else {
                            IconData icon = iconSet.getIcon(Pattern.compile("-").matcher(string).replaceAll("_"));
                            HashMap globalsAgain = IconicsGlobals.registry;
                            Object contextAgain;
                            try {
                                contextAgain = Iconics.applicationContext;
                                if (contextAgain == null) {
                                    throw new RuntimeException("A 'Iconics.init(context)' has to happen first. Call from your application. Usually this happens via an 'IconicsDrawable' usage.");
                                }
                            } catch (Throwable throwable) {
                                contextAgain = new InitFailure(throwable);
                            }
                            if (contextAgain instanceof InitFailure) {
                                Log.e("IconicsDrawable", "Iconics.init() not yet executed, icon will be missing");
                            }
                            drawable.setIcon(icon);
                        }
                    } catch (Exception exception) {
                        Logger logger = IconicsGlobals.logger;
                        String tag = IconicsGlobals.tag;
                        String message = "Wrong icon name: ".concat(string);
                        logger.getClass();
                        Log.println(6, tag, message);
                    }
                }
                ColorStateList colorStateList = array.getColorStateList(5);
                if (colorStateList != null) {
                    drawable.setColor(colorStateList);
                }
                Number number = SynchronousResult.readNumber(attributes, array, 17);
                if (number != null) {
                    // One number sets both width and height, so the bounds are square. Example: 48
                    // gives bounds 0,0,48,48.
                    int intValue = number.intValue();
                    drawable.width = intValue;
                    drawable.setBounds(0, 0, intValue, drawable.height);
                    drawable.height = intValue;
                    drawable.setBounds(0, 0, drawable.width, intValue);
                }
                Number number1 = SynchronousResult.readNumber(attributes, array, 12);
                if (number1 != null) {
                    drawable.setPadding(number1.intValue());
                }
                ColorStateList colorStateList1 = array.getColorStateList(6);
                if (colorStateList1 != null) {
                    IconicsColorSpec iconSpec = drawable.iconSpec;
                    iconSpec.colorList = colorStateList1;
                    if (iconSpec.applyState(drawable.getState())) {
                        drawable.rebuildCacheAndInvalidate();
                    }
                }
                Number number2 = SynchronousResult.readNumber(attributes, array, 7);
                if (number2 != null) {
                    int strokeWidth = drawable.strokeWidth = number2.intValue();
                    drawable.iconSpec.paint.setStrokeWidth(strokeWidth);
                    // Only the first enabling of the stroke adds its width to the padding.
                    // Example: padding 4 and stroke 2 give padding 6. A drawable with stroke
                    // already enabled keeps its padding.
                    if (true != drawable.strokeEnabled) {
                        drawable.strokeEnabled = true;
                        int padding = drawable.padding;
                        drawable.setPadding(drawable.strokeWidth + padding);
                        drawable.rebuildCacheAndInvalidate();
                    }
                    drawable.rebuildCacheAndInvalidate();
                }
                ColorStateList colorStateList2 = array.getColorStateList(2);
                if (colorStateList2 != null) {
                    drawable.setContourColor(colorStateList2);
                }
                Number number3 = SynchronousResult.readNumber(attributes, array, 8);
                if (number3 != null) {
                    // The same value is used for both corner radii.
                    float radius = drawable.cornerRadiusX = number3.intValue();
                    drawable.rebuildCacheAndInvalidate();
                    drawable.cornerRadiusY = radius;
                    drawable.rebuildCacheAndInvalidate();
                }
                ColorStateList colorStateList3 = array.getColorStateList(3);
                if (colorStateList3 != null) {
                    IconicsColorSpec contourSpec = drawable.contourSpec;
                    contourSpec.colorList = colorStateList3;
                    if (contourSpec.applyState(drawable.getState())) {
                        drawable.rebuildCacheAndInvalidate();
                    }
                }
                // Setting a contour width also turns contour drawing on.
                Number number4 = SynchronousResult.readNumber(attributes, array, 4);
                if (number4 != null) {
                    int contourWidth = drawable.contourWidth = number4.intValue();
                    drawable.contourSpec.paint.setStrokeWidth(contourWidth);
                    drawable.setDrawContour(true);
                    drawable.rebuildCacheAndInvalidate();
                }
                final Integer number5 = SynchronousResult.readNumber(attributes, array, 16);
                final Integer number6 = SynchronousResult.readNumber(attributes, array, 14);
                final Integer number7 = SynchronousResult.readNumber(attributes, array, 15);
                // Integer.MIN_VALUE is the default that marks the color as absent.
                final int color = array.getColor(13, Integer.MIN_VALUE);
                // The shadow is applied only when offset x, offset y, blur and color are all
                // present; any one missing leaves the shadow untouched.
                if (number5 != null && number6 != null && number7 != null && color != Integer.MIN_VALUE) {
                    drawable.paused = false;
                    drawable.shadowDx = number5.intValue();
                    drawable.updateShadow();
                    drawable.shadowDy = number6.intValue();
                    drawable.updateShadow();
                    drawable.shadowBlur = number7.intValue();
                    drawable.updateShadow();
                    drawable.shadowColor = color;
                    drawable.updateShadow();
                    drawable.rebuildCacheAndInvalidate();
                    drawable.paused = true;
                    drawable.updateShadow();
                }
                // The boolean at index 1, false by default, is kept in autoMirroredDeprecated and
                // also applied through setAutoMirrored.
                drawable.setAutoMirrored(drawable.autoMirroredDeprecated = array.getBoolean(1, false));
                drawable.rebuildCacheAndInvalidate();
                return instance;
            }
            case 4: {
                final TypeProjection typeProjection = (TypeProjection) p0;
                ((Preconditions) target).getClass();
                final int kind = typeProjection.kind;
                String s;
                // Projection kind 0 renders as the star projection without looking at the type.
                if (kind == 0) {
                    s = "*";
                } else {
                    Preconditions type = typeProjection.type;
                    if (type != null) {
                        projectedType = type;
                    }
                    // A null type or a null description falls back to String.valueOf, which gives
                    // "null" for a null type.
                    if (projectedType == null || (s = projectedType.describe(true)) == null) {
                        s = String.valueOf(type);
                    }
                    // Ordinal 0 adds no prefix, 1 adds "in " and 2 adds "out ", while any other
                    // ordinal throws. Example: ordinal 2 with description "T" gives "out T".
                    int ordinal = Variance.ordinalOf(kind);
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new UnknownStateException();
                            }
                            s = "out ".concat(s);
                        } else {
                            s = "in ".concat(s);
                        }
                    }
                }
                return s;
            }
            case 3: {
                // The argument is used as an index into the paged list's loaded items.
                int intValue = ((Number) p0).intValue();
                return ((PagingSource) target).pagedList.getLoadedItem(intValue);
            }
            case 2: {
                // An element that is the target collection itself prints as a marker. This stops a
                // self-containing collection from recursing when it is printed.
                return p0 == (CollectionView) target ? "(this Collection)" : String.valueOf(p0);
            }
            case 1: {
                Throwable throwable = (Throwable) p0;
                Completer completer = (Completer) target;
                // A null throwable means normal completion, which requires the future to be done
                // already; otherwise IllegalArgumentException is thrown.
                if (throwable == null) {
                    if (!completer.future.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                } else if (throwable instanceof CancellationException) {
                    // Cancellation cancels the future with interruption allowed.
                    completer.future.cancel(true);
                } else {
                    SettableFuture future = completer.future;
                    Throwable cause = throwable.getCause();
                    // Other errors are unwrapped one level, so the future fails with the cause
                    // when there is one.
                    future.setException(cause != null ? cause : throwable);
                }
                return instance;
            }
            case 0: {
                String value = (String) p0;
                ((EmojiPickerPreference) (DialogPreference) target).a(value);
                // Always reports TRUE after passing the string to the preference.
                return Boolean.TRUE;
            }
        }
    }
}
