package app.tio.base.account.pwd;

/**
 * The change-password screen.
 */
public interface ModifyPwdView {
}
