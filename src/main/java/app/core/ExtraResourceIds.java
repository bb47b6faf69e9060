/*
 * Holds four mutable public static int ids: two set from integer literals and two copied from
 * R.style entries.
 */
package app.core;

@SuppressWarnings("unused")
public abstract class ExtraResourceIds
{
    public static int resourceIdFirst = 2132082986;
    public static int resourceIdSecond = 2132083005;
    // creation
    public static int dialogTheme = R.style.ImagePickerDialogTheme;
    // chat
    public static int dialogAnimation = R.style.DialogAnimation;
}
