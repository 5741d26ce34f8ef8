/*
 * One uploaded file as returned: original and unique file names, file id and description.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.io.Serializable;

public class UpFile extends NewsfeedBaseResp implements Serializable{

    public String originalFileName;
    public String uniqueFileName;
    public long fileId;
    public String description;
}
