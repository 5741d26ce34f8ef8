/*
 * Turns the checked-change callback into onChecked, which does nothing by default;
 * onCheckedChanged is final, so onChecked is the only hook subclasses can override.
 */
package app.lib.common.listener;

import android.widget.CompoundButton;

public class SimpleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        onChecked(buttonView, isChecked);
    }

    public void onChecked(CompoundButton buttonView, boolean isChecked) {
    }
}
