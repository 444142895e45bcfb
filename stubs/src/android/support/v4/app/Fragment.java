// Stand-in for the support library's Fragment: arguments, its activity and the view it creates.
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity mActivity;
    View mView;
    private Bundle mArguments;

    public FragmentActivity getActivity() {
        return mActivity;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    /**
     * No check here, while Fragment throws once it is added and its state saved.
     */
    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public View getView() {
        return mView;
    }
}
