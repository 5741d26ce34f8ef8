/*
 * Upload screen contract exposing only the activity used for loading dialogs.
 */
package app.upload;

import android.app.Activity;

import app.lib.base.mvp.BaseView;

public interface UploadView extends BaseView {
    Activity getActivity();
}
