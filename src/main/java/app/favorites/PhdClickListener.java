/*
 * Handles clicks on HomeFragment's PhD card by adding or removing degree id "3" in
 * degreeSelections and colouring phdCard to match. A click made while "all" is selected empties
 * the list before the toggle.
 */
package app.favorites;

import android.graphics.Color;
import android.view.View;

/**
 * Toggles degree id "3" in degreeSelections, with phdSelected recording whether it is present.
 */
public class PhdClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public PhdClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Leaving "all" clears the list and uncolours allCard.
        if (fragment.allSelected) {
            fragment.allSelected = false;
            fragment.degreeSelections.clear();
            fragment.allCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
        }

        // From a fresh state, the first click adds "3" and paints #ffaa00, and the second removes
        // it and paints #fff5f0 again.
        if (!fragment.phdSelected) {
            fragment.degreeSelections.add("3");
            fragment.phdCard.setCardBackgroundColor(Color.parseColor("#ffaa00"));
            fragment.phdSelected = true;
        } else {
            fragment.degreeSelections.remove("3");
            fragment.phdCard.setCardBackgroundColor(Color.parseColor("#fff5f0"));
            fragment.phdSelected = false;
        }
    }
}
