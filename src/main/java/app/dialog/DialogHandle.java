/*
 * Abstracts a dialog that can be shown, dismissed, and observed for dismissal.
 */
package app.dialog;

public interface DialogHandle {

    void setDismissCallback(DismissCallback callback);

    void dismiss();

    void show();

    interface DismissCallback {
        void onDismiss();
    }

}
