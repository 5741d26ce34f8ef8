/*
 * Upload result with a success flag, a description and the UpFile entries it covers.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

import java.io.Serializable;
import java.util.List;

public class UpFileResp extends NewsfeedBaseResp implements Serializable{

    public boolean success;
    public String description;
    public List<UpFile> files;
}
