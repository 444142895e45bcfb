/*
 * Builds one TextView tab per page of the bound ViewPager inside a horizontally scrolling
 * LinearLayout and keeps the highlight in step both ways: a tap goes through setCurrentItem, which
 * moves the pager and highlights, while swipes reach onPageSelected. The indicator registers
 * itself as the pager's page-change listener and forwards every callback to the one optional
 * listener from setOnPageChangeListener. setViewPager must come before setCurrentItem or
 * notifyDataSetChanged, since both read mViewPager. Tabs are rebuilt from scratch on each
 * notifyDataSetChanged, which is needed whenever the adapter's pages change.
 */
package com.quavodex.jeet.app.Widgets.horizontalTabWidget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs, one per page, titled by the adapter's getPageTitle (with the icon of
 * an IconPagerAdapter). A tap moves the pager; the selected tab is highlighted. White text on
 * dark blue unless the layout gives a background.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {
    private final LinearLayout mTabLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Last highlighted index; kept across rebuilds and clamped to the new page count.
     */
    private int mSelectedTab;

    private final OnClickListener mTabClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the tab's page index, set when the tab is built.
            setCurrentItem((Integer) view.getTag());
        }
    };

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // With fill-viewport and weight-1 tabs, a short row stretches to the full width and shares
        // the extra space; a long row scrolls instead.
        setFillViewport(true);
        if (getBackground() == null) setBackgroundColor(0xFF1A237E);
        mTabLayout = new LinearLayout(context);
        addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void notifyDataSetChanged() {
        mTabLayout.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp in pixels; tabs get twice this at the sides. At density 2.0, pad is 24 px, so 48
        // px left and right.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            if (adapter instanceof IconPagerAdapter) {
                // The page icon goes above the title as the top compound drawable.
                tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconPagerAdapter) adapter).getIconResId(i), 0, 0);
            }
            tab.setTextColor(Color.WHITE);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(2 * pad, pad, 2 * pad, pad);
            tab.setTag(i);
            tab.setOnClickListener(mTabClickListener);
            mTabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Clamps the old selection to the new range: 5 pages with mSelectedTab 7 selects 4; 0
        // pages gives min(7, 0) = 0, and selectTab finds no child to mark.
        selectTab(Math.min(mSelectedTab, Math.max(0, count - 1)));
        requestLayout();
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again does nothing, so the listener is never added twice.
        if (mViewPager == view) return;
        // Unhooks from the old pager so its page changes stop moving this indicator.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mSelectedTab = view.getCurrentItem();
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // If the page changes, the pager also calls onPageSelected, which selects the same tab
        // again.
        mViewPager.setCurrentItem(item);
        selectTab(item);
    }

    // marks the selected tab and scrolls it into the middle
    private void selectTab(int index) {
        mSelectedTab = index;
        for (int i = 0; i < mTabLayout.getChildCount(); i++) {
            View tab = mTabLayout.getChildAt(i);
            tab.setSelected(i == index);
            tab.setBackgroundColor(i == index ? 0x40FFFFFF : Color.TRANSPARENT);
            // Centres the tab: a 400 px wide strip with a 100 px tab at left 500 scrolls to 500 -
            // 150 = 350; smoothScrollTo keeps the value inside the scroll range.
            if (i == index) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes arrive here; the highlight is updated before the outside listener hears of it.
        selectTab(position);
        if (mListener != null) mListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) mListener.onPageScrollStateChanged(state);
    }
}
