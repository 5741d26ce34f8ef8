/*
 * Base for the newsfeed response models, giving subclasses a shared integer error field.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

public class NewsfeedBaseResp {
    public int error;
}
