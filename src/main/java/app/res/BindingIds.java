package app.res;

/**
 * The data-binding variable ids (BR) of the app's layouts. _all stands for every variable.
 */
public abstract class BindingIds {
    public static int _all = 0;
    public static int discovery = 15;
    public static int selected = 19;
    public static int viewModel = 20;
    // premium bindings
    public static int description = 21;
    public static int fragment = 22;
    public static int icon = 23;
    public static int title = 24;
    // app bindings
    public static int item = 17;
    public static int message = 18;
    public static int path = 27;
    public static int searchEnabled = 25;
    public static int streaming = 26;
}
