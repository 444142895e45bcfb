package com.quavodex.jeet.app.Widgets.horizontalTabWidget;

/**
 * From PagerAdapter to supply number of icons and their IDs for {@link TabPageIndicator}.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}
