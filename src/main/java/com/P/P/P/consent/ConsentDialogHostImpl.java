package com.P.P.P.consent;

import com.P.P.P.startup.CredentialStore;
import com.P.P.P.startup.ProductKind;
import com.P.P.P.startup.ResultHolder;
import com.P.P.P.swingui.ConfigEntry;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.jetbrains.w.P.S;
import com.plugin.account.LicenseAccessor;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ConsentDialogHostImpl implements ConsentDialogHost {
    private static final Logger LOG = Logger.getInstance(ConsentDialogHostImpl.class);
    final ProductKind productKind;
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Consumer<FeatureFlags>> observers = new CopyOnWriteArrayList<>();
    private CompletableFuture<List<S>> providers;
    private ProgressTask task;
    private LogoutHandler logoutHandler;

    public ConsentDialogHostImpl(Object owner, ProductKind productKind) {
        this.productKind = productKind;
        LicenseAccessor.addListener(account -> SwingUtilities.invokeLater(this::fireStateChanged));
    }

    @Override
    public void bindActions(ChangeListener listener, char keyHigh, int keyMiddle, int keyLow) {
        listeners.add(listener);
    }

    // Tells the bound listeners that the account or consent state changed.
    public void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
        FeatureFlags state = getLoginState();
        for (Consumer<FeatureFlags> observer : observers) {
            observer.accept(state);
        }
    }

    @Override
    public FeatureFlags getLoginState() {
        CredentialStore store = LicenseAccessor.getStore();
        return store != null && store.hasAccount() ? FeatureFlags.LOGGED_IN : FeatureFlags.LOGGED_OUT;
    }

    @Override
    public ConfigEntry getAccountInfo() {
        CredentialStore store = LicenseAccessor.getStore();
        return store != null ? store.getCredentials() : ConfigEntry.EMPTY;
    }

    @Override
    public void observeState(long key, Consumer<FeatureFlags> observer) {
        observers.add(observer);
    }

    @Override
    public void notifyState(boolean reset, long key, Object cause) {
        if (reset) {
            task = null;
            logoutHandler = null;
        }
        fireStateChanged();
    }

    @Override
    public CompletableFuture<List<S>> getFuture() {
        if (providers == null) {
            CredentialStore store = LicenseAccessor.getStore();
            providers = store != null ? store.listProviders() : CompletableFuture.failedFuture(new IllegalStateException("no account store"));
        }
        return providers;
    }

    @Override
    public void recordSelection(long key, S provider) {
        CredentialStore store = LicenseAccessor.getStore();
        if (store == null) {
            return;
        }
        if (provider == null) {
            logoutHandler = new LogoutHandler(store.login(null, productKind), () -> SwingUtilities.invokeLater(this::fireStateChanged));
            fireStateChanged();
            return;
        }
        store.loginSilently(provider, productKind).onDone(result -> SwingUtilities.invokeLater(() -> {
            if (result.isReady()) {
                ProgressTask started = new ProgressTask(new TaskContext(AppExecutorUtil.getAppExecutorService(), EdtExecutorService.getInstance()),
                        result, true, provider.getId());
                started.addCallback(event -> fireStateChanged());
                started.addListener(new AbstractTask.Listener() {
                    public void onResult(ResultHolder<ConfigEntry> holder, long resultKey) {
                        if (holder.getError() != null) {
                            LOG.warn("sign-in failed", holder.getError());
                        }
                    }

                    public void onFinished(boolean cancelled, char keyHigh, int keyMiddle, int keyLow) {
                        if (task == started) {
                            task = null;
                        }
                        fireStateChanged();
                    }

                    public void onUpdated(long updateKey, AbstractTask updated) {
                        fireStateChanged();
                    }
                });
                task = started;
            }
            fireStateChanged();
        }));
    }

    @Override
    public void signOut() {
        CredentialStore store = LicenseAccessor.getStore();
        if (store != null) {
            store.signOut();
        }
    }

    @Override
    public ProgressTask getTask() {
        return task;
    }

    @Override
    public LogoutHandler getLogoutHandler() {
        return logoutHandler;
    }
}
