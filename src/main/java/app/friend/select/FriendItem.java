/*
 * Adapts a friend record from the mail-list response to the ContactInfo shape used by contact
 * lists. It serves the friend's avatar, a display name and the numeric uid as a string id.
 */
package app.friend.select;

import android.text.TextUtils;

import app.friend.adapter.model.ContactInfo;
import common.util.DisplayText;

import com.nortanex.httpclient.model.response.MailListResp;

public class FriendItem implements ContactInfo {
    public final MailListResp.Friend friend;

    public FriendItem(MailListResp.Friend friend) {
        this.friend = friend;
    }

    @Override
    public String getAvatar() {
        return friend.avatar;
    }

    @Override
    public String getName() {
        // TextUtils.isEmpty treats both null and "" as empty, so the nickname is used when there
        // is no remark name.
        if (!TextUtils.isEmpty(friend.remarkname)) {
            return DisplayText.toDisplayText(friend.remarkname);
        } else {
            return DisplayText.toDisplayText(friend.nick);
        }
    }

    @Override
    public String getId() {
        return String.valueOf(friend.uid);
    }
}
