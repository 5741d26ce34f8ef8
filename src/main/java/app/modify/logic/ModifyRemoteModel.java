/*
 * Sends each edit as its own request object, tags it with this model instance as cancel tag and
 * relays the outcome to the caller's ResultCallback. Errors always forward the message unchanged.
 * On success, every method except submitAdvise reports null, so only feedback submission can
 * surface a server message. Several request classes take the group id before the text, which is
 * the reverse of these methods' parameters.
 */
package app.modify.logic;

import com.nortanex.httpclient.model.BaseReq;
import com.nortanex.httpclient.model.request.AdviseReq;
import com.nortanex.httpclient.model.request.ModifyGroupNickReq;
import com.nortanex.httpclient.model.request.ModifyIntroReq;
import com.nortanex.httpclient.model.request.ModifyNameReq;
import com.nortanex.httpclient.model.request.ModifyNoticeReq;
import com.nortanex.httpclient.model.request.ModifyRemarkNameReq;
import com.nortanex.httpclient.model.request.UpdateNickReq;
import com.nortanex.httpclient.model.request.UpdateSignReq;

import app.newsfeed.api.callback.HttpCallback;

public class ModifyRemoteModel extends ModifyBaseModel {
    @Override
    public void submitAdvise(String inputText, ResultCallback<String> callback) {
        // Feedback is cut to its first 500 characters before sending, which matches the ADVISE
        // maxLength in ModifyConfig; a 620-character text sends characters 0 to 499 and drops the
        // last 120.
        if (inputText.length() > 500) {
            inputText = inputText.substring(0, 500);
        }
        BaseReq<String> request = new AdviseReq(inputText);
        request.setCancelTag(this);
        request.rxEnqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Unlike the other methods, the response string is passed on, and ModifyPresenter
                // shows it as a toast when it is non-empty.
                callback.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void modifyRemarkName(String inputText, String uid, ResultCallback<String> callback) {
        // Here the text comes first and the user id second, as in this method's own parameters.
        BaseReq<String> request = new ModifyRemarkNameReq(inputText, uid);
        request.setCancelTag(this);
        request.rxEnqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The response body is discarded; a null message means the presenter shows no
                // toast and just closes the screen.
                callback.onSuccess(null);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void modifyIntro(String inputText, String groupId, ResultCallback<String> callback) {
        // Intro and notice requests are typed Void, so there is no body to forward; the group id
        // precedes the text in the constructor.
        BaseReq<Void> req = new ModifyIntroReq(groupId, inputText);
        req.setCancelTag(this);
        req.rxEnqueue(new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void modifyName(String inputText, String groupId, ResultCallback<String> callback) {
        // The argument order is swapped here: ModifyNameReq takes the group id first, then the new
        // name.
        BaseReq<String> request = new ModifyNameReq(groupId, inputText);
        request.setCancelTag(this);
        request.rxEnqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void modifyGroupNick(String inputText, String groupId, ResultCallback<String> callback) {
        BaseReq<String> req = new ModifyGroupNickReq(groupId, inputText);
        req.setCancelTag(this);
        req.rxEnqueue(new HttpCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void modifyNotice(String inputText, String groupId, ResultCallback<String> callback) {
        BaseReq<Void> req = new ModifyNoticeReq(groupId, inputText);
        req.setCancelTag(this);
        req.rxEnqueue(new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void updateNick(String inputText, ResultCallback<String> callback) {
        // The nickname and the signature belong to the current user, so no id is passed.
        BaseReq<Void> request = new UpdateNickReq(inputText);
        request.setCancelTag(this);
        request.rxEnqueue(new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    @Override
    public void updateSign(String inputText, ResultCallback<String> callback) {
        BaseReq<Void> request = new UpdateSignReq(inputText);
        request.setCancelTag(this);
        request.rxEnqueue(new HttpCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.onSuccess(null);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }
}
