package app.favorites;

import android.graphics.Color;
import android.view.View;

/**
 * Toggles degree id "4" in degreeSelections, with postDocSelected recording whether it is present.
 */
public class FieldTwoClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public FieldTwoClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Five or more entries clear the list and uncolour allCard. The selection flags are left
        // unchanged.
        if (fragment.degreeSelections.size() >= 5) {
            fragment.degreeSelections.clear();
            fragment.allCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
        }

        if (!fragment.postDocSelected) {

            fragment.degreeSelections.add("4");
            fragment.postDocCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
            fragment.postDocSelected = true;

        } else {

            fragment.degreeSelections.remove("4");
            fragment.postDocCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
            fragment.postDocSelected = false;

        }
    }
}
