/*
 * Model base for the forward screen. Subclasses turn title, content, image and link strings into a
 * MsgForwardReq, and eventBus is passed to BaseModel.
 */
package app.forward.ui;

import com.nortanex.httpclient.model.request.MsgForwardReq;

import app.lib.base.mvp.BaseModel;

public abstract class ForwardRequestFactory extends BaseModel {
    public ForwardRequestFactory(boolean eventBus) {
        super(eventBus);
    }

    public abstract MsgForwardReq createRequest(
            String title,
            String content,
            String image,
            String link
    );
}
