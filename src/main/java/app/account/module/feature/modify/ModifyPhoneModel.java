package app.account.module.feature.modify;

/**
 * Model with no requests of its own; eventBus is false.
 */
public class ModifyPhoneModel extends BaseModel {

    public ModifyPhoneModel() {
        super(false);
    }
}
