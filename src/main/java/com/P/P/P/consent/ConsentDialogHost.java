package com.P.P.P.consent;

import com.P.P.P.swingui.ConfigEntry;
import com.jetbrains.w.P.S;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.event.ChangeListener;

/**
 * The account and consent model of the licence dialogs: the panels bind their listeners to it.
 */
public interface ConsentDialogHost {
    void bindActions(ChangeListener listener, char keyHigh, int keyMiddle, int keyLow);

    FeatureFlags getLoginState();

    ConfigEntry getAccountInfo();

    void observeState(long key, Consumer<FeatureFlags> observer);

    // Gives up the running sign-in when reset, then tells the listeners.
    void notifyState(boolean reset, long key, Object cause);

    CompletableFuture<List<S>> getFuture();

    // Starts a sign-in: with the provider, a step that waits for the account; without, the server's own page.
    void recordSelection(long key, S provider);

    ProgressTask getTask();

    void signOut();

    LogoutHandler getLogoutHandler();
}
