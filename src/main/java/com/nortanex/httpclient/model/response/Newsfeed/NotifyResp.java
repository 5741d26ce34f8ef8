/*
 * One notification: the post, comment and parent comment ids it refers to, its type, title and
 * message text, a boxed read flag that may be null, and its creation and update times.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

public class NotifyResp {

    public long postId;
    public long messagesID;
    public int type;
    public String title;
    public long commentId;
    public long parentCommentId;
    public String username;
    public String messages;
    public String createdTime;
    public Boolean isread;
    public int sourceID;
    public String updateTime;

}
