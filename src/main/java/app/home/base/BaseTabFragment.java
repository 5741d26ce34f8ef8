package app.home.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab page base class. Its layout comes from the MainTab set through setTab.
 */
public abstract class BaseTabFragment extends FragmentBase {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists, so subclasses can rely on getActivity() inside
        // setupViews.
        setupViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getTab() must be set before this point; the pager adapter does that when it builds the
        // fragments.
        return inflater.inflate(getTab().layoutRes, container, false);
    }

    public abstract void setupViews();
}
