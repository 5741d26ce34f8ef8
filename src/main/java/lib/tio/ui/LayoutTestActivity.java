package lib.tio.ui;

import android.os.Bundle;

/**
 * Test page whose rows are followed by the layout getContentLayoutId().
 */
public abstract class LayoutTestActivity extends BaseTestActivity {

    public abstract int getContentLayoutId();

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        getLayoutInflater().inflate(getContentLayoutId(), itemsLayout, true);
    }
}
