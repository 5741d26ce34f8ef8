/*
 * Shows a search field above a fragment container for one group, whose id travels in the launching
 * Intent. start puts the id under "groupId", and getGroupId reads it back. onCreate sets the
 * layout, looks up the views, attaches a text watcher, and then adds a TransferGroupFragment built
 * for that id into the container. From then on, each text change is sent as a keyword to the
 * fragment's searchPresenter.
 */
package com.cyvalia.vinchat.feature.group.transfergroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.cyvalia.vinchat.R;

import app.core.BaseActivity;
import app.core.feature.group.transfer.fragment.TransferGroupFragment;
import app.common.android.listener.SimpleTextWatcher;

public class TransferGroupActivity extends BaseActivity {

    public FrameLayout frameLayout;
    public EditText inputText;
    public TransferGroupFragment fragment;

    /**
     * Returns the field as it stands, so it is null until initFragment has run.
     */
    public static TransferGroupFragment getFragment(TransferGroupActivity activity) {
        return activity.fragment;
    }

    // ============================================================================================
    // launch
    // ============================================================================================

    public static void start(Context context, String groupId) {
        // The extra key "groupId" must stay identical to the one getGroupId reads, or the fragment
        // gets a null id.
        Intent intent = new Intent(context, TransferGroupActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    public final void initFragment() {
        // getStringExtra gives null when the Intent lacks the extra, so the fragment is then
        // created with a null id.
        fragment = TransferGroupFragment.newInstance(getGroupId());
        // Needs frameLayout to be set by bindViews first, or this throws a NullPointerException.
        fragment.setContainerId(frameLayout.getId());
        addFragment(fragment);
    }

    public String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    public final void bindSearchWatcher() {
        inputText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // fragment is still null if text changes before initFragment runs, and that
                // input is ignored.
                if (s != null && fragment != null) {
                    String keyword = s.toString();
                    // The raw text is passed without trimming, so clearing the field searches with
                    // an empty string.
                    fragment.searchPresenter.search(keyword);
                }
            }
        });
    }

    // ============================================================================================
    // view
    // ============================================================================================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_transfer_group_activity);

        // Order matters: bindViews fills inputText and frameLayout, which the watcher and
        // fragment setup then use.
        prepareLayout();
        bindViews();
        bindSearchWatcher();
        initFragment();
    }

    /**
     * Empty hook that onCreate calls before bindViews.
     */
    public final void prepareLayout() {
    }

    public final void bindViews() {
        frameLayout = findViewById(R.id.frameLayout);
        inputText = findViewById(R.id.et_input);
    }
}
