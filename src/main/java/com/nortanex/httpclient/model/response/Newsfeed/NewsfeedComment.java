/*
 * One comment on a newsfeed post, tied to its post by postId and to another comment by parentId,
 * with its text, reply count, tagged users and attachments.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.io.Serializable;
import java.util.List;

public class NewsfeedComment extends NewsfeedBaseResp implements Serializable {

    public long id;
    public long postId;
    public long userId;
    public String username;
    public String nickname;
    public long parentId;
    public String content;
    public boolean Hidden;
    public int Status;
    public String createdAt;
    public int replyCount;
    public List<NewsfeedCommentTaggedUser> TaggedUsers;
    public List<NewsfeedCommentAttachment> files;
    /**
     * Boxed, unlike the other counts, so it can be null when no value was set.
     */
    public Long likeCount;
    public boolean isAdmin;

}
