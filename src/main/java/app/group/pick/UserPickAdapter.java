/*
 * Holds pickable users as Items, whose checked flag is their only mutable state. A row tap flips
 * that flag and redraws the list, convert binds avatar, name and checkbox from the item, and
 * getCheckedUids reads the flags back in list order.
 */
package app.group.pick;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;

import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Users to pick for a group (create, invite, remove): a tap ticks or unticks a row.
 */
public class UserPickAdapter extends BaseQuickAdapter<UserPickAdapter.Item, BaseViewHolder> {

    public UserPickAdapter() {
        super(R.layout.tio_user_pick_item);
        setOnItemClickListener((adapter, view, position) -> {
            Item item = getData().get(position);
            // The tap changes the data, not the checkbox directly; notifyDataSetChanged redraws
            // every row, so the checkbox is set from the flag in convert.
            item.checked = !item.checked;
            notifyDataSetChanged();
        });
    }

    @Override
    public void convert(BaseViewHolder holder, Item item) {
        ((TioImageView) holder.getView(R.id.hiv_avatar)).loadUrl(item.avatar);
        ((TextView) holder.getView(R.id.tv_name)).setText(StringUtils.toStringOrEmpty(item.nick));
        ((CheckBox) holder.getView(R.id.cb_pick)).setChecked(item.checked);
    }

    /**
     * The ticked users' ids joined with commas, "" when none.
     */
    public String getCheckedUids() {
        // Ids come out in list order. Example: uid 5 ticked, 8 not and 12 ticked give "5,12". With
        // none ticked, String.join over an empty list returns "".
        List<String> uids = new ArrayList<>();
        for (Item item : getData()) {
            if (item.checked) uids.add(String.valueOf(item.uid));
        }
        return String.join(",", uids);
    }

    public static class Item {
        public final int uid;
        public final String nick;
        public final String avatar;
        /**
         * Starts false, and only a row tap changes it.
         */
        public boolean checked;

        public Item(int uid, String nick, String avatar) {
            this.uid = uid;
            this.nick = nick;
            this.avatar = avatar;
        }
    }
}
