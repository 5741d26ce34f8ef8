package app.forward.ui;

import com.nortanex.httpclient.model.request.MsgForwardReq;

public class DefaultForwardRequestFactory extends ForwardRequestFactory {
    public DefaultForwardRequestFactory() {
        super(false);
    }

    @Override
    public MsgForwardReq createRequest(String targetUid, String content, String title, String linked) {
        MsgForwardReq req = new MsgForwardReq(
                targetUid,
                content,
                title,
                linked
        );
        // The factory is the cancel tag, so requests it built can be cancelled together by that
        // tag.
        req.setCancelTag(this);
        return req;
    }
}
