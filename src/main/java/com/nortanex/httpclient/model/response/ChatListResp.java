package com.nortanex.httpclient.model.response;

import java.util.ArrayList;

/**
 * 最近会话列表
 * <p>
 * Inside this file List names the nested entry type, not java.util.List.
 */
public class ChatListResp extends ArrayList<ChatListResp.List> {
    public static class List {
        public String avatar;
        public String name;
        /**
         * 1 私聊，2 群聊
         */
        public int chatmode;
        public String bizid;
    }
}
