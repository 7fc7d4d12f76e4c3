/*
 * Tab title plus the selected flag that TabAdapter reads and sets.
 */
package app.admission;

public class TabItem {
    public boolean selected;
    public String title;

    public TabItem(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }
}
