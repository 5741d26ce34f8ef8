/*
 * One newsfeed post with its author, content, visibility and pin order, its like, comment and
 * share counts, and its attached files as FilePost entries.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.io.Serializable;
import java.util.List;

public class NewsfeedPost extends NewsfeedBaseResp implements Serializable {

    public long postId;
    public long userId;
    public String nickname;
    public int status;
    public String content;
    /**
     * Boxed, so hidden may be null when no value was set, unlike the primitive fields.
     */
    public Boolean hidden;
    public int pinOrder;
    public long likeCount;
    public long commentCount;
    public long shareCount;
    public String createdAt;
    public String avatar;
    public List<FilePost> files;

}
