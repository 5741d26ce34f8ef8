/*
 * List of pinned message records: the class is an ArrayList of the nested Data entries. Each entry
 * holds message and operator ids, the chat mode, the content type, the text, resume and
 * timestamps.
 */
package com.nortanex.httpclient.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ArrayList already implements Serializable, so the outer list is serializable through
 * inheritance.
 */
public class WxPinnedMsgResp extends ArrayList<WxPinnedMsgResp.Data> {
    public static class Data implements Serializable {
        public long id;
        public long msgid;
        public String bizid;
        public int chatmode;
        public long uid;
        public long operuid;
        public String createtime;
        public String updatetime;
        public String opernick;
        public String operavatar;
        public String time;
        public String resume;
        public String text;
        public int contenttype;
    }
}
