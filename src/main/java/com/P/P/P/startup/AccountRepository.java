package com.P.P.P.startup;

import com.jetbrains.w.P.AccountServer;
import com.jetbrains.w.P.S;

import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * The client of the account server: sign-in, access token and sign-out.
 */
public class AccountRepository {

    public Promise<String> requestToken(String server, String session) {
        SessionSource source = SessionSource.read(session);
        return Promise.of(source == null ? null : AccountServer.get(0L).token(server, source.getSession()));
    }

    // Interactive: the server's sign-in page asks for the account. Otherwise the result waits for the
    // account as the user's input (its pending step); a blank input is refused.
    public Result<SessionSource> login(String server, String clientId, String osName, String osVersion, boolean interactive,
                                       String runtime, S provider, Consumer<SessionSource> onSession, ProductKind kind) {
        if (interactive) {
            try {
                return new Result<>(signedIn(AccountServer.get(0L).signInInteractively(server, provider), onSession), null);
            } catch (Exception e) {
                return new Result<>(ResultHolder.failure(e), null);
            }
        }
        return new Result<>(null, new Result.Step<>() {
            public String getName() {
                return provider == null ? null : provider.getId();
            }

            public Callable<ResultHolder<SessionSource>> prepare(String input) {
                if (input == null || input.isBlank()) {
                    throw new CancellationException("no account given");
                }
                return () -> signedIn(AccountServer.get(0L).signIn(server, provider, input), onSession);
            }
        });
    }

    private static ResultHolder<SessionSource> signedIn(String[] answer, Consumer<SessionSource> onSession) {
        if (answer == null) {
            return ResultHolder.cancelled();
        }
        SessionSource session = new SessionSource(answer[0], answer[1], answer[2]);
        onSession.accept(session);
        return ResultHolder.success(session);
    }

    public void logout(String session) {
        SessionSource source = SessionSource.read(session);
        if (source != null) {
            AccountServer.get(0L).signOut(source.getSession());
        }
    }
}
