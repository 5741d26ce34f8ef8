/*
 * Contract for a main screen: exposes its MainActivity and its Activity, and refreshes on request.
 */
package app.main.mvp;

import android.app.Activity;

import com.cyvalia.vinchat.feature.main.MainActivity;

import app.lib.base.mvp.BaseView;

public interface MainView extends BaseView {
    MainActivity getMainActivity();

    /**
     * 刷新
     */
    void refresh();

    Activity getActivity();
}
