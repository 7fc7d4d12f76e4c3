package app.ui;

/**
 * Literal values; any change to the ids they must match has to be copied here by hand.
 */
public final class ViewIds {
    public static final int tv_tag_item_contain = 2131231335;
    public static final int tv_tag_item_delete = 2131231336;
}
