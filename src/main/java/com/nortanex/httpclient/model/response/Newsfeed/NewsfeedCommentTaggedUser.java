/*
 * Identifies one user tagged in a comment by id and nickname; NewsfeedComment holds a list of
 * these.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.io.Serializable;

public class NewsfeedCommentTaggedUser extends NewsfeedBaseResp implements Serializable {

    public long userId;
    public String nickname;
}
