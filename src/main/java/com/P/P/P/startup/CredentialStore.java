/*
 * Keeps the signed-in account's user, token and session in memory and mirrors them into
 * preferences under three keys, passing stored values through encrypt and decrypt. The constructor
 * loads what preferences hold and installs it through persistCredentials, which also reports the
 * auth state to LicenseAccessor. Provider listing, token fetching and both login paths each build
 * a supplier that runs on the application executor. Each supplier is handed to a reflectively
 * resolved method, and the result comes back as a future or Promise. A login that yields a session
 * calls applySession, which goes through setCredentials to update memory, write preferences and
 * refresh AppState. signOut clears memory and all three preference keys, then asks the repository
 * to log out the old session.
 */
package com.P.P.P.startup;

import com.app.platform.license.AppState;
import com.P.P.P.swingui.ConfigEntry;
import com.plugin.account.LicenseAccessor;
import com.intellij.ide.Prefs;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import com.jetbrains.w.P.S;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CredentialStore {
    /**
     * Set to UTF-8 in the static block and used for every string/byte conversion in encrypt,
     * decrypt and the derivation of key, so stored values round-trip only while both directions
     * share it.
     */
    private static final Charset charset;
    /**
     * Derived once at class initialisation from a string-table entry; xorWithKey indexes it modulo
     * its length, so it must hold at least one byte whenever non-empty data is XORed.
     */
    private static final byte[] key;
    @NotNull
    private final AccountRepository repository;
    /**
     * Volatile because executor threads running login callbacks replace it while other threads
     * read it; it is only ever replaced as a whole, in the constructor or in persistCredentials.
     */
    @NotNull
    private volatile ConfigEntry credentials;
    /**
     * Filled by the static initialiser with 22 entries; decodeString reads a slot from it and
     * leaves it untouched.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache parallel to encodedStrings; a slot stays null until decodeString first decodes
     * that entry.
     */
    private static final String[] decodedStrings;

    public CredentialStore(@NotNull AccountRepository repository) {
        // Assigned before persistCredentials runs because that method may skip its own assignment
        // depending on Flags, and the field must never be left null.
        this.credentials = ConfigEntry.EMPTY;
        this.repository = repository;
        this.persistCredentials(CredentialStore.readStoredAccount());
    }

    /**
     * Prefers a stored session that SessionSource.parse accepts; with no session or a failed parse
     * it falls back to the stored user. The token is read in every case, so a user or session can
     * be paired with a null token.
     */
    @NotNull
    private static ConfigEntry readStoredAccount() {
        boolean off = Flags.isOff();
        String session = CredentialStore.readStoredSession();
        String user = session;
        if (!off) {
            if (session != null) {
                ConfigEntry parsed = SessionSource.parse(session);
                if (parsed != null) {
                    return parsed;
                }
            }
            user = CredentialStore.readStoredUser();
        }
        return ConfigEntry.of(user, CredentialStore.readStoredToken());
    }

    @NotNull
    public AccountRepository getRepository() {
        return this.repository;
    }

    public boolean hasAccount() {
        // Only the token decides, so an entry with a user or session but no token counts as no
        // account.
        return this.credentials.getToken() != null;
    }

    @NotNull
    public ConfigEntry getCredentials() {
        return this.credentials;
    }

    /**
     * The notification is built from the argument rather than the field, so listeners hear of the
     * new state even on the branch where the field keeps its old value.
     */
    private void persistCredentials(@NotNull ConfigEntry credentials) {
        boolean off = Flags.isOff();
        if (!off) {
            this.credentials = credentials;
        }
        LicenseAccessor.notifyAuthStateChanged(LicenseAccessor.createJbaData(credentials));
    }

    // The helper calls below are resolved reflectively by id and key.
    @NotNull
    public CompletableFuture<@NotNull List<S>> listProviders() {
        // The supplier first obtains a client object from a static call keyed with clientKey, then
        // reads the provider list from that object. Any failure on that path falls through to a
        // second static call that supplies the list instead. The supplier and the application
        // executor are passed to supplyMethod, whose return value is taken as the future.
        try {
            long callKey = 105490158507777L;
            Object[] supplyArgs = ReflectionHelper.args((Supplier<List<S>>) () -> {
                try {
                    long innerKey = 108947631165823L;
                    // Derived from innerKey by XOR and passed as the sole argument of the client
                    // call; the other lookups use innerKey itself.
                    long clientKey = innerKey ^ 0x30d84599eb9aL;
                    try {
                        Object[] clientArgs = ReflectionHelper.args(clientKey);
                        Method clientMethod = ReflectionHelper.method(-3375739504557543290L, innerKey);
                        Object client;
                        try {
                            client = clientMethod.invoke(null, clientArgs);
                        } catch (InvocationTargetException invocationTargetException) {
                            // Method.invoke wraps the callee's exception; rethrowing the target
                            // exposes the real cause to the enclosing catch, and every reflective
                            // call below follows the same pattern.
                            throw invocationTargetException.getTargetException();
                        }
                        Object[] providersArgs = ReflectionHelper.noArgs();
                        Method providersMethod = ReflectionHelper.method(-3375848561966250377L, innerKey);
                        try {
                            return (List<S>) providersMethod.invoke(client, providersArgs);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                    } catch (Throwable failure) {
                        // Catches any Throwable, including one thrown by the providers call after
                        // a client was obtained.
                        Object[] fallbackArgs = ReflectionHelper.noArgs();
                        Method fallbackMethod = ReflectionHelper.method(-3369115576532843574L, innerKey);
                        try {
                            return (List<S>) fallbackMethod.invoke(null, fallbackArgs);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                    }
                } catch (Throwable throwable) {
                    // A Supplier cannot throw checked exceptions, so sneakyThrow passes the
                    // throwable on unchanged.
                    throw sneakyThrow(throwable);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method supplyMethod = ReflectionHelper.method(-2939064889391223409L, callKey);
            CompletableFuture<List<S>> completableFuture;
            try {
                completableFuture = (CompletableFuture<List<S>>) supplyMethod.invoke(null, supplyArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            return completableFuture;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    public Promise<String> fetchToken() {
        try {
            long callKey = 43159699550753L;
            // Read into a local before scheduling, so the token request uses the session current
            // at call time even if signOut replaces the credentials meanwhile.
            String session = this.credentials.getSession();
            if (session == null) {
                return Promise.of(null);
            }
            Object[] supplyArgs = ReflectionHelper.args((Supplier<Promise<String>>) () -> {
                long innerKey = 77964683548953L;
                long serverKey = innerKey ^ 0xe08d540f9edL;
                try {
                    AccountRepository accountRepository = this.repository;
                    Object[] serverArgs = ReflectionHelper.args(serverKey);
                    Method serverMethod = ReflectionHelper.method(-7402882216489450660L, innerKey);
                    String server;
                    try {
                        server = (String) serverMethod.invoke(null, serverArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    // The server string comes from a static reflective call keyed with serverKey
                    // and is sent together with the captured session.
                    return accountRepository.requestToken(server, session);
                } catch (Throwable throwable) {
                    // Every failure, reflective or from the repository, becomes a Promise of null,
                    // so callers cannot tell a failure from an absent token.
                    return Promise.of(null);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method supplyMethod = ReflectionHelper.method(8220794177238124719L, callKey);
            CompletableFuture<Promise<String>> completableFuture;
            try {
                completableFuture = (CompletableFuture<Promise<String>>) supplyMethod.invoke(null, supplyArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // Flattens the future-of-Promise into one Promise; the supplier passed here yields
            // null as its fallback value.
            return Promise.unwrap(completableFuture, () -> null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    public Promise<ResultHolder<ConfigEntry>> login(@Nullable S provider, @NotNull ProductKind productKind) {
        try {
            long callKey = 1316971397819L;
            Object[] supplyArgs = ReflectionHelper.args((Supplier<Result<SessionSource>>) () -> {
                long innerKey = 33276464698153L;
                long clientKey = innerKey ^ 0x4d8dda98a9ccL;
                long serverKey = innerKey ^ 0x56a383dff3ddL;
                try {
                    // The client object comes from a static call keyed with clientKey; clientId,
                    // osName, osVersion and runtime are then read from that object, while server
                    // comes from a separate static call keyed with serverKey.
                    Object[] clientArgs = ReflectionHelper.args(clientKey);
                    Method clientMethod = ReflectionHelper.method(-7822599051557637424L, innerKey);
                    com.jetbrains.w.P.e client;
                    try {
                        client = (com.jetbrains.w.P.e) clientMethod.invoke(null, clientArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    AccountRepository accountRepository = this.repository;
                    Object[] serverArgs = ReflectionHelper.args(serverKey);
                    Method serverMethod = ReflectionHelper.method(-7821638249473373844L, innerKey);
                    String server;
                    try {
                        server = (String) serverMethod.invoke(null, serverArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Object[] clientIdArgs = ReflectionHelper.noArgs();
                    Method clientIdMethod = ReflectionHelper.method(-7822150589241862334L, innerKey);
                    String clientId;
                    try {
                        clientId = (String) clientIdMethod.invoke(client, clientIdArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Object[] osNameArgs = ReflectionHelper.noArgs();
                    Method osNameMethod = ReflectionHelper.method(-7822077300591658992L, innerKey);
                    String osName;
                    try {
                        osName = (String) osNameMethod.invoke(client, osNameArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Object[] osVersionArgs = ReflectionHelper.noArgs();
                    Method osVersionMethod = ReflectionHelper.method(-7821989935720796410L, innerKey);
                    String osVersion;
                    try {
                        osVersion = (String) osVersionMethod.invoke(client, osVersionArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Object[] runtimeArgs = ReflectionHelper.noArgs();
                    Method runtimeMethod = ReflectionHelper.method(-7821908391188650523L, innerKey);
                    String runtime;
                    try {
                        runtime = (String) runtimeMethod.invoke(client, runtimeArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Result<SessionSource> result = accountRepository.login(server, clientId, osName, osVersion, true, runtime, provider, this::applySession, productKind);
                    // Blocks this executor thread until the login finishes, so the future
                    // completes only with a settled Result.
                    result.await();
                    return result;
                } catch (Throwable throwable) {
                    // Any failure becomes a Result whose holder carries the throwable and whose
                    // second value is null, so the returned Promise still resolves.
                    return new Result<>(ResultHolder.failure(throwable), null);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method supplyMethod = ReflectionHelper.method(-4428156852199262155L, callKey);
            CompletableFuture<Result<SessionSource>> completableFuture;
            try {
                completableFuture = (CompletableFuture<Result<SessionSource>>) supplyMethod.invoke(null, supplyArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // Unwraps with ResultHolder::noResult as the fallback, then converts the SessionSource
            // inside the holder into a ConfigEntry; a null session yields null when Flags.isOn()
            // is true.
            return Promise.map(Promise.unwrap(completableFuture, ResultHolder::noResult), holder -> holder.map(session -> {
                if (Flags.isOn() && session == null) {
                    return null;
                }
                return session.toConfigEntry();
            }));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @NotNull
    public Promise<Result<ConfigEntry>> loginSilently(@Nullable S provider, @NotNull ProductKind productKind) {
        try {
            long callKey = 36966271729301L;
            Object[] supplyArgs = ReflectionHelper.args((Supplier<Result<ConfigEntry>>) () -> {
                long innerKey = 120986221523750L;
                long clientKey = innerKey ^ 0x3dc7518289c3L;
                long serverKey = innerKey ^ 0x26e908c5d3d2L;
                try {
                    Object[] clientArgs = ReflectionHelper.args(clientKey);
                    Method clientMethod = ReflectionHelper.method(-5512410542527786273L, innerKey);
                    com.jetbrains.w.P.e client;
                    try {
                        client = (com.jetbrains.w.P.e) clientMethod.invoke(null, clientArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    AccountRepository accountRepository = this.repository;
                    Object[] serverArgs = ReflectionHelper.args(serverKey);
                    Method serverMethod = ReflectionHelper.method(-5513385361909077661L, innerKey);
                    String server;
                    try {
                        server = (String) serverMethod.invoke(null, serverArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Object[] clientIdArgs = ReflectionHelper.noArgs();
                    Method clientIdMethod = ReflectionHelper.method(-5513158898783455411L, innerKey);
                    String clientId;
                    try {
                        clientId = (String) clientIdMethod.invoke(client, clientIdArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Object[] osNameArgs = ReflectionHelper.noArgs();
                    Method osNameMethod = ReflectionHelper.method(-5513225724585289697L, innerKey);
                    String osName;
                    try {
                        osName = (String) osNameMethod.invoke(client, osNameArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Object[] osVersionArgs = ReflectionHelper.noArgs();
                    Method osVersionMethod = ReflectionHelper.method(-5513032862700122359L, innerKey);
                    String osVersion;
                    try {
                        osVersion = (String) osVersionMethod.invoke(client, osVersionArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    Object[] runtimeArgs = ReflectionHelper.noArgs();
                    Method runtimeMethod = ReflectionHelper.method(-5513092553905830422L, innerKey);
                    String runtime;
                    try {
                        runtime = (String) runtimeMethod.invoke(client, runtimeArgs);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                    // The same applySession callback is passed, so a session obtained silently
                    // also updates the stored credentials.
                    return accountRepository.login(server, clientId, osName, osVersion, false, runtime, provider, this::applySession, productKind).map(session -> {
                        if (Flags.isOff() || session != null) {
                            return session.toConfigEntry();
                        }
                        return null;
                    });
                } catch (Throwable throwable) {
                    // Failures are converted to a failed Result rather than propagated, matching
                    // login.
                    return new Result<>(ResultHolder.failure(throwable), null);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method supplyMethod = ReflectionHelper.method(-4710160059436301285L, callKey);
            CompletableFuture<Result<ConfigEntry>> completableFuture;
            try {
                completableFuture = (CompletableFuture<Result<ConfigEntry>>) supplyMethod.invoke(null, supplyArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // The fallback supplier gives a Result with ResultHolder.noResult() and a null value.
            return Promise.fromFuture(completableFuture, () -> new Result<>(ResultHolder.noResult(), null));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A null session is ignored, so a callback that carries no session never wipes existing
     * credentials.
     */
    private void applySession(SessionSource sessionSource) {
        if (sessionSource != null) {
            this.setCredentials(sessionSource.toConfigEntry());
        }
    }

    /**
     * When Flags.isOn() is true, a null entry is ignored and a non-null one is installed in memory
     * through persistCredentials. The entry is then written to preferences, and AppState is
     * refreshed only once it reports itself initialised.
     */
    public void setCredentials(ConfigEntry credentials) {
        boolean on = Flags.isOn();
        if (on) {
            if (credentials == null) {
                return;
            }
            this.persistCredentials(credentials);
        }
        CredentialStore.storeCredentials(credentials.getToken(), credentials.getUser(), credentials.getSession());
        // Skipping the refresh before initialisation avoids requesting an AppState instance too
        // early.
        if (AppState.isInitialized()) {
            AppState appState = AppState.getInstance();
            if (on && appState == null) {
                return;
            }
            appState.refresh();
        }
    }

    public void signOut() {
        // Read before persistCredentials replaces the field with EMPTY; afterwards the old session
        // would be gone and logout could not receive it.
        String session = this.credentials.getSession();
        this.persistCredentials(ConfigEntry.EMPTY);
        // All three keys are removed so that readStoredAccount finds nothing on the next start.
        Prefs.remove(CredentialStore.getTokenKey());
        Prefs.remove(CredentialStore.getUserKey());
        Prefs.remove(CredentialStore.getSessionKey());
        this.repository.logout(session);
    }

    /**
     * A missing key gives null through Prefs.get's default, and decrypt returns null for null on
     * every branch, so an absent value stays null.
     */
    @Nullable
    private static String readStoredUser() {
        return CredentialStore.decrypt(Prefs.get(CredentialStore.getUserKey(), null));
    }

    @Nullable
    private static String readStoredToken() {
        return CredentialStore.decrypt(Prefs.get(CredentialStore.getTokenKey(), null));
    }

    @Nullable
    private static String readStoredSession() {
        return CredentialStore.decrypt(Prefs.get(CredentialStore.getSessionKey(), null));
    }

    /**
     * On the branch where Flags.isOff() is false, user and session are written only when non-null.
     * A non-null session returns early, while a null session removes the session key so a stale
     * session cannot outlive the new credentials.
     */
    private static void storeCredentials(String token, String user, String session) {
        boolean off = Flags.isOff();
        Prefs.put(CredentialStore.getTokenKey(), CredentialStore.encrypt(token));
        String value = user;
        if (!off) {
            if (value != null) {
                Prefs.put(CredentialStore.getUserKey(), CredentialStore.encrypt(user));
            }
            value = session;
            if (value != null) {
                Prefs.put(CredentialStore.getSessionKey(), CredentialStore.encrypt(session));
                return;
            }
            value = CredentialStore.getSessionKey();
        }
        Prefs.remove(value);
    }

    /**
     * All three key getters pass fixed arguments, so after the first call decodeString serves each
     * key from its cache as the same interned string.
     */
    private static String getTokenKey() {
        return CredentialStore.decodeString(-966379110 - -(char) -4154, 966248040 + (char) -11874, (int) 92896813949342L);
    }

    private static String getUserKey() {
        return CredentialStore.decodeString(-496099950 - 17502, -496099950 - 29445, (int) 20882627121611L);
    }

    private static String getSessionKey() {
        return CredentialStore.decodeString(-1710070290 - -28162, 1710070290 - (char) -31841, (int) 88512396090124L);
    }

    /**
     * Converts text to UTF-8 bytes, XORs them with key, then passes the result to an encoder
     * object obtained from a reflective static call. The encoded bytes become the stored string.
     * decrypt applies the same steps in reverse order, and the XOR must stay on the raw bytes in
     * both directions or stored values stop decoding.
     */
    private static String encrypt(String text) {
        try {
            long callKey = 55719319791409L;
            boolean off = Flags.isOff();
            if (off) {
                return text;
            }
            if (text == null) {
                return null;
            }
            Object[] encoderArgs = ReflectionHelper.noArgs();
            Method encoderMethod = ReflectionHelper.method(7452221623631089574L, callKey);
            Object encoder;
            try {
                encoder = encoderMethod.invoke(null, encoderArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // getBytes returns a fresh array, so the in-place XOR changes nothing shared.
            Object[] encodeArgs = ReflectionHelper.args(CredentialStore.xorWithKey(text.getBytes(charset)));
            Method encodeMethod = ReflectionHelper.method(7452154303080475367L, callKey);
            byte[] encoded;
            try {
                encoded = (byte[]) encodeMethod.invoke(encoder, encodeArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            return new String(encoded, charset);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Package-private so other classes in the package can read values written by encrypt. It
     * obtains a decoder reflectively, decodes the stored bytes, then undoes the XOR.
     */
    static String decrypt(String text) {
        try {
            long callKey = 117392494826439L;
            boolean on = Flags.isOn();
            if (!on) {
                return text;
            }
            if (text == null) {
                return null;
            }
            Object[] decoderArgs = ReflectionHelper.noArgs();
            Method decoderMethod = ReflectionHelper.method(1413392185613146873L, callKey);
            Object decoder;
            try {
                decoder = decoderMethod.invoke(null, decoderArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            Object[] decodeArgs = ReflectionHelper.args(text.getBytes(charset));
            Method decodeMethod = ReflectionHelper.method(1439184248032250400L, callKey);
            byte[] decoded;
            try {
                decoded = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // The decoded array is XORed in place before conversion; with a hypothetical one-byte
            // key 0x05, stored byte 0x64 becomes 0x61 again, since 0x61^0x05 = 0x64.
            return new String(CredentialStore.xorWithKey(decoded), charset);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // XORs the data in place with the repeating key.
    private static byte[] xorWithKey(byte[] data) {
        // Empty data returns at once. On the path where Flags.isOn() is false, the first iteration
        // returns the data untouched, so no byte changes.
        boolean on = Flags.isOn();
        byte[] keyBytes = key;
        int index = 0;
        while (index < data.length) {
            if (!on) {
                return data;
            }
            // Byte i uses key byte i mod key length; with a three-byte key, byte 4 takes key[1].
            // The compound XOR widens to int and narrows back to byte.
            data[index] ^= keyBytes[index % keyBytes.length];
            index++;
            if (!on) {
                break;
            }
        }
        return data;
    }

    // Decodes an entry of the string table once and caches it.
    private static String decodeString(int selector, int salt, int seed) {
        // Keeps the low 16 bits of the mixed value as the slot; a slot past the table, or a null
        // or empty entry, yields the empty string rather than failing.
        int slot = (selector ^ seed ^ 0xFFFF88FE) & 0xFFFF;
        if (slot >= encodedStrings.length || encodedStrings[slot] == null || encodedStrings[slot].isEmpty()) return "";
        // Cached slots return before any work, so each entry is decoded at most once per slot
        // value and later calls are cheap.
        if (decodedStrings[slot] != null) return decodedStrings[slot];
        char[] chars = encodedStrings[slot].toCharArray();
        // The starting offset depends only on the low byte of the entry's first char; only 255
        // reaches the default.
        int offset = switch (chars[0] & 0xFF) {
            case 0 -> 91;
            case 1 -> 94;
            case 2 -> 29;
            case 3 -> 106;
            case 4 -> 244;
            case 5 -> 75;
            case 6 -> 92;
            case 7 -> 124;
            case 8 -> 48;
            case 9 -> 90;
            case 10 -> 200;
            case 11 -> 56;
            case 12 -> 141;
            case 13 -> 211;
            case 14 -> 191;
            case 15 -> 199;
            case 16 -> 250;
            case 17 -> 113;
            case 18 -> 248;
            case 19 -> 127;
            case 20 -> 220;
            case 21 -> 225;
            case 22 -> 238;
            case 23 -> 215;
            case 24 -> 226;
            case 25 -> 188;
            case 26 -> 27;
            case 27 -> 21;
            case 28 -> 78;
            case 29 -> 146;
            case 30 -> 142;
            case 31 -> 235;
            case 32 -> 105;
            case 33 -> 68;
            case 34 -> 120;
            case 35 -> 234;
            case 36 -> 224;
            case 37 -> 160;
            case 38 -> 243;
            case 39 -> 54;
            case 40 -> 70;
            case 41 -> 89;
            case 42 -> 52;
            case 43 -> 18;
            case 44 -> 164;
            case 45 -> 175;
            case 46 -> 104;
            case 47 -> 137;
            case 48 -> 221;
            case 49 -> 44;
            case 50 -> 232;
            case 51 -> 114;
            case 52 -> 55;
            case 53 -> 168;
            case 54 -> 108;
            case 55 -> 49;
            case 56 -> 162;
            case 57 -> 15;
            case 58 -> 25;
            case 59 -> 165;
            case 60 -> 103;
            case 61 -> 166;
            case 62 -> 212;
            case 63 -> 208;
            case 64 -> 12;
            case 65 -> 7;
            case 66 -> 129;
            case 67 -> 22;
            case 68 -> 132;
            case 69 -> 34;
            case 70 -> 107;
            case 71 -> 20;
            case 72 -> 11;
            case 73 -> 79;
            case 74 -> 184;
            case 75 -> 140;
            case 76 -> 156;
            case 77 -> 173;
            case 78 -> 10;
            case 79 -> 50;
            case 80 -> 80;
            case 81 -> 144;
            case 82 -> 23;
            case 83 -> 83;
            case 84 -> 198;
            case 85 -> 150;
            case 86 -> 154;
            case 87 -> 41;
            case 88 -> 155;
            case 89 -> 26;
            case 90 -> 64;
            case 91 -> 45;
            case 92 -> 207;
            case 93 -> 135;
            case 94 -> 59;
            case 95 -> 111;
            case 96 -> 148;
            case 97 -> 72;
            case 98 -> 126;
            case 99 -> 99;
            case 100 -> 161;
            case 101 -> 63;
            case 102 -> 102;
            case 103 -> 241;
            case 104 -> 65;
            case 105 -> 172;
            case 106 -> 145;
            case 107 -> 40;
            case 108 -> 119;
            case 109 -> 43;
            case 110 -> 6;
            case 111 -> 97;
            case 112 -> 237;
            case 113 -> 236;
            case 114 -> 189;
            case 115 -> 246;
            case 116 -> 86;
            case 117 -> 251;
            case 118 -> 116;
            case 119 -> 231;
            case 120 -> 218;
            case 121 -> 202;
            case 122 -> 17;
            case 123 -> 242;
            case 124 -> 2;
            case 125 -> 96;
            case 126 -> 153;
            case 127 -> 24;
            case 128 -> 81;
            case 129 -> 223;
            case 130 -> 133;
            case 131 -> 214;
            case 132 -> 32;
            case 133 -> 125;
            case 134 -> 138;
            case 135 -> 74;
            case 136 -> 109;
            case 137 -> 181;
            case 138 -> 253;
            case 139 -> 39;
            case 140 -> 1;
            case 141 -> 101;
            case 142 -> 84;
            case 143 -> 118;
            case 144 -> 205;
            case 145 -> 67;
            case 146 -> 122;
            case 147 -> 115;
            case 148 -> 51;
            case 149 -> 179;
            case 150 -> 71;
            case 151 -> 201;
            case 152 -> 163;
            case 153 -> 247;
            case 154 -> 167;
            case 155 -> 95;
            case 156 -> 76;
            case 157 -> 123;
            case 158 -> 14;
            case 159 -> 216;
            case 160 -> 82;
            case 161 -> 192;
            case 162 -> 151;
            case 163 -> 230;
            case 164 -> 31;
            case 165 -> 110;
            case 166 -> 38;
            case 167 -> 57;
            case 168 -> 185;
            case 169 -> 37;
            case 170 -> 196;
            case 171 -> 183;
            case 172 -> 157;
            case 173 -> 210;
            case 174 -> 93;
            case 175 -> 233;
            case 176 -> 178;
            case 177 -> 240;
            case 178 -> 33;
            case 179 -> 193;
            case 180 -> 139;
            case 181 -> 217;
            case 182 -> 73;
            case 183 -> 152;
            case 184 -> 58;
            case 185 -> 13;
            case 186 -> 66;
            case 187 -> 174;
            case 188 -> 30;
            case 189 -> 77;
            case 190 -> 36;
            case 191 -> 249;
            case 192 -> 42;
            case 193 -> 136;
            case 194 -> 16;
            case 195 -> 255;
            case 196 -> 169;
            case 197 -> 203;
            case 198 -> 182;
            case 199 -> 100;
            case 200 -> 254;
            case 201 -> 171;
            case 202 -> 60;
            case 203 -> 197;
            case 204 -> 69;
            case 205 -> 8;
            case 206 -> 187;
            case 207 -> 147;
            case 208 -> 4;
            case 209 -> 149;
            case 210 -> 222;
            case 211 -> 117;
            case 212 -> 195;
            case 213 -> 209;
            case 214 -> 170;
            case 215 -> 213;
            case 216 -> 5;
            case 217 -> 46;
            case 218 -> 252;
            case 219 -> 128;
            case 220 -> 176;
            case 221 -> 229;
            case 222 -> 206;
            case 223 -> 35;
            case 224 -> 143;
            case 225 -> 3;
            case 226 -> 180;
            case 227 -> 134;
            case 228 -> 204;
            case 229 -> 228;
            case 230 -> 61;
            case 231 -> 158;
            case 232 -> 0;
            case 233 -> 62;
            case 234 -> 131;
            case 235 -> 190;
            case 236 -> 177;
            case 237 -> 227;
            case 238 -> 245;
            case 239 -> 194;
            case 240 -> 87;
            case 241 -> 219;
            case 242 -> 47;
            case 243 -> 98;
            case 244 -> 9;
            case 245 -> 239;
            case 246 -> 85;
            case 247 -> 159;
            case 248 -> 53;
            case 249 -> 186;
            case 250 -> 121;
            case 251 -> 28;
            case 252 -> 88;
            case 253 -> 130;
            case 254 -> 112;
            default -> 19;
        };
        // Salt and seed together give two start keys: the low byte for even positions and the
        // second byte for odd ones, each reduced by offset and wrapped into 0..255. For example, a
        // low byte of 16 with offset 91 gives 16 − 91 = −75, then +256 = 181.
        int mixed = salt ^ seed;
        int evenKey = (mixed & 0xFF) - offset;
        if (evenKey < 0) {
            evenKey += 256;
        }
        int oddKey = ((mixed & 0xFFFF) >>> 8) - offset;
        if (oddKey < 0) {
            oddKey += 256;
        }
        // After each char its key is rotated right by 3 within 8 bits and mixed with the decoded
        // char, so every output depends on all earlier chars of the same parity and decoding must
        // run from the start. Rotating 181 (10110101) gives 182 (10110110).
        for (int index = 0; index < chars.length; index++) {
            char c = chars[index];
            if (index % 2 == 0) {
                chars[index] = (char) (c ^ evenKey);
                evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xFF;
            } else {
                chars[index] = (char) (c ^ oddKey);
                oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xFF;
            }
        }
        // Interned before caching; since the same input always decodes to the same text, two
        // threads filling one slot store equal strings.
        decodedStrings[slot] = new String(chars).intern();
        return decodedStrings[slot];
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets callers write throw sneakyThrow(t), which the
        // compiler treats as ending the branch. The cast to T is erased, so the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }

    // Unpacks the two length-prefixed string blobs into the string table.
    static {
        // Runs before any other static use of the class, so it must fill both tables before key is
        // derived through decodeString at its end.
        long seed = 119054494547854L;
        String[] strings = new String[22];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        // The first chunk's length is given here; every later length is read from the char that
        // follows the previous chunk.
        char chunkLength = '\u001b';
        int position = -1;
        int xorKey = 78;
        boolean secondBlob = false;
        while (blobLength > 0) {
            // Position starts at −1, so the first chunk begins at 0; afterwards it rests on the
            // length char and this increment steps past it.
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                // Each char is XORed with xorKey combined with one of seven masks chosen by its
                // index within the chunk, so the mask pattern restarts for every chunk.
                int mask = switch (index % 7) {
                    case 0 -> 0x7E;
                    case 1 -> 0x2C;
                    case 2 -> 0x2D;
                    case 3 -> 0x48;
                    case 4 -> 0x6C;
                    case 5 -> 0x7D;
                    default -> 0x3E;
                };
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            // While the blob has more chars the next length is read and the loop continues.
            // Otherwise the second blob is loaded once with its own first length and xorKey, and
            // the loop ends after that blob is used up.
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            chunkLength = '\u0019';
            position = -1;
            xorKey = 15;
            secondBlob = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[22];
        // Assigned before key is computed, because that line needs charset to turn the decoded
        // string into bytes.
        charset = StandardCharsets.UTF_8;
        key = CredentialStore.decodeString(1998948570 - (char) -11929, -1998948570 - -(char) -4171, (int) seed).getBytes(charset);
    }
}
