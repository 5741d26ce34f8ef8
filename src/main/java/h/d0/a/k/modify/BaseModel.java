package h.d0.a.k.modify;

/**
 * Module base model; it only forwards eventBus.
 */
public abstract class BaseModel extends app.lib.base.mvp.BaseModel {

    public BaseModel(boolean eventBus) {
        super(eventBus);
    }
}
