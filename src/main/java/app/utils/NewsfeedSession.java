package app.utils;

import com.nortanex.httpclient.model.response.Newsfeed.NewsfeedLoginResp;

/**
 * The newsfeed login of this run (user id, roles, token), set when the newsfeed or the
 * notifications page logs in.
 */
public class NewsfeedSession {
    public static NewsfeedLoginResp loginResp;
}
