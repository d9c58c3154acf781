package com.plugin.account;

import com.P.P.P.startup.CacheHost;
import com.P.P.P.startup.CredentialStore;
import com.P.P.P.swingui.ConfigEntry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The account as the licensing sees it: the credential store of the application, the signed-in
 * account (null when signed out) and the listeners told of every change of it.
 */
public final class LicenseAccessor {
    private static final List<Consumer<ConfigEntry>> listeners = new CopyOnWriteArrayList<>();
    private static volatile ConfigEntry account;
    private static volatile CredentialStore store;

    private LicenseAccessor() {
    }

    // The account data of the entry: null when it holds no token.
    public static ConfigEntry createJbaData(ConfigEntry entry) {
        return entry == null || entry.getToken() == null ? null : entry;
    }

    public static void notifyAuthStateChanged(ConfigEntry data) {
        account = data;
        for (Consumer<ConfigEntry> listener : listeners) {
            listener.accept(data);
        }
    }

    public static void addListener(Consumer<ConfigEntry> listener) {
        listeners.add(listener);
    }

    // The host's account licences follow the signed-in account: each change refreshes its licence source.
    public static void follow(CacheHost host) {
        host.setAccount(account);
        addListener(data -> {
            host.setAccount(data);
            host.refresh();
        });
    }

    public static CredentialStore getStore() {
        return store;
    }

    public static void setStore(CredentialStore credentialStore) {
        store = credentialStore;
    }
}
