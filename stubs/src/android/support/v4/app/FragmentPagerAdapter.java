// Stand-in for the support library's FragmentPagerAdapter: one kept fragment per page, its view shown in the pager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.find(tag);
        if (fragment == null) {
            fragment = getItem(position);
            mFragmentManager.add(fragment, tag);
        }
        if (fragment.mView == null) {
            // Only onCreateView runs, without the support library's other lifecycle callbacks; the
            // view is kept for re-adding, whereas the real adapter's detach destroys it.
            fragment.mView = fragment.onCreateView(LayoutInflater.from(fragment.mActivity), container, null);
        }
        if (fragment.mView != null && fragment.mView.getParent() == null) container.addView(fragment.mView);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = ((Fragment) object).mView;
        if (view != null) container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
