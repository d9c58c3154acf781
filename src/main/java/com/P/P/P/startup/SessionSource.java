package com.P.P.P.startup;

import com.P.P.P.swingui.ConfigEntry;

/**
 * A session of the account server: the user, the account token and the session id. It is stored as
 * one line of three fields.
 */
public final class SessionSource {
    private static final char SEPARATOR = '\n';
    private final String user;
    private final String token;
    private final String session;

    public SessionSource(String user, String token, String session) {
        this.user = user;
        this.token = token;
        this.session = session;
    }

    // The entry of a stored session, or null when the text is not one.
    public static ConfigEntry parse(String text) {
        SessionSource source = read(text);
        return source == null ? null : source.toConfigEntry();
    }

    public static SessionSource read(String text) {
        String[] fields = text == null ? new String[0] : text.split(String.valueOf(SEPARATOR), -1);
        return fields.length != 3 || fields[1].isEmpty() ? null : new SessionSource(fields[0], fields[1], fields[2]);
    }

    public ConfigEntry toConfigEntry() {
        return new ConfigEntry(user, token, user + SEPARATOR + token + SEPARATOR + session);
    }

    public String getSession() {
        return session;
    }
}
