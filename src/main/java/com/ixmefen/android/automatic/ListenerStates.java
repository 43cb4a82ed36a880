package com.ixmefen.android.automatic;

import java.util.Collections;
import java.util.EnumSet;

/**
 * The listener types that a view's ancestors hold. A view's own listener may always be wrapped,
 * but a listener may be added to a view that has none only while no ancestor holds one of the
 * same type: the added listener would take that event from the ancestor the app set it on.
 */
class ListenerStates {
    enum ListenerType { CLICK, LONG_CLICK, KEY, FOCUS, ITEM_SELECT, SEEK }

    private final EnumSet<ListenerType> ancestorListeners;

    ListenerStates() {
        this(EnumSet.noneOf(ListenerType.class));
    }

    private ListenerStates(EnumSet<ListenerType> ancestorListeners) {
        this.ancestorListeners = ancestorListeners;
    }

    boolean isWrapPermitted(ListenerType type, boolean listenerPresent) {
        return listenerPresent || !ancestorListeners.contains(type);
    }

    /**
     * A new state for the children: this one's types, unless reset, plus the added ones.
     */
    ListenerStates deriveAddListener(boolean reset, ListenerType... added) {
        EnumSet<ListenerType> types = reset ? EnumSet.noneOf(ListenerType.class) : EnumSet.copyOf(ancestorListeners);
        Collections.addAll(types, added);
        return new ListenerStates(types);
    }
}
