/*
 * Implements ImServerView and keeps the MainInteractor given at construction, exposed unchanged.
 */
package app.main.mvp;

import app.imserver.ImServerView;

public final class MainPresenter implements ImServerView {
    public final MainInteractor view;

    public MainPresenter(MainInteractor view) {
        this.view = view;
    }
}
