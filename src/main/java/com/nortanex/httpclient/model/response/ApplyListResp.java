/*
 * A JSON array of pending friend requests maps onto this list, one Data per request.
 */
package com.nortanex.httpclient.model.response;

import java.util.ArrayList;

/**
 * 好友申请列表
 */
public class ApplyListResp extends ArrayList<ApplyListResp.Data> {
    public static class Data {
        public int id;
        public int uid;
        public String nick;
        public String avatar;
        public String greet;
    }
}
