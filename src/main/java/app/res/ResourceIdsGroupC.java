/*
 * Exposes one public static int identifier, which is not final and so can be reassigned.
 */
package app.res;

public abstract class ResourceIdsGroupC {

    public static int stringAppName = 2132083079;

}
