/*
 * Mutable holder for how one tag looks. The constructor takes defaults from Colors, sets both text
 * sizes to 14, a max width of 100, no rotation and "×" as the delete text. borderRadius stays 0
 * and deleteIcon stays null until callers assign them.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public class TagItem {

    public String text;
    public int textColor;
    public float textSize;
    public int backgroundColor;
    public int borderColor;
    public boolean selected;
    public int fillColor;
    public float deleteTextSize;
    public String deleteText;
    public float maxWidth;
    public float borderRadius;
    public float rotation;
    public int deleteColor;
    public Drawable deleteIcon;

    public TagItem(String text) {
        this.text = text;
        this.textColor = Colors.textColor;
        this.textSize = 14;
        this.backgroundColor = Colors.backgroundColor;
        this.borderColor = Colors.borderColor;
        this.selected = false;
        this.fillColor = Colors.fillColor;
        this.deleteTextSize = 14;
        this.maxWidth = 100f;
        this.deleteText = "×";
        this.rotation = 0f;
        this.deleteColor = Colors.deleteColor;
    }
}
