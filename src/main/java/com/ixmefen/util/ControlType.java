package com.ixmefen.util;

/**
 * The kind of control that an event comes from.
 */
public enum ControlType {
    TEXT,
    CHECKBOX,
    BUTTON,
    SELECT,
    LIST,
    SLIDER,
    OTHER
}
