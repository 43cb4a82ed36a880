/*
 * Three protection level constants with the values 2, 4 and 6, ordered from low to high.
 */
package app.guard;

public class ProtectionLevels {
    public static final int LEVEL_LOW = 0x2;
    public static final int LEVEL_MEDIUM = 0x4;
    public static final int LEVEL_HIGH = 0x6;
}
