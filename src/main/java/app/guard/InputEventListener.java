/*
 * Callbacks for timestamped pointer positions and typed characters; FLAG_SET and FLAG_CLEAR name
 * the values 1 and 0.
 */
package app.guard;

public interface InputEventListener {
    public static final int FLAG_SET = 1;
    public static final int FLAG_CLEAR = 0;

    void onPointerEvent(long timestamp, int xPos, int yPos);

    void onCharInput(long timestamp, char input);
}
