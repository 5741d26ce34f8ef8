/*
 * Abstract base for main-screen models; adds nothing to BaseModel.
 */
package app.main.mvp;

import app.lib.base.mvp.BaseModel;

public abstract class MainBaseModel extends BaseModel {
}
