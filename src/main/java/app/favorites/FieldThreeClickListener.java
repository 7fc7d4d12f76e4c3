package app.favorites;

import android.graphics.Color;
import android.view.View;

/**
 * Toggles degree id "5" in degreeSelections, with internshipSelected recording whether it is
 * present.
 */
public class FieldThreeClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public FieldThreeClickListener(HomeFragment fragment) {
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

        if (!fragment.internshipSelected) {

            fragment.degreeSelections.add("5");
            fragment.internshipCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
            fragment.internshipSelected = true;

        } else {

            fragment.degreeSelections.remove("5");
            fragment.internshipCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
            fragment.internshipSelected = false;

        }
    }
}
