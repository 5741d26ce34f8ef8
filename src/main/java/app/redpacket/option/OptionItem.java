/*
 * Mutable row model for a red packet option, read and written through plain getters and setters,
 * with preset text until a setter replaces it.
 */
package app.redpacket.option;

public class OptionItem {
    public String title = "大叔";
    public String period = "9-12";
    public String amount = "2.12元";
    /**
     * Unlike the other text fields, remark starts as null, so anything reading getRemark must
     * handle null until setRemark is called.
     */
    public String remark = null;
    /**
     * Starts selected, the reverse of DetailItem's default.
     */
    public boolean selected = true;

    public String getRemark() {
        return this.remark;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
