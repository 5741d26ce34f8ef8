/*
 * Result of a login: a boxed success flag that may be null, a token, and the user's id, names,
 * avatar and role list.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.util.List;

public class NewsfeedLoginResp extends NewsfeedBaseResp {

    public Boolean success;
    public String token;
    public String avatar;
    public long userId;
    public String username;
    public String nickname;
    public List<String> roles;
}
