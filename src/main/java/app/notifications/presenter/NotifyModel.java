package app.notifications.presenter;

/**
 * Concrete model with no behaviour of its own, created per presenter.
 */
public class NotifyModel extends NotifyBaseModel {
}
