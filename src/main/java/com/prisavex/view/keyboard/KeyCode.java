package com.prisavex.view.keyboard;

/**
 * What a key of a CustomKeyboard does. A key's layout gives its id in the "code" attribute of
 * the Key styleable; a key without one is UNKNOWN. A CHARACTER key types its own label.
 */
public enum KeyCode {
    UNKNOWN(0),
    CHARACTER(1),
    DOT(2),
    BACK_SPACE(3),
    ENTER(4);

    private final int mId;

    KeyCode(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    /**
     * The code with the given id, or UNKNOWN when no code has it.
     */
    public static KeyCode fromInteger(int id) {
        for (KeyCode code : values()) {
            if (code.mId == id) {
                return code;
            }
        }
        return UNKNOWN;
    }
}
