/*
 * Implements WalletService by starting wallet activities and building MessageDialog or
 * StatusDialog instances from DialogParams. All three dialog methods copy the same five fields
 * into MessageDialog.Params in the same order. createDialog returns an unshown DialogImpl the
 * caller must show. showDialog and showOverdueDialog create and show a dialog at once and keep no
 * handle, so a dismiss callback cannot be attached.
 */
package app.dialog.impl;

import android.app.Activity;
import android.content.Context;

import com.cyvalia.newpay.feature.open.OpenWalletActivity;
import com.cyvalia.newpay.feature.paperdetail.PaperDetailActivity;

import app.dialog.DialogHandle;
import app.dialog.DialogLayoutIds;
import app.dialog.DialogParams;
import app.dialog.DueStatus;
import app.dialog.WalletService;
import app.res.dialog.MessageDialog;
import app.res.dialog.StatusDialog;

public class WalletServiceImpl implements WalletService {
    @Override
    public void openPaperDetail(Context context, String paperUuid) {
        PaperDetailActivity.start(context, paperUuid);
    }

    @Override
    public int getLayoutRes() {
        return DialogLayoutIds.layoutId;
    }

    @Override
    public DialogHandle createDialog(Context context, DialogParams params) {
        return new DialogImpl(context, params);
    }

    @Override
    public void showDialog(Context context, DialogParams params) {
        MessageDialog.Params builder = new MessageDialog.Params(params.title, params.content, params.buttonText, params.cancelable, params.extra);
        new MessageDialog(context, builder).show();
    }

    @Override
    public void openWallet(Activity activity) {
        OpenWalletActivity.start(activity);
    }

    @Override
    public void showOverdueDialog(Context context, DueStatus status, DialogParams params) {
        MessageDialog.Params builder = new MessageDialog.Params(params.title, params.content, params.buttonText, params.cancelable, params.extra);
        // Only the status's int code reaches StatusDialog, so OVERDUE passes 2 and NONE passes 1.
        // A null status throws NullPointerException here, before any dialog exists.
        new StatusDialog(context, status.code, builder).show();
    }
}
