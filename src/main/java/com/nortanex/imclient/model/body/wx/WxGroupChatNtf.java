/*
 * A group chat message as Gson builds it from a pushed body. Its fields mirror WxFriendChatNtf
 * plus g. For system messages (sendbysys 1), sysmsgkey, opernick and tonicks feed
 * MsgTemplate.getTipText. Boxed fields such as t, ct and fct stay null when absent, while
 * primitives default to 0.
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
import java.util.Map;

/**
 * A group message pushed to every member, the sender included.
 */
public class WxGroupChatNtf extends BaseResp implements Serializable {
    /** 消息id */
    public long mid;
    /** 发送者 uid */
    public long f;
    public String nick;
    public String avatar;
    public String chatlinkid;
    /**
     * A primitive long here but a boxed Long in WxGroupChatReq, so a missing g parses as 0.
     */
    public long g;
    /** 发送时间（毫秒） */
    public Long t;
    /** 1：系统消息 */
    public int sendbysys;
    public String sysmsgkey;
    public String opernick;
    public String tonicks;
    /** 内容类型，见 InnerMsgType */
    public Integer ct;
    public String c;
    public InnerMsgImage ic;
    public InnerMsgAudio ac;
    public InnerMsgVideo vc;
    public InnerMsgFile fc;
    public InnerMsgCall call;
    public InnerMsgCard cardc;
    /**
     * Generic maps, so JSON numbers inside them come back from Gson as Double.
     */
    public Map<String, Object> red;
    public Map<String, Object> apply;
    public Map<String, Object> temp;
    /** 引用：消息id、类型、昵称、内容（非文本为 JSON） */
    public String fid;
    /**
     * Boxed, so it stays null when the JSON carries no fct.
     */
    public Integer fct;
    public String rn;
    public String rm;
}
