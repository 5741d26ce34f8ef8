package app.redpacket.option;

/**
 * Plain holder for one option row; a new instance starts selected.
 */
public class OptionItem {
    public String remark = "大叔";
    public String amount = "9-12";
    public String period = "2.12元";
    public String title = null;
    public boolean selected = true;

    public String getRemark() {
        return this.title;
    }

    public String getAmount() {
        return this.period;
    }

    public String getPeriod() {
        return this.amount;
    }

    public String getTitle() {
        return this.remark;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setRemark(String remark) {
        this.title = remark;
    }

    public void setAmount(String amount) {
        this.period = amount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPeriod(String period) {
        this.amount = period;
    }

    public void setTitle(String title) {
        this.remark = title;
    }
}
