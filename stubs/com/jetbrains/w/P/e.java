// Stand-in for the account server's client descriptor (com.jetbrains.w.P.e): the server's login providers and who
// signs in, from this JVM's own properties.
package com.jetbrains.w.P;

import java.util.List;
import java.util.UUID;

public final class e {
    private static final e CURRENT = new e(UUID.randomUUID().toString(), System.getProperty("os.name"),
            System.getProperty("os.version"), System.getProperty("java.version"));

    private final String clientId;
    private final String osName;
    private final String osVersion;
    private final String runtime;

    private e(String clientId, String osName, String osVersion, String runtime) {
        this.clientId = clientId;
        this.osName = osName;
        this.osVersion = osVersion;
        this.runtime = runtime;
    }

    // The descriptor of this client (the key is the caller's obfuscation key, unused here).
    public static e current(long key) {
        return CURRENT;
    }

    public List<S> getProviders() {
        return AccountServer.get(0L).getProviders();
    }

    public String getClientId() {
        return clientId;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRuntime() {
        return runtime;
    }
}
