/*
 * Declares wallet navigation and dialog operations. WalletServiceImpl implements it, and
 * DialogServiceLocator hands out one shared instance of that implementation.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

public interface WalletService {

    void openWallet(Activity activity);

    void openPaperDetail(Context context, String paperUuid);

    // Returns a layout resource id
    int getLayoutRes();

    DialogHandle createDialog(Context context, DialogParams params);

    void showDialog(Context context, DialogParams params);

    void showOverdueDialog(Context context, DueStatus status, DialogParams params);
}
