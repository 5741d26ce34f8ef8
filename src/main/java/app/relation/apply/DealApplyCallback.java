package app.relation.apply;

import com.nortanex.httpclient.model.response.DealApplyResp;

/**
 * Outcome of accepting a friend request; onFinish comes last, also when the user cancels.
 */
public interface DealApplyCallback {
    void onSuccess(DealApplyResp resp);

    void onError(String msg);

    void onFinish();

    abstract class Simple implements DealApplyCallback {
        @Override
        public void onError(String msg) {
        }

        @Override
        public void onFinish() {
        }
    }
}
