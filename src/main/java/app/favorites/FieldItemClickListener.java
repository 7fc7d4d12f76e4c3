/*
 * Handles a pick from the field autocomplete list: the chosen entry's text is recorded in
 * selectedFields and shown as a selected tag.
 */
package app.favorites;

import android.view.View;
import android.widget.AdapterView;

import com.eldetec.forsat.R;

import app.ui.TagItem;

public class FieldItemClickListener implements AdapterView.OnItemClickListener {


    public final HomeFragment home;

    public FieldItemClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object item = adapterView.getItemAtPosition(position);
        String field = item.toString();

        final TagItem tag = new TagItem(field);
        tag.selected = true;
        tag.backgroundColor = R.color.colorPrimary;
        tag.borderRadius = 8f;

        home.selectedFields.add(field);
        home.fieldTagView.addTag(tag);
        // Emptying the input lets the next field be typed from scratch.
        home.fieldAutoComplete.setText("");

    }
}
