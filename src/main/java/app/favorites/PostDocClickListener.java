/*
 * Handles clicks on HomeFragment's post-doc card by adding or removing degree id "4" in
 * degreeSelections and colouring postDocCard to match. A click made while "all" is selected
 * empties the list first.
 */
package app.favorites;

import android.graphics.Color;
import android.view.View;

/**
 * Toggles degree id "4" in degreeSelections, with postDocSelected recording whether it is present.
 */
public class PostDocClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public PostDocClickListener(HomeFragment fragment) {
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

        // postDocSelected decides the branch, so it must match whether "4" is in the list; removal
        // matches the entry by value.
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
