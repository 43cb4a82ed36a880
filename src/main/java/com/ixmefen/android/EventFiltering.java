package com.ixmefen.android;

/**
 * Where an event is filtered: with SERVER_SIDE_RULES every event is handed on, and the collection
 * server's rules decide what is kept.
 */
public enum EventFiltering {
    SERVER_SIDE_RULES
}
