package app.client.base.widget.dialog;

/**
 * Listener handed to a LoadingDialog instance.
 */
public interface DialogListener {
    /**
     * The instance's dialog was closed with back.
     */
    default void onCancel() {
    }
}
