/*
 * Gives presenters in this package the hosting Activity through their view.
 */
package app.friend.list;

import android.app.Activity;

import app.lib.base.mvp.BaseView;

public interface ActivityView extends BaseView {

    Activity getActivity();
}
