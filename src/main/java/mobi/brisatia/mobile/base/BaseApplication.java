package mobi.brisatia.mobile.base;

import android.app.Application;

import mobi.brisatia.mobile.service.session.SessionService;

/**
 * The application the framework's fragments run in (their {@code app}): it holds the session.
 */
public class BaseApplication extends Application {

    private SessionService mSession;

    public SessionService getSession() {
        if (mSession == null) {
            mSession = new SessionService(this);
        }
        return mSession;
    }
}
