package app.relation.add;

import com.nortanex.httpclient.model.response.AddFriendResp;
import com.nortanex.httpclient.model.response.FriendApplyResp;

/**
 * Outcome of adding a friend: added at once, or a request sent; onFinish comes last either way.
 */
public interface AddFriendCallback {
    void onAddSuccess(AddFriendResp resp);

    void onApplySent(FriendApplyResp resp);

    void onError(String msg);

    void onFinish();

    abstract class Simple implements AddFriendCallback {
        @Override
        public void onAddSuccess(AddFriendResp resp) {
        }

        @Override
        public void onApplySent(FriendApplyResp resp) {
        }

        @Override
        public void onError(String msg) {
        }

        @Override
        public void onFinish() {
        }
    }
}
