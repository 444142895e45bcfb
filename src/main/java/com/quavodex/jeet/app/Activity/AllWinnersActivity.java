/*
 * Sets up the winners screen: header image, banner ad and a screen-view analytic, then a ViewPager
 * paged by AllWinnersAdapter with the two tab titles, and a TabPageIndicator bound to that pager.
 */
package com.quavodex.jeet.app.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.quavodex.jeet.app.Adapter.AllWinnersAdapter;
import com.quavodex.jeet.app.R;
import com.quavodex.jeet.app.Util.Utilities;
import com.quavodex.jeet.app.Widgets.horizontalTabWidget.TabPageIndicator;

/**
 * Two tabs of winners: the mega draw and talktime recharges.
 */
public class AllWinnersActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_winners);
        initHeader(R.drawable.winners_list_header);
        initAdv();
        Utilities.addScreenViewAnalytic(getString(R.string.all_winners_screen));

        String[] tabs = {getString(R.string.mega_draw_tab), getString(R.string.talktime_tab)};
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The indicator is bound only after the adapter is set, so it is attached to a pager that
        // already has its pages.
        pager.setAdapter(new AllWinnersAdapter(this, getSupportFragmentManager(), tabs, null));
        ((TabPageIndicator) findViewById(R.id.tab_indicator)).setViewPager(pager);
    }
}
