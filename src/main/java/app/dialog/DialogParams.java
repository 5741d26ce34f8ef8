/*
 * A plain mutable holder for the title, content, button label, cancelable flag and extra string,
 * which the dialog service copies field by field into MessageDialog.Params.
 */
package app.dialog;

public class DialogParams {
    public String title;
    public String content;
    public String buttonText;
    public boolean cancelable;
    public String extra;

    public DialogParams(String title, String content, String buttonText, boolean cancelable, String extra) {
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
        this.cancelable = cancelable;
        this.extra = extra;
    }
}
