// Stand-in for the support library's FragmentActivity: an Activity with a support FragmentManager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager mFragments;

    public FragmentManager getSupportFragmentManager() {
        if (mFragments == null) mFragments = new FragmentManager(this);
        return mFragments;
    }
}
