package com.eldetec.forsat.Activites;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import b.b.k.l;
import b.k.a.r;

import app.favorites.FavoriteFragment;
import app.favorites.HomeFragment;
import app.favorites.ProfileFragment;
import app.favorites.RecommendationFragment;
import app.favorites.SearchFragment;

import com.eldetec.forsat.R;
import com.eldetec.forsat.Utils.BottomNavigationViewBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends l {

    public Fragment currentFragment;
    public String fragmentTag;

    public static void replaceFragment(MainActivity obj, Fragment fragment, String fragmentTag) {
        final r fragmentTransaction = obj.g().a();
        fragmentTransaction.a(R.id.frame_container, fragment, fragmentTag);
        fragmentTransaction.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Bottom Navigation
        BottomNavigationView navigation = findViewById(R.id.nav_view);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        CoordinatorLayout.f_2 layoutParams = (CoordinatorLayout.f_2) navigation.getLayoutParams();
        layoutParams.a(new BottomNavigationViewBehavior());

        //Open Home Fragment By Default
        navigation.getMenu().findItem(R.id.navigation_home).setChecked(true);

        int closedNextIndex = getIntent().getIntExtra("fragmentStack", 0);
        if (closedNextIndex == 0) {
            //Open Home Fragment
            currentFragment = new HomeFragment();
            final r fragmentTransaction = g().a();
            fragmentTransaction.a(R.id.frame_container, currentFragment, fragmentTag);
            fragmentTransaction.a();
            navigation.setSelectedItemId(R.id.navigation_home);
        } else if (closedNextIndex == 2) {
            //Open Recommendation Fragment
            currentFragment = new RecommendationFragment();
            final r fragmentTransaction = g().a();
            fragmentTransaction.a(R.id.frame_container, currentFragment, fragmentTag);
            fragmentTransaction.a();
            navigation.setSelectedItemId(R.id.navigation_recommendation);
        }
    }

    //navigation listener for changing fragments
    public BottomNavigationView.c_2 navigationListener = new BottomNavigationView.c_2() {
        @Override
        public boolean a(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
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
