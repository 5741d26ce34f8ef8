package app.social;

import app.core.BaseActivity;

/**
 * A bare screen of the app to host one tab page in a test, as MainActivity hosts them.
 */
public class HostActivity extends BaseActivity {
}
