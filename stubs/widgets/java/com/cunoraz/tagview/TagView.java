// Stand-in for the TagView widget (not served): lays out removable tags left to right in wrapping lines.
package com.cunoraz.tagview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.LayoutIds;
import app.ui.StyleableIds;
import app.ui.TagItem;
import app.ui.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of TagItem values and, on every add or remove, rebuilds all child views from a
 * layout, giving each a rounded, bordered background and its text and delete labels. Measuring and
 * layout share arrange, which flows the children left to right and wraps to a new line when one
 * would pass the width. Tapping a delete label only reports the tag and its index to the listener,
 * so the caller must call remove itself.
 */
public class TagView extends ViewGroup {

    public interface OnTagDeleteListener {
        void onTagDeleted(TagView view, TagItem tag, int position);
    }

    private final List<TagItem> tags = new ArrayList<>();
    private OnTagDeleteListener deleteListener;
    private final int lineMargin, tagMargin, paddingLeft, paddingTop, paddingRight, paddingBottom;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TagView);
        lineMargin = a.getDimensionPixelSize(StyleableIds.TagView_lineMargin, (int) (5 * dp));
        tagMargin = a.getDimensionPixelSize(StyleableIds.TagView_tagMargin, (int) (5 * dp));
        paddingLeft = a.getDimensionPixelSize(StyleableIds.TagView_textPaddingLeft, (int) (8 * dp));
        paddingTop = a.getDimensionPixelSize(StyleableIds.TagView_textPaddingTop, (int) (5 * dp));
        paddingRight = a.getDimensionPixelSize(StyleableIds.TagView_textPaddingRight, (int) (8 * dp));
        paddingBottom = a.getDimensionPixelSize(StyleableIds.TagView_textPaddingBottom, (int) (5 * dp));
        a.recycle();
    }

    public void setOnTagDeleteListener(OnTagDeleteListener listener) {
        deleteListener = listener;
    }

    public void addTag(TagItem tag) {
        tags.add(tag);
        drawTags();
    }

    public void remove(int position) {
        tags.remove(position);
        drawTags();
    }

    private void drawTags() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final TagItem tag = tags.get(i);
            final int position = i;
            View tagLayout = LayoutInflater.from(getContext()).inflate(LayoutIds.tagview_item, this, false);
            GradientDrawable background = new GradientDrawable();
            background.setColor(tag.backgroundColor);
            background.setCornerRadius(tag.borderRadius * getResources().getDisplayMetrics().density);
            background.setStroke(1, tag.borderColor);
            tagLayout.setBackground(background);
            tagLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            TextView text = tagLayout.findViewById(ViewIds.tv_tag_item_contain);
            text.setText(tag.text);
            text.setTextColor(tag.textColor);
            text.setTextSize(tag.textSize);
            TextView delete = tagLayout.findViewById(ViewIds.tv_tag_item_delete);
            delete.setText(tag.deleteText);
            delete.setTextColor(tag.deleteColor);
            delete.setTextSize(tag.deleteTextSize);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null)
                        deleteListener.onTagDeleted(TagView.this, tag, position);
                }
            });
            addView(tagLayout);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(arrange(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, true);
    }

    /** Walks the tags left to right, wrapping at width, and lays them out when place is set; gives the height used. */
    private int arrange(int width, boolean place) {
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            if (place)
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + tagMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        return y + lineHeight;
    }
}
