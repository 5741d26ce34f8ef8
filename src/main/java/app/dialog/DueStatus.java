/*
 * Pairs each due state with an int code, which showOverdueDialog passes to StatusDialog.
 */
package app.dialog;

public enum DueStatus {
    NONE(1),
    OVERDUE(2);

    public int code;

    DueStatus(int code) {
        this.code = code;
    }
}
