package com.nortanex.imclient.model.body.wx.msg;

import java.io.Serializable;

public class InnerMsgFile implements Serializable {
    public String filename;
    public String url;
    public long size;
    /**
     * 1 pdf, 2 txt, 3 doc, 4 xls, 5 ppt, 6 apk, 7 image, 8 zip, 9 video, 10 audio, other: other
     */
    public int fileicontype;
}
