/*
 * Describes one file attached to a newsfeed post; NewsfeedPost holds a list of these.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.io.Serializable;

public class FilePost extends NewsfeedBaseResp implements Serializable {

    public long Id;
    public String fileName;
    public String description;
    public int fileType;
    public String createdAt;
}
