/*
 * Empty model base type for the newsfeed presenters.
 */
package app.newsfeed.presenter;

import app.lib.base.mvp.BaseModel;

public abstract class NewsfeedBaseModel extends BaseModel {
}
