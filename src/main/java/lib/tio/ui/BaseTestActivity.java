/*
 * Builds a test screen in code: a ScrollView around a vertical LinearLayout that initViews fills
 * with one full-width row for each item of createItemsInfo(). Subclasses may override initViews to
 * add content under the rows, so itemsLayout is created before initViews runs.
 */
package lib.tio.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.core.BaseActivity;

/**
 * Test page: a scrolling column with one row per entry of createItemsInfo() (a text or a button).
 */
public abstract class BaseTestActivity extends BaseActivity {
    LinearLayout itemsLayout;

    public abstract ItemsInfo createItemsInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        itemsLayout = new LinearLayout(this);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemsLayout);
        setContentView(scrollView);
        initViews(savedInstanceState);
    }

    public void initViews(Bundle savedInstanceState) {
        for (ItemsInfo.Item item : createItemsInfo().items) {
            // Items with a listener become Buttons and the rest plain TextViews; Button extends
            // TextView, so both take setText.
            TextView view = item.listener == null ? new TextView(this) : new Button(this);
            view.setText(item.text);
            if (item.listener != null) {
                view.setOnClickListener(item.listener);
            }
            itemsLayout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
