/*
 * Image content of a chat message: preview URL, full URL and pixel size.
 */
package com.nortanex.imclient.model.body.wx.msg;

import java.io.Serializable;

public class InnerMsgImage implements Serializable {
    public String coverurl;
    public String url;
    public int width;
    public int height;
}
