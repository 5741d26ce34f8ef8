/*
 * The view contract for the application list. It shows the list, reports handled or removed rows
 * by position, toggles loading and supplies the activity for dialogs and navigation.
 */
package app.friend.apply;

import android.app.Activity;

import com.nortanex.httpclient.model.response.ApplyListResp;
import com.nortanex.httpclient.model.response.DealApplyResp;

import app.lib.base.mvp.BaseView;

public interface ApplyListView extends BaseView {
    void showLoading();

    void hideLoading();

    void showApplyList(ApplyListResp applyListResp);

    void onApplyDealt(DealApplyResp dealApplyResp, int position);

    Activity getActivity();

    void removeApplyAt(int position);
}
