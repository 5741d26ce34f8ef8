/*
 * One page of comments for a post, with the ids of comments the user liked and the paging totals.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.util.List;

public class NewsfeedCommentResp extends NewsfeedBaseResp {

    public long postId;
    public List<NewsfeedComment> comments;
    public List<Long> commentsUserLiked;
    public int total;
    public int pageNumber;
    public int pageSize;

}
