package app.client.base.widget.dialog;

/**
 * Listener handed to a LoadingDialog instance.
 */
public interface DialogListener {
}
