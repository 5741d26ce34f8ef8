/*
 * Declares the calls friend-list presenters make through getModel(): fetching the new-friend
 * count, and filling a contact item list whose result goes to a SelectionListener.
 */
package app.friend.list;

import app.lib.base.mvp.BaseModel;
import app.friend.adapter.model.ContactItemList;
import app.friend.select.SelectionListener;
import app.newsfeed.api.callback.HttpCallback;

public abstract class ApplyModel extends BaseModel {

    public abstract void loadApplyCount(final HttpCallback<Integer> callback);

    public abstract void loadContacts(final ContactItemList adapterItemList, final SelectionListener selectionListener);
}
