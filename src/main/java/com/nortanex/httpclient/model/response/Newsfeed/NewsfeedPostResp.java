/*
 * Wraps one NewsfeedPost with flags for whether the user liked and shared it.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

public class NewsfeedPostResp extends NewsfeedBaseResp{

    public NewsfeedPost post;
    public boolean userLiked;
    public boolean userShare;
}
