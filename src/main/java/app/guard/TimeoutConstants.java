/*
 * Named millisecond durations from 300 to 1000, together with the full int range as upper and
 * lower bounds.
 */
package app.guard;

public class TimeoutConstants {

    public static final int ONE_SECOND = 1000;

    public static final int HALF_SECOND = 500;

    public static final int UPPER_BOUND = Integer.MAX_VALUE;

    public static final int LOWER_BOUND = Integer.MIN_VALUE;

    public static final int THREE_HUNDRED_MS = 300;

    public static final int FOUR_HUNDRED_MS = 400;

    public static final int SEVEN_HUNDRED_MS = 700;

    public static final int EIGHT_HUNDRED_MS = 800;

    public static final int NINE_HUNDRED_MS = 900;

}
