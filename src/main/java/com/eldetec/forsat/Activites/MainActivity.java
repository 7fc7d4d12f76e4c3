/*
 * Hosts the main screen: a bottom navigation bar whose selection swaps a new fragment into
 * frame_container. onCreate picks the starting tab from the int extra fragmentStack, where 0 (also
 * the default when the extra is absent) opens home and 2 opens recommendations; other values
 * commit no fragment. Later tab taps go through navigationListener, which builds a fresh fragment
 * each time, stores it in currentFragment and hands it to replaceFragment with a tag naming the
 * fragment.
 */
package com.eldetec.forsat.Activites;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.favorites.FavoriteFragment;
import app.favorites.HomeFragment;
import app.favorites.ProfileFragment;
import app.favorites.RecommendationFragment;
import app.favorites.SearchFragment;

import com.eldetec.forsat.R;
import com.eldetec.forsat.Utils.BottomNavigationViewBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {

    public Fragment currentFragment;
    /**
     * This class never assigns it, so it is null when onCreate uses it as the tag.
     */
    public String fragmentTag;

    /**
     * Replaces whatever fragment occupies frame_container; commit schedules the transaction rather
     * than running it immediately.
     */
    public static void replaceFragment(MainActivity activity, Fragment fragment, String fragmentTag) {
        final FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_container, fragment, fragmentTag);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Bottom Navigation
        BottomNavigationView navigation = findViewById(R.id.nav_view);
        // navigationListener is a field initializer, so it is already set when onCreate runs.
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        // The cast requires the navigation view's parent to be a CoordinatorLayout; otherwise a
        // ClassCastException is thrown.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) navigation.getLayoutParams();
        layoutParams.setBehavior(new BottomNavigationViewBehavior());

        //Open Home Fragment By Default
        navigation.getMenu().findItem(R.id.navigation_home).setChecked(true);

        // For example, an intent carrying fragmentStack=2 yields startTab 2 and opens
        // RecommendationFragment; fragmentStack=1 matches neither branch and leaves the container
        // empty.
        int startTab = getIntent().getIntExtra("fragmentStack", 0);
        if (startTab == 0) {
            //Open Home Fragment
            currentFragment = new HomeFragment();
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, currentFragment, fragmentTag);
            fragmentTransaction.commit();
            // Keeps the highlighted tab in step with the fragment just committed.
            navigation.setSelectedItemId(R.id.navigation_home);
        } else if (startTab == 2) {
            //Open Recommendation Fragment
            currentFragment = new RecommendationFragment();
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, currentFragment, fragmentTag);
            fragmentTransaction.commit();
            navigation.setSelectedItemId(R.id.navigation_recommendation);
        }
    }

    //navigation listener for changing fragments
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            // Returning true marks the tapped item selected; the default false leaves the
            // selection unchanged for unknown ids.
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    // A new instance on every tap means a tab's fragment state is not kept when
                    // switching away and back.
                    currentFragment = new HomeFragment();
                    replaceFragment(MainActivity.this, currentFragment, "HomeFragment");
                    return true;

                case R.id.navigation_recommendation:
                    currentFragment = new RecommendationFragment();
                    replaceFragment(MainActivity.this, currentFragment, "RecommendationFragment");
                    return true;

                case R.id.navigation_search:
                    currentFragment = new SearchFragment();
                    replaceFragment(MainActivity.this, currentFragment, "SearchFragment");
                    return true;
                case R.id.navigation_favorite:
                    currentFragment = new FavoriteFragment();
                    replaceFragment(MainActivity.this, currentFragment, "FavoriteFragment");
                    return true;

                case R.id.navigation_profile:
                    currentFragment = new ProfileFragment();
                    replaceFragment(MainActivity.this, currentFragment, "ProfileFragment");
                    return true;
                default:
                    return false;
            }
        }

    };

}
