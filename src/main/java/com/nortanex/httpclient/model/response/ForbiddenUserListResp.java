package com.nortanex.httpclient.model.response;

import java.util.List;

/**
 * 禁言成员列表
 */
public class ForbiddenUserListResp {
    public List<Member> list;

    /**
     * mode: how the member is muted ("1" for a time, "3" for good), sent back on unmute.
     */
    public static class Member {
        public int uid;
        public String nick;
        public String mode;
    }
}
