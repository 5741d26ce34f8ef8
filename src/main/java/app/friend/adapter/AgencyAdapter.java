/*
 * Adapter for an expandable list. Groups come from a list of AgencyGroup, and each group's
 * children come from a map keyed by that same group. Group rows show the site name and child rows
 * show an avatar and a name, and recycled rows are refilled in place.
 */
package app.friend.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cyvalia.vinchat.R;
import com.nortanex.androidutils.widget.imageview.TioImageView;

import app.friend.adapter.model.AgencyGroup;
import app.friend.adapter.model.AgencyMember;
import app.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Agency list: one group per site (its name), one child per agency (avatar and name).
 */
public class AgencyAdapter extends BaseExpandableListAdapter {
    private final List<AgencyGroup> groups;
    /**
     * AgencyGroup, as shown, defines no equals or hashCode, so lookups work only when the keys are
     * the very instances held in groups.
     */
    private final Map<AgencyGroup, List<AgencyMember>> members;

    public AgencyAdapter(List<AgencyGroup> groups, Map<AgencyGroup, List<AgencyMember>> members) {
        this.groups = groups;
        this.members = members;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group at this position is the map key, so the count is the size of that group's
        // member list.
        return members.get(groups.get(groupPosition)).size();
    }

    @Override
    public AgencyGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public AgencyMember getChild(int groupPosition, int childPosition) {
        return members.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, and hasStableIds returns false, so the list does not expect an
        // id to follow an item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, and its text is always set again below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.tio_agency_group_item, parent, false);
        ((TextView) view.findViewById(R.id.tv_groupName)).setText(StringUtils.toStringOrEmpty(getGroup(groupPosition).sname));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.tio_contact_row, parent, false);
        AgencyMember member = getChild(groupPosition, childPosition);
        ((TioImageView) view.findViewById(R.id.contact_avatar)).loadUrl(member.avatar);
        // An empty or null fullname falls back to nickname. For example, fullname "" with nickname
        // "Ann" shows "Ann", and toStringOrEmpty is called on whichever one is chosen.
        String name = member.fullname == null || member.fullname.isEmpty() ? member.nickname : member.fullname;
        ((TextView) view.findViewById(R.id.contacts_name)).setText(StringUtils.toStringOrEmpty(name));
        // The row layout is shared with the contact list, so its badge is hidden on every agency
        // row.
        view.findViewById(R.id.contacts_badge).setVisibility(View.GONE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets children take clicks, such as an OnChildClickListener set on the
        // list.
        return true;
    }
}
