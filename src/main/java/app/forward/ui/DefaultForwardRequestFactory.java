/*
 * Builds MsgForwardReq objects from four strings and sets this factory as each request's cancel
 * tag. The constructor passes false to the base for its eventBus flag.
 */
package app.forward.ui;

import com.nortanex.httpclient.model.request.MsgForwardReq;

public class DefaultForwardRequestFactory extends ForwardRequestFactory {
    public DefaultForwardRequestFactory() {
        super(false);
    }

    @Override
    public MsgForwardReq createRequest(String title, String content, String image, String link) {
        MsgForwardReq req = new MsgForwardReq(
                title,
                content,
                image,
                link
        );
        req.setCancelTag(this);
        return req;
    }
}
