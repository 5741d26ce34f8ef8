package h.d0.a.k.modify;

/**
 * Model with no requests of its own; eventBus is false.
 */
public class ModifyPhoneModel extends BaseModel {

    public ModifyPhoneModel() {
        super(false);
    }
}
