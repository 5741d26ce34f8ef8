/*
 * Binds the modify presenter hierarchy to ModifyBaseModel and ModifyView, passing both to
 * BaseMvpPresenter.
 */
package app.modify.logic;

import app.lib.base.mvp.BaseMvpPresenter;

public abstract class ModifyBasePresenter extends BaseMvpPresenter<ModifyBaseModel, ModifyView> {
    public ModifyBasePresenter(ModifyBaseModel modifyBaseModel, ModifyView modifyView) {
        super(modifyBaseModel, modifyView);
    }
}
