/*
 * Empty base type for the user info model; it adds nothing to BaseModel.
 */
package app.user.info;

import app.lib.base.mvp.BaseModel;

public abstract class UserBaseModel extends BaseModel {
}
