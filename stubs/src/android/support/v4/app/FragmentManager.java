// Stand-in for the support library's FragmentManager: keeps an activity's fragments by tag.
package android.support.v4.app;

import java.util.HashMap;
import java.util.Map;

public class FragmentManager {
    final FragmentActivity mActivity;
    private final Map<String, Fragment> mByTag = new HashMap<>();

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
    }

    Fragment find(String tag) {
        return mByTag.get(tag);
    }

    void add(Fragment fragment, String tag) {
        fragment.mActivity = mActivity;
        mByTag.put(tag, fragment);
    }
}
