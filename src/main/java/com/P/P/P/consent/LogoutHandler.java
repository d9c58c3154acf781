package com.P.P.P.consent;

import com.P.P.P.startup.Promise;
import com.P.P.P.startup.ResultHolder;
import com.P.P.P.swingui.ConfigEntry;

/**
 * The handle of a sign-in on the server's own page: logout gives it up, so that its answer is ignored.
 */
public final class LogoutHandler implements BackgroundTask {
    private volatile boolean done;

    public LogoutHandler(Promise<ResultHolder<ConfigEntry>> login, Runnable onDone) {
        login.onDone(holder -> {
            if (!done) {
                done = true;
                onDone.run();
            }
        });
    }

    public void logout(long key) {
        done = true;
    }

    @Override
    public boolean isDone(long key) {
        return done;
    }
}
