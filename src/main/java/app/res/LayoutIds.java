package app.res;

/**
 * Layout ids read by the photo-to-video bindings. Plain static ints set from R, like the other
 * tables.
 */
public abstract class LayoutIds {
    public static int taskItem = R.layout.hug_item_history;
}
