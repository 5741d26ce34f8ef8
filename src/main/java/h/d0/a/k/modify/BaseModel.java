package h.d0.a.k.modify;

/**
 * Module base model; it only forwards isStack.
 */
public abstract class BaseModel extends app.lib.base.mvp.BaseModel {

    public BaseModel(boolean isStack) {
        super(isStack);
    }
}
