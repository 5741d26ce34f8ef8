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
        // Only the ten listed types replace the text with a fixed caption; any other type,
        // including unknown ones, returns msgText exactly as passed, so a null text stays null.
        switch (msgType) {
            case 9:
                msgText = StringUtils.getString(WxMessageTypes.typeText9);
                break;
            case 12:
                msgText = StringUtils.getString(WxMessageTypes.typeText12);
                break;
            case 88:
                msgText = StringUtils.getString(WxMessageTypes.typeText88);
                break;
            case 3:
                msgText = StringUtils.getString(WxMessageTypes.typeText3);
                break;
            case 5:
                msgText = StringUtils.getString(WxMessageTypes.typeText5);
                break;
            case 13:
                msgText = StringUtils.getString(WxMessageTypes.typeText13);
                break;
            case 6:
                msgText = StringUtils.getString(WxMessageTypes.typeText6);
                break;
            case 10:
                msgText = StringUtils.getString(WxMessageTypes.typeText10);
                break;
            case 11:
                msgText = StringUtils.getString(WxMessageTypes.typeText11);
                break;
            case 4:
                msgText = StringUtils.getString(WxMessageTypes.typeText4);
                break;
            default:
                break;
        }
        return msgText;
    }
}
