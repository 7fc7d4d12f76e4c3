package app.favorites;

import android.graphics.Color;
import android.view.View;

/**
 * Toggles the all-degrees card. Turning it on greys out the single-degree cards and fills
 * degreeSelections with codes "1" to "5". Turning it off empties the list.
 */
public class AllCategoryClickListener implements View.OnClickListener {


    public final HomeFragment home;

    public AllCategoryClickListener(HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        if (!home.allSelected) {
            home.allCard.setCardBackgroundColor(Color.parseColor("#FFAA00")); // All Category Button Highlighted
            home.bachelorCard.setCardBackgroundColor(Color.parseColor("#FFF5F0")); // All Sub Categories disable
            home.masterCard.setCardBackgroundColor(Color.parseColor("#FFF5F0"));
            home.phdCard.setCardBackgroundColor(Color.parseColor("#FFF5F0"));
            home.postDocCard.setCardBackgroundColor(Color.parseColor("#FFF5F0"));
            home.internshipCard.setCardBackgroundColor(Color.parseColor("#FFF5F0"));

            // The per-degree flags follow their cards, which are greyed out above.
            home.bachelorSelected = home.masterSelected = home.phdSelected = home.postDocSelected = home.internshipSelected = false;
            home.degreeSelections.clear(); // Clear previous sub category selection
            home.degreeSelections.add("1");
            home.degreeSelections.add("2");
            home.degreeSelections.add("3");
            home.degreeSelections.add("4");
            home.degreeSelections.add("5");
            // The single-degree listeners read allSelected to replace "all" with their own degree.
            home.allSelected = true;
        } else {
            home.allCard.setCardBackgroundColor(Color.parseColor("#FFF5F0")); // Reverse all category to it's original
            home.degreeSelections.clear(); // Clear selections
            home.allSelected = false;
        }
    }
}
