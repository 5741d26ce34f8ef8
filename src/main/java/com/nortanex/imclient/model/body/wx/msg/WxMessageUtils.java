/*
 * Maps a numeric message type to a display label: ten known types replace the given text with a
 * string resource looked up through StringUtils.getString, and any other type returns the text
 * unchanged.
 */
package com.nortanex.imclient.model.body.wx.msg;

import com.blankj.utilcode.util.StringUtils;
import app.core.im.WxMessageTypes;

public class WxMessageUtils {
    /**
     * 消息类型转文案
     *
     * @param msgType  消息类型
     * @param msgText  消息文本
     * @return 消息类型对应的文案
     */
    public static String getMessageText(int msgType, String msgText) {
        // Types without a case, such as 1 or 99, fall to default and return msgText exactly as
        // passed, including null. For the listed types the label replaces the caller's text
        // completely.
        switch (msgType) {
            case 9:
                msgText = StringUtils.getString(WxMessageTypes.sharedCard);
                break;
            case 12:
                msgText = StringUtils.getString(WxMessageTypes.redPaper);
                break;
            case 88:
                msgText = StringUtils.getString(WxMessageTypes.template);
                break;
            case 3:
                msgText = StringUtils.getString(WxMessageTypes.sharedFile);
                break;
            case 5:
                msgText = StringUtils.getString(WxMessageTypes.sharedVideo);
                break;
            case 13:
                msgText = StringUtils.getString(WxMessageTypes.joinApply);
                break;
            case 6:
                msgText = StringUtils.getString(WxMessageTypes.sharedPicture);
                break;
            case 10:
                msgText = StringUtils.getString(WxMessageTypes.videoCall);
                break;
            case 11:
                msgText = StringUtils.getString(WxMessageTypes.audioCall);
                break;
            case 4:
                msgText = StringUtils.getString(WxMessageTypes.sharedSound);
                break;
            default:
                break;
        }
        // The parameter is reassigned in place, so a single return serves both outcomes.
        return msgText;
    }
}
