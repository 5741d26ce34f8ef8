/*
 * One user entry, by id and nickname, with a creation time.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

public class LikeShareUserResp extends NewsfeedBaseResp {

    public long userId;
    public String nickname;
    public String createdAt;
}
