/*
 * Concrete, empty model that CallFeaturePresenter passes to its base constructor.
 */
package app.call.dispatch;

public class CallFeatureDefault extends CallFeatureBase {
}
