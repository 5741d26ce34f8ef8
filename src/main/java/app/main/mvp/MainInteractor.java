package app.main.mvp;

import app.client.core.state.ClientServices;

/**
 * The main screen's presenter: once the main screen is up, the IM connection of the logged-in
 * user is started.
 */
public class MainInteractor extends MainBasePresenter {

    public MainInteractor(MainView view) {
        super(new MainModel(), view, false);
    }

    public void start() {
        ClientServices.getInstance().start();
    }
}
