/*
 * Concrete model for the main screen, adding nothing to MainBaseModel.
 */
package app.main.mvp;

public class MainModel extends MainBaseModel {
}
