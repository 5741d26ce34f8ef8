package app.notifications.presenter;

import android.content.Context;

import app.lib.base.mvp.BaseView;

public interface NotifyView extends BaseView {
    /**
     * Presenters use this context to start screens, show errors and reach MainActivity.
     */
    Context getContext();
}
