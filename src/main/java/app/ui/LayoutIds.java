package app.ui;

/**
 * Literal value; it does not follow changes to the layout it must match.
 */
public final class LayoutIds {
    public static final int tagview_item = 2131427466;
}
