package app.ui;

import com.eldetec.forsat.R;

/**
 * The layout of one tag, as TagView inflates it.
 */
public final class LayoutIds {
    public static final int tagview_item = R.layout.tagview_item;
}
