package app.ui;

import com.eldetec.forsat.R;

/**
 * The text and delete views inside one tag's layout.
 */
public final class ViewIds {
    public static final int tv_tag_item_contain = R.id.tv_tag_item_contain;
    public static final int tv_tag_item_delete = R.id.tv_tag_item_delete;
}
