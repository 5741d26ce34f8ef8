/*
 * Base for screens where the user ticks users and then acts on them. The subclass gives the title,
 * fills the shared adapter in loadUsers and receives the ticked ids in onConfirm. loadUsers runs
 * last in onCreate, after the list and its adapter are attached.
 */
package app.group.pick;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvalia.vinchat.R;

import app.core.BaseActivity;
import app.newsfeed.api.ApiClient;

/**
 * A screen that lists users to tick (loadUsers) and acts on the ticked ones (onConfirm).
 */
public abstract class UserPickActivity extends BaseActivity {
    protected final UserPickAdapter adapter = new UserPickAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tio_user_pick_activity);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleRes());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Confirm with nothing ticked does nothing. Example: users 3 and 7 ticked call onConfirm
        // with "3,7".
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String uids = adapter.getCheckedUids();
            if (!uids.isEmpty()) onConfirm(uids);
        });
        loadUsers();
    }

    protected String getGroupId() {
        // Returns null when the starting intent has no "groupId" extra.
        return getIntent().getStringExtra("groupId");
    }

    protected abstract int getTitleRes();

    protected abstract void loadUsers();

    /**
     * uids: the ticked users' ids joined with commas.
     */
    protected abstract void onConfirm(String uids);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ApiClient.cancel is given this activity after super.onDestroy.
        ApiClient.cancel(this);
    }
}
