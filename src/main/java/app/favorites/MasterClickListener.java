package app.favorites;

import android.graphics.Color;
import android.view.View;

public class MasterClickListener implements View.OnClickListener {


    public final HomeFragment home;

    public MasterClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        // Leaving "all" empties the list, so this single degree replaces "all".
        if (home.allSelected) {
            home.allSelected = false;
            home.degreeSelections.clear();
            home.allCard.setCardBackgroundColor(Color.parseColor("#FFF5F0")); // Reverse the "All Selection" color to inactive.
        }
        if (!home.masterSelected) {
            home.degreeSelections.add("2"); // Add 2 to degree selection
            home.masterCard.setCardBackgroundColor(Color.parseColor("#FFAA00")); // Mark master as selected
            home.masterSelected = true;
        } else {
            // remove(Object) removes the first "2" string rather than the element at index 2.
            home.degreeSelections.remove("2"); // Remove 2 from degree selection
            home.masterCard.setCardBackgroundColor(Color.parseColor("#FFF5F0")); // Mark master as unselected
            home.masterSelected = false;
        }
    }
}
