package app.lib.base.mvp;

import org.greenrobot.eventbus.EventBus;

import app.newsfeed.api.ApiClient;

/**
 * Base of every MVP model. A model tags its requests with itself (setCancelTag(this)), so
 * release() cancels whatever is still running when its presenter detaches.
 */
public abstract class BaseModel {
    /**
     * True when this model receives EventBus events; it is then registered until release().
     */
    public final boolean eventBus;

    public BaseModel() {
        this(false);
    }

    public BaseModel(boolean eventBus) {
        this.eventBus = eventBus;
        if (eventBus) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Called once by the presenter that takes this model.
     */
    public void onStart() {
    }

    public void release() {
        ApiClient.cancel(this);
        if (eventBus) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * What a model reports back to its presenter: a result or an error text, then the end.
     */
    public abstract static class ResultCallback<T> {
        public void onSuccess(T data) {
        }

        public void onError(String msg) {
        }

        public void onFinish() {
        }
    }

    public abstract static class Callback<T> extends ResultCallback<T> {
    }

    public abstract static class DataCallback<T> extends ResultCallback<T> {
    }
}
