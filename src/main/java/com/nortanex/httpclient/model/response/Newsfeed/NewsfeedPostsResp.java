/*
 * One page of NewsfeedPost entries with the paging totals and the ids of posts the user liked and
 * shared.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.util.List;

public class NewsfeedPostsResp extends NewsfeedBaseResp{

    public int total;
    public int pageNumber;
    public int pageSize;
    public List<NewsfeedPost> posts;
    public List<Long> postsUserLiked;
    public List<Long> postsUserShared;
}
