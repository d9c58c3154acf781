// Stand-in for the account (sign-in) server behind the login panel: no network; it lists its providers,
// answers a sign-in with the account it was given (a fresh token and session, kept in memory) and grants no licence.
package com.jetbrains.w.P;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public final class AccountServer {
    private static final AccountServer INSTANCE = new AccountServer();
    public static final String ADDRESS = "account-server-stand-in";

    private final List<S> providers = List.of(new S("email", "", ""), new S("code", "", ""));
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();

    private AccountServer() {
    }

    // The server (the key is the caller's obfuscation key, unused here).
    public static AccountServer get(long key) {
        return INSTANCE;
    }

    public static String address(long key) {
        return ADDRESS;
    }

    // The address of its sign-up page (the key is the caller's obfuscation key, unused here).
    public static String signUpAddress(char keyHigh, int keyMiddle, int keyLow) {
        return ADDRESS;
    }

    public List<S> getProviders() {
        return providers;
    }

    // Signs the account in: answers {user, token, session}; null when no account was given.
    public String[] signIn(String address, S provider, String account) {
        if (account == null || account.isBlank()) {
            return null;
        }
        String[] answer = {account.trim(), UUID.randomUUID().toString(), UUID.randomUUID().toString()};
        sessions.put(answer[2], answer);
        return answer;
    }

    // The sign-in page: asks for the account in a plain input dialog, then signs it in.
    public String[] signInInteractively(String address, S provider) throws Exception {
        String[] account = new String[1];
        SwingUtilities.invokeAndWait(() -> account[0] = JOptionPane.showInputDialog(null, "Account",
                provider == null ? "Sign in" : provider.getId(), JOptionPane.QUESTION_MESSAGE));
        return signIn(address, provider, account[0]);
    }

    // The access token of a session it issued, or null.
    public String token(String address, String session) {
        String[] answer = sessions.get(session);
        return answer == null ? null : answer[1];
    }

    public void signOut(String session) {
        if (session != null) {
            sessions.remove(session);
        }
    }
}
