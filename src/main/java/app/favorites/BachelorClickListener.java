package app.favorites;

import android.graphics.Color;
import android.view.View;

public class BachelorClickListener implements View.OnClickListener {


    public final HomeFragment home;

    public BachelorClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        // Leaving "all" empties the list before this degree is toggled; its flag was reset when
        // "all" was chosen.
        if (home.allSelected) {
            home.allSelected = false;
            home.degreeSelections.clear();
            home.allCard.setCardBackgroundColor(Color.parseColor("#FFF5F0")); // Reverse the "All Selection" color to inactive.
        }
        if (!home.bachelorSelected) {
            home.degreeSelections.add("1"); // Add 1 to degree selection
            home.bachelorCard.setCardBackgroundColor(Color.parseColor("#FFAA00")); // Mark bachelor as selected
            home.bachelorSelected = true;
        } else {
            // The String argument calls remove(Object), so this drops the value "1", not index 1.
            home.degreeSelections.remove("1"); // Remove 1 from degree selection
            home.bachelorCard.setCardBackgroundColor(Color.parseColor("#FFF5F0")); // Mark bachelor as unselected
            home.bachelorSelected = false;
        }
    }
}
