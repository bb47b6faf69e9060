/*
 * Three string ids, copied from R when the class initialises; defaultBrand takes the logo default
 * brand string.
 */
package res;

import res.R;

/** Resource ids the chat screens read, plain static ints set from R like the other tables. */
public abstract class Strings {
    public static int copied = R.string.copied;
    public static int generated_by = R.string.generated_by;
    public static int defaultBrand = R.string.logo_default_brand;
}
