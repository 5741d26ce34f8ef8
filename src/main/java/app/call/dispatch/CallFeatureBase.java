/*
 * Empty abstract model type for the call-dispatch presenter; it adds nothing to BaseModel.
 */
package app.call.dispatch;

import app.lib.base.mvp.BaseModel;

public abstract class CallFeatureBase extends BaseModel {
}
