/*
 * Callback run when a moderation menu is cancelled or not shown.
 */
package app.group.moderation;

/**
 * 弹窗关闭监听
 */
public interface DismissListener {
    void onCancel();
}
