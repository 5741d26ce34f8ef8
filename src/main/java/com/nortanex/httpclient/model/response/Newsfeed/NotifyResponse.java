/*
 * Envelope with a code, a message and integer params around a list of NotifyResp entries.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.util.List;

public class NotifyResponse {

    public int code;
    public String mess;
    public List<Integer> params;
    public List<NotifyResp> data;

}
