/*
 * Each TagView_* constant is an index into the TagView array. The array order must stay in step
 * with those indexes, 0 for line margin through 5 for top padding.
 */
package app.ui;

public final class StyleableIds {
    public static final int TagView_lineMargin = 0;
    public static final int TagView_tagMargin = 1;
    public static final int TagView_textPaddingBottom = 2;
    public static final int TagView_textPaddingLeft = 3;
    public static final int TagView_textPaddingRight = 4;
    public static final int TagView_textPaddingTop = 5;
    public static final int[] TagView = {2130903516, 2130903734, 2130903787, 2130903788, 2130903789, 2130903790};
}
