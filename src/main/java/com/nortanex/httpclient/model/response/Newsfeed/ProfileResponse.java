/*
 * The same code, message and params envelope as NotifyResponse, wrapping one ProfileResp.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.util.List;

public class ProfileResponse {

    public int code;
    public String mess;
    public List<Integer> params;
    public ProfileResp data;
}
