package app.ui.common.view.dialog.alert;

/**
 * Handle on a shown alert, handed to its confirm listener.
 */
public interface AlertDialogHandler {
    void dismiss();
}
