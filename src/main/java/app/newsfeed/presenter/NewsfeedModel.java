/*
 * Concrete model that the newsfeed presenters are built with.
 */
package app.newsfeed.presenter;

public class NewsfeedModel extends NewsfeedBaseModel {

}
