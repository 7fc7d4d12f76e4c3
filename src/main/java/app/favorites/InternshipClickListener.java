/*
 * Handles clicks on HomeFragment's internship card by adding or removing degree id "5" in the
 * shared degreeSelections list and colouring internshipCard to match. A click made while "all" is
 * selected first empties the list, so "5" then stands alone.
 */
package app.favorites;

import android.graphics.Color;
import android.view.View;

/**
 * Toggles degree id "5" in degreeSelections, with internshipSelected recording whether it is
 * present.
 */
public class InternshipClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public InternshipClickListener(HomeFragment fragment) {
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

        // internshipSelected alone picks the branch, so it must stay in step with whether "5" is
        // in the list; removal matches the entry by value.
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
