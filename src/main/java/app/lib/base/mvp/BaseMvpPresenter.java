package app.lib.base.mvp;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds a model and a view. Presenters with @Subscribe methods pass eventBus = true and are
 * registered until detachView().
 */
public abstract class BaseMvpPresenter<M extends BaseModel, V extends BaseView> {
    private final M model;
    private V view;
    private final boolean eventBus;

    public BaseMvpPresenter(M model, V view) {
        this(model, view, false);
    }

    public BaseMvpPresenter(M model, V view, boolean eventBus) {
        this.model = model;
        this.view = view;
        this.eventBus = eventBus;
        model.onStart();
        if (eventBus) {
            EventBus.getDefault().register(this);
        }
    }

    public M getModel() {
        return model;
    }

    public V getView() {
        return view;
    }

    /**
     * Drops the view and cancels the model's requests, so no answer reaches a closed screen.
     */
    public void detachView() {
        if (eventBus) {
            EventBus.getDefault().unregister(this);
        }
        model.release();
        view = null;
    }
}
