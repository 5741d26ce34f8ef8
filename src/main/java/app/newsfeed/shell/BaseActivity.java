package app.newsfeed.shell;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

/**
 * Base of the demo shell's screens: a toolbar with Up over the content layout getContentViewId();
 * findViews then setupViews run once the content is set. The title starts as getDefaultTitle().
 */
public abstract class BaseActivity extends app.core.BaseActivity {

    public abstract int getContentViewId();

    public void findViews(Bundle savedInstanceState) {
    }

    public void setupViews(Bundle savedInstanceState) {
    }

    public CharSequence getDefaultTitle() {
        return getTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        page.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getLayoutInflater().inflate(getContentViewId(), page, true);
        setContentView(page);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getDefaultTitle());
        findViews(savedInstanceState);
        setupViews(savedInstanceState);
    }
}
