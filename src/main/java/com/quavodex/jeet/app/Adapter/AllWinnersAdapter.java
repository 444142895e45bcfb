/*
 * Supplies the pages of a two-tab winners pager. Position 0 builds a draw-winners fragment and
 * every other position builds a recharge-winners fragment. Tab titles and the page count both come
 * from the options array passed in.
 */
package com.quavodex.jeet.app.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;

import com.quavodex.jeet.app.fragment.WinnersFragment;

public class AllWinnersAdapter extends FragmentPagerAdapter {
    private String mOptions[];
    Context mContext;

    public AllWinnersAdapter(Context ctx, FragmentManager fm, String[] mOptionsData, RecyclerView.OnScrollListener mScroll) {
        super(fm);
        mContext = ctx;
        mOptions = mOptionsData;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets recharge winners, so a three-entry options array would
        // show recharge winners on both the second and third tabs.
        if (position == 0)
        return WinnersFragment.getInstance(WinnersFragment.DRAW_WINNERS);
        else
            return WinnersFragment.getInstance(WinnersFragment.RECHARGE_WINNERS);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo wraps the position onto the titles array, so position 3 with two titles gives
        // index 1. An empty array makes the modulo throw an ArithmeticException.
        return mOptions[position % mOptions.length];
    }

    @Override
    public int getCount() {
        // The page count equals the number of titles, so the array length decides how many
        // fragments the pager asks for.
        return mOptions.length;
    }

}
