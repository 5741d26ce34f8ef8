/*
 * Carries one page of a group's chat history back to the client: the group id and name, the
 * current user's role, whether older messages remain, and the messages oldest first. Each DataBean
 * is one message; its ct field holds the content-type code that InnerMsgType reads, beside the
 * text c and the typed content objects.
 */
package com.nortanex.imclient.model.body.wx;

import com.nortanex.imclient.model.body.BaseResp;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgAudio;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCall;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgCard;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgFile;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgImage;
import com.nortanex.imclient.model.body.wx.msg.InnerMsgVideo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A page of a group's history (answer to WxGroupMsgReq), oldest first.
 */
public class WxGroupMsgResp extends BaseResp {
    public long g;
    /** 群名、当前用户在群里的角色（1 群主，2 成员，3 管理员） */
    public String name;
    public int grouprole;
    /** true when no older message is left */
    public boolean lastPage;
    /**
     * Oldest first, so the first entry's mid is the startmid to send in WxGroupMsgReq for the next
     * older page.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public long mid;
        public long f;
        public String nick;
        public String avatar;
        /** yyyy-MM-dd HH:mm:ss */
        public String t;
        public int sendbysys;
        public String sysmsgkey;
        public String opernick;
        public String tonicks;
        /**
         * Boxed, so a missing content type stays null; InnerMsgType.of maps null to null instead
         * of unboxing it.
         */
        public Integer ct;
        public String c;
        public InnerMsgImage ic;
        public InnerMsgAudio ac;
        public InnerMsgVideo vc;
        public InnerMsgFile fc;
        public InnerMsgCall call;
        public InnerMsgCard cardc;
        public Map<String, Object> red;
        public Map<String, Object> apply;
        public Map<String, Object> temp;
        public String fid;
        public Integer fct;
        public String rn;
        public String rm;
    }
}
