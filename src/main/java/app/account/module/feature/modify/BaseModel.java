package app.account.module.feature.modify;

/**
 * Module base model; it only forwards eventBus.
 */
public abstract class BaseModel extends app.lib.base.mvp.BaseModel {

    public BaseModel(boolean eventBus) {
        super(eventBus);
    }
}
