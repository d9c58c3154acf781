/*
 * Wraps RsaCipherEngine as a one-block RSA cipher. init fixes the direction and key, and must run
 * before processBlock. processBlock then sends the input through the engine's block, CRT and
 * byte-conversion steps, in that order.
 */
package com.jetbrains.crypto.rsa;

import org.bouncycastle.crypto.CipherParameters;

/**
 * The RSA block cipher over {@link RsaCipherEngine}: one block in, one block out.
 */
public class RsaEngine {
    private final RsaCipherEngine core = new RsaCipherEngine();

    public void init(boolean forEncryption, CipherParameters parameters) {
        core.init(0xa5d2L, forEncryption, parameters);
    }

    public byte[] processBlock(byte[] in, int offset, int length) throws Exception {
        try {
            return core.toBlockBytes(core.decryptCrt(core.processBlock(in, offset, 0x3a9e887dcdbL, length), 0x63646ff9dc82L), 0x2c9665386208L);
        } catch (Exception | Error e) {
            // Exceptions and errors pass through unchanged. Any other Throwable is wrapped in an
            // IllegalStateException, so the method's throws clause still holds.
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
