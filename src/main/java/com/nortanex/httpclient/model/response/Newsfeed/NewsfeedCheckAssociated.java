/*
 * Two flags: whether a nickname exists and whether an association holds.
 */
package com.nortanex.httpclient.model.response.Newsfeed;

public class NewsfeedCheckAssociated extends NewsfeedBaseResp {

    public boolean nicknameExisted;
    public boolean associated;
}
