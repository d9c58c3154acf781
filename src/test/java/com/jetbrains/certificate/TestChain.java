/*
 * Builds a fresh RSA certificate chain for each instance by running the JDK's keytool in a new
 * temporary directory: a root key pair marked as a CA, a leaf key pair whose certificate request
 * the root signs, then an export of the root certificate. The constructor reads both certificate
 * files as raw bytes and loads the leaf's private key from the same keystore file.
 */
package com.jetbrains.certificate;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.PrivateKey;

/** A certificate chain made for the tests with the JDK's keytool: a root (ca) and a leaf it signed. */
public final class TestChain {
    public final byte[] root;
    public final byte[] leaf;
    public final PrivateKey leafKey;

    public TestChain() throws Exception {
        Path dir = Files.createTempDirectory("chain");
        String store = dir.resolve("ks.p12").toString();
        // The -ext bc:c option marks the root as a certificate authority (basic constraints), so
        // the leaf it signs can form a chain under it.
        keytool("-genkeypair", "-alias", "ca", "-keyalg", "RSA", "-dname", "CN=root", "-ext", "bc:c", "-keystore", store);
        keytool("-genkeypair", "-alias", "leaf", "-keyalg", "RSA", "-dname", "CN=leaf", "-keystore", store);
        keytool("-certreq", "-alias", "leaf", "-file", dir.resolve("req").toString(), "-keystore", store);
        // The leaf's request is signed by ca, so leaf.cer is issued by the root; the keystore's
        // own leaf entry keeps its self-signed certificate.
        keytool("-gencert", "-alias", "ca", "-infile", dir.resolve("req").toString(), "-outfile", dir.resolve("leaf.cer").toString(), "-keystore", store);
        keytool("-exportcert", "-alias", "ca", "-file", dir.resolve("ca.cer").toString(), "-keystore", store);
        root = Files.readAllBytes(dir.resolve("ca.cer"));
        leaf = Files.readAllBytes(dir.resolve("leaf.cer"));
        KeyStore keyStore = KeyStore.getInstance(new File(store), "secret".toCharArray());
        leafKey = (PrivateKey) keyStore.getKey("leaf", "secret".toCharArray());
    }

    private static void keytool(String... args) throws Exception {
        // Five extra slots: the keytool path first, then the four password arguments after the
        // caller's; for example, 14 arguments give a 19-element command.
        String[] command = new String[args.length + 5];
        command[0] = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        System.arraycopy(new String[]{"-storepass", "secret", "-keypass", "secret"}, 0, command, args.length + 1, 4);
        // A non-zero keytool exit status stops construction, with the joined command line as the
        // message.
        if (new ProcessBuilder(command).redirectErrorStream(true).start().waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command));
        }
    }
}
