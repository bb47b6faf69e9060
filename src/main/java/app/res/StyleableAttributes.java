/*
 * Groups two public int arrays of attribute identifiers with three int flag values.
 */
package app.res;

public abstract class StyleableAttributes {

    /**
     * Neither the array nor its elements are final, so callers can change them.
     */
    public static int[] attrsFirstGroup = {
        2130969730, 2130969733, 2130969734,
    };

    public static int[] attrsSecondGroup = {
        2130969794, 2130969990, 2130970164,
    };

    public static int defaultFlagValue = 0;

    public static int flagOne = 1;

    public static int flagTwo = 2;

}
