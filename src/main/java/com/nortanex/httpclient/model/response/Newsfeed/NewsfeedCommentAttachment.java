/*
 * Describes one file attached to a comment; its fields match FilePost except for the case of the
 * id field's name.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.io.Serializable;

public class NewsfeedCommentAttachment extends NewsfeedBaseResp implements Serializable {

    public long id;
    public String fileName;
    public String description;
    public int fileType;
    public String createdAt;
}
