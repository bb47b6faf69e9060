/*
 * Static int fields holding resource identifiers, two as literal numbers and one copied from
 * R.raw.
 */
package app.res;

public abstract class ResourceIdsGroupA {

    public static int dimenPaddingSmall = 2131951625;
    public static int dimenPaddingLarge  = 2131951662;
    public static int loading_video = R.raw.loading_video;

}
