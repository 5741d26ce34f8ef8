/*
 * Hands out one shared WalletServiceImpl, created when this class loads, through a static field
 * and getter.
 */
package app.dialog;

import app.dialog.impl.WalletServiceImpl;

public class DialogServiceLocator {
    public static final WalletService service = new WalletServiceImpl();

    public static WalletService getService() {
        return service;
    }
}
