package app.friend.select;

import android.os.AsyncTask;

import com.lzy.okgo.model.Response;
import com.nortanex.httpclient.model.BaseResp;
import com.nortanex.httpclient.model.request.MailListReq;
import com.nortanex.httpclient.model.response.MailListResp;

import app.friend.adapter.model.ContactItemList;
import app.friend.adapter.model.item.ContactUserItem;

/**
 * Fetches the friend list (mail list, mode 1) off the main thread and appends one row per friend
 * to the list it is given; the listener gets the filled list, or the error text, unless stopped.
 */
public class SyncTask extends AsyncTask<ContactItemList, Void, SelectionResult> {
    private final SelectionListener listener;
    private volatile boolean stopped;

    public SyncTask(SelectionListener listener) {
        this.listener = listener;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    protected SelectionResult doInBackground(ContactItemList... lists) {
        ContactItemList list = lists[0];
        Response<BaseResp<MailListResp>> response = new MailListReq("1", null).execute();
        BaseResp<MailListResp> resp = response.body();
        if (resp == null) {
            Throwable e = response.getException();
            return new SelectionResult(e == null ? null : e.getMessage());
        }
        if (!resp.isOk() || resp.getData() == null) {
            return new SelectionResult(resp.getMsg());
        }
        if (resp.getData().friend != null) {
            for (MailListResp.Friend friend : resp.getData().friend) {
                list.add(new ContactUserItem(new FriendItem(friend)));
            }
        }
        return new SelectionResult(list, 0);
    }

    @Override
    protected void onPostExecute(SelectionResult result) {
        if (!stopped && listener != null) {
            listener.onSelect(result);
        }
    }
}
