/*
 * Adapter for the contact list. Every row is inflated from tio_contact_row, and the item's type
 * decides what fills it: a fixed "new friend" label with the pending request count as a badge, a
 * fixed sync label, or a contact's avatar and name. setItems and setApplyCount store their value
 * and call notifyDataSetChanged, so the list redraws from the new state.
 */
package app.friend.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;

import app.friend.adapter.model.ContactItemList;
import app.friend.adapter.model.ContactListItem;
import app.friend.adapter.model.item.ContactUserItem;
import app.utils.StringUtils;

/**
 * Rows of the contact list: friend requests (with the pending count), phonebook sync, contacts.
 */
public class ContactAdapter extends BaseAdapter {
    private final Activity activity;
    /**
     * The adapter never holds null, because setItems replaces null with an empty list.
     */
    private ContactItemList items = new ContactItemList();
    private int applyCount;

    public ContactAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The header stands in for the list while it has no rows.
     */
    public void init(View header, ListView listView) {
        // While getCount is 0 the list shows the header in its place.
        listView.setEmptyView(header);
    }

    /**
     * Shows these rows.
     */
    public void setItems(ContactItemList items) {
        this.items = items == null ? new ContactItemList() : items;
        notifyDataSetChanged();
    }

    public void setApplyCount(int count) {
        this.applyCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ContactListItem getItem(int position) {
        // Out-of-range positions give null instead of throwing. getView and getItemViewType index
        // the list without this check.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Three types, matching TYPE_APPLY 0, TYPE_SYNC 1 and TYPE_USER 2, so every getType value
        // must stay in 0 to 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All three types share one layout, and a recycled view is refilled in place.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.tio_contact_row, parent, false);
        TioImageView avatar = view.findViewById(R.id.contact_avatar);
        TextView name = view.findViewById(R.id.contacts_name);
        TextView badge = view.findViewById(R.id.contacts_badge);
        ContactListItem item = items.get(position);
        // The badge is hidden first because a recycled view may still show the count from an
        // earlier request row.
        badge.setVisibility(View.GONE);
        switch (item.getType()) {
            case ContactListItem.TYPE_APPLY:
                name.setText(R.string.new_friend);
                // The badge appears only when the count is positive. For example, 3 shows "3", and
                // 0 leaves it hidden.
                if (applyCount > 0) {
                    badge.setVisibility(View.VISIBLE);
                    badge.setText(String.valueOf(applyCount));
                }
                break;
            case ContactListItem.TYPE_SYNC:
                name.setText(R.string.sync_contact);
                break;
            default:
                // Any type other than 0 or 1 is cast to ContactUserItem.
                ContactUserItem user = (ContactUserItem) item;
                avatar.loadUrl(user.getInfo().getAvatar());
                name.setText(StringUtils.toStringOrEmpty(user.getInfo().getName()));
                break;
        }
        return view;
    }
}
