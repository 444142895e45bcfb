/*
 * Pages a ViewPager through full-size images, one page per resource id in the array. It creates an
 * ImageView when the pager asks for a page and removes it when the page is destroyed.
 */
package com.quavodex.jeet.app.Adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One full-page image per page, as the help screen passes them.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private final Activity mActivity;
    private final int[] mImages;

    public ViewPagerAdapter(Activity activity, int[] images) {
        mActivity = activity;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own ImageView, so plain identity matches a view to its
        // page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(mActivity);
        // FIT_XY stretches each image to the full page, without keeping its aspect ratio.
        page.setScaleType(ImageView.ScaleType.FIT_XY);
        page.setImageResource(mImages[position]);
        // The page is added to the container before it is returned, as PagerAdapter requires of
        // instantiateItem.
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
