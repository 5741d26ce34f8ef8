/*
 * Runs the model calls. The count request goes over HTTP and falls back to cached data when it
 * fails. Contacts are built by a SyncTask, and only one is kept at a time. Starting a new contact
 * load, onStart and release each stop and cancel the task held from before.
 */
package app.friend.list;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.ApplyDataReq;

import app.friend.adapter.model.ContactItemList;
import app.friend.select.SelectionListener;
import app.friend.select.SyncTask;
import app.newsfeed.api.callback.HttpCallback;

public class ApplyModelImpl extends ApplyModel {
    private SyncTask syncTask;

    @Override
    public void onStart() {
        super.onStart();
        cancelSync();
    }

    @Override
    public void release() {
        super.release();
        // a sync still running when the presenter detaches reports to no one
        cancelSync();
    }

    public void loadApplyCount(final HttpCallback<Integer> callback) {
        BaseReq<Integer> req = new ApplyDataReq();
        // Network first; the cached answer is used only when the request fails.
        req.setCacheMode(com.lzy.okgo.cache.CacheMode.REQUEST_FAILED_READ_CACHE);
        req.setCancelTag(this);
        req.enqueue(callback);
    }

    public void loadContacts(final ContactItemList adapterItemList, final SelectionListener selectionListener) {
        cancelSync();
        syncTask = new SyncTask(selectionListener);
        syncTask.execute(adapterItemList);
    }

    /**
     * Does nothing before the first load. The old reference is kept until the next load replaces
     * it.
     */
    private void cancelSync() {
        if (syncTask != null) {
            syncTask.setStopped(true);
            syncTask.cancel(false);
        }
    }
}
