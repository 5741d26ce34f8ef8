/*
 * Mutable row model for a red packet detail entry, read and written through plain getters and
 * setters, with preset text until a setter replaces it.
 */
package app.redpacket.detail;

public class DetailItem {
    /**
     * Unlike the other text fields, count is a CharSequence, so setCount can take styled text as
     * well as plain strings.
     */
    public CharSequence count = "1/1个";
    public String amount = "2.12元";
    public String period = "9-12";
    public String title = "普通红包";
    /**
     * Starts unselected; only setSelected changes it.
     */
    public boolean selected = false;

    public CharSequence getCount() {
        return this.count;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getPeriod() {
        return this.period;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setCount(CharSequence count) {
        this.count = count;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
