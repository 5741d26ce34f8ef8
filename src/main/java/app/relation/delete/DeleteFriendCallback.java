package app.relation.delete;

/**
 * Outcome of deleting a friend (the uid deleted); onFinish comes last, also when the user cancels.
 */
public interface DeleteFriendCallback {
    void onSuccess(String uid);

    void onError(String msg);

    void onFinish();

    abstract class Simple implements DeleteFriendCallback {
        @Override
        public void onError(String msg) {
        }

        @Override
        public void onFinish() {
        }
    }
}
