/*
 * Shows a program's details under four tabs, with the labels in English or in a second language
 * depending on the app language. A horizontal RecyclerView shows the tabs. Picking a tab replaces
 * the fragment in frameLayoutLive with a new instance. Page-change callbacks keep the highlighted
 * tab in step with the selected page. The four intent extras read in onCreate are only held so
 * that Back can send them on to PostionListActivity.
 */
package com.eldetec.forsat.Activites;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.admission.TabAdapter;
import app.admission.TabItem;
import app.ui.program.CountryFragment;
import app.ui.program.OverviewFragment;
import app.ui.program.RequirementFragment;
import app.ui.program.UniversityFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eldetec.forsat.R;

import common.util.AppUtils;

import java.util.ArrayList;

public class DescriptionActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    public RecyclerView tabRecyclerView;
    public TabAdapter tabAdapter;
    /**
     * The adapter gets this list while it is still empty. The four items are added afterwards,
     * before the adapter is attached at the end of onCreate.
     */
    public ArrayList<TabItem> tabs = new ArrayList<>();

    /**
     * Holds the fragment shown now. It is reassigned to a fresh instance on every tab switch.
     */
    public Fragment currentFragment = null;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;


    public String language;
    /**
     * state, countryInput, degreeId and fields are copied from the launching intent and are only
     * read again in onBackPressed.
     */
    public String state;
    public String countryInput;
    public String degreeId;
    public ArrayList<String> fields = new ArrayList<>();


    // page scrolled
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // page selected: highlight the matching tab
    @Override
    public void onPageSelected(int position) {
        // position is used as a tab index directly, so it has to fall within the four tabs added
        // in onCreate.
        tabAdapter.selectTab(position);
        tabRecyclerView.scrollToPosition(position);
    }

    // page scroll state changed
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * super.onBackPressed() runs first and finishes this screen. Only when the state extra was "1"
     * is PostionListActivity then started, with the same four extras this screen received.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // getStringExtra returns null when the extra is absent, so a missing state skips the
        // relaunch.
        if(this.state!=null) {

            if (this.state.equals("1")) {
                Intent intent = new Intent(this, PostionListActivity.class);
                intent.putExtra("state", this.state);
                intent.putExtra("fields", fields);
                intent.putExtra("countryInput", this.countryInput);
                intent.putExtra("degreeID", this.degreeId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);

        Intent intent = getIntent();
        language = AppUtils.getLanguage(this);
        this.state = intent.getStringExtra("state");
        // The cast expects the sender to have put an ArrayList<String>. The field is null when the
        // extra is missing, and that null is passed on in onBackPressed.
        this.fields = (ArrayList<String>) intent.getSerializableExtra("fields");
        this.degreeId = intent.getStringExtra("degreeID");
        this.countryInput = intent.getStringExtra("countryInput");


        tabRecyclerView = findViewById(R.id.tab_recyclerView);
        // reverseLayout true places item 0 at the far end of the strip, the right edge in a
        // left-to-right layout.
        final LinearLayoutManager tabLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        tabRecyclerView.setLayoutManager(tabLayoutManager);

        // Overview is committed first to match tab 0, the only TabItem created with true below.
        currentFragment = new OverviewFragment();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayoutLive, currentFragment, null);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();

        // Positions 0 to 3 map to the four fragments. Any other position returns before a
        // transaction is started.
        tabAdapter = new TabAdapter(tabs, this, new TabAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                switch (position) {
                    case 0:
                        currentFragment = new OverviewFragment();
                        break;
                    case 1:
                        currentFragment = new RequirementFragment();
                        break;
                    case 2:
                        currentFragment = new UniversityFragment();
                        break;
                    case 3:
                        currentFragment = new CountryFragment();
                        break;
                    default:
                        return;
                }
                // A new transaction is begun for every switch because a FragmentTransaction can be
                // committed only once.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frameLayoutLive, currentFragment, null);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
            }
        }, tabLayoutManager);

        // Only "en" gets the English labels. Any other language value gets the other label set.
        if(language.equals("en")) {
            tabs.add(new TabItem("Overview", true));
            tabs.add(new TabItem("Requirement", false));
            tabs.add(new TabItem("University", false));
            tabs.add(new TabItem("Country", false));
        }else{
            tabs.add(new TabItem("اطلاعات کلی", true));
            tabs.add(new TabItem("مدارک لازم", false));
            tabs.add(new TabItem("دانشگاه", false));
            tabs.add(new TabItem("کشور", false));
        }

        tabRecyclerView.setAdapter(tabAdapter);
    }

}
