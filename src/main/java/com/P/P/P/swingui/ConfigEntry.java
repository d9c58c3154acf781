package com.P.P.P.swingui;

/**
 * The signed-in account's credentials (AccountInfo is its other name): the account token that
 * names the account to the licence server, the user and the session. EMPTY means signed out.
 */
public final class ConfigEntry {

    public static final ConfigEntry EMPTY = new ConfigEntry(null, null, null);

    private final String user;
    private final String token;
    private final String session;

    public ConfigEntry(String user, String token, String session) {
        this.user = user;
        this.token = token;
        this.session = session;
    }

    public static ConfigEntry of(String user, String token) {
        return new ConfigEntry(user, token, null);
    }

    public String getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String getSession() {
        return session;
    }

    public String getName() {
        return token;
    }

    public String getId() {
        return token;
    }

    public String getAccountId() {
        return token;
    }

    public String getValue() {
        return token;
    }

    public String getAlias() {
        return user;
    }

    public String getCredentials() {
        return user;
    }

    public String getDisplayName() {
        return user;
    }
}
