/*
 * Declares the model for current-user data, which only has to build the request.
 */
package app.user.mvp;

import com.nortanex.httpclient.model.request.UserCurrReq;

import app.lib.base.mvp.BaseModel;

public abstract class UserCurrBaseModel extends BaseModel {

    public abstract UserCurrReq createRequest();
}
