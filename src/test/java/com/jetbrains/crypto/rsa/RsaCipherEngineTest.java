/*
 * Checks an RSA engine against plain BigInteger arithmetic, using one 1024-bit key pair generated
 * once for the class. Each run builds a fresh engine and passes the block through init,
 * processBlock, decryptCrt and toBlockBytes, in that order, with the fixed tokens. The tests cover
 * public-key encryption, private-key decryption and signing, and refusals for oversized input and
 * a corrupted CRT parameter.
 */
package com.jetbrains.crypto.rsa;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

class RsaCipherEngineTest {

    // The tokens a caller passes so that the engine's call-table ids and string slots land on their targets.
    private static final long INIT = 0xa5d2L, PROCESS = 0x3a9e887dcdbL, OUTPUT = 0x2c9665386208L, CRT = 0x63646ff9dc82L;

    /**
     * Both fields come from one JDK-generated key, so they share a modulus; the false flag in
     * PUBLIC marks it as a public key.
     */
    private static final RSAPrivateCrtKeyParameters PRIVATE;
    private static final RSAKeyParameters PUBLIC;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            RSAPrivateCrtKey key = (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
            PRIVATE = new RSAPrivateCrtKeyParameters(key.getModulus(), key.getPublicExponent(), key.getPrivateExponent(),
                    key.getPrimeP(), key.getPrimeQ(), key.getPrimeExponentP(), key.getPrimeExponentQ(), key.getCrtCoefficient());
            PUBLIC = new RSAKeyParameters(false, key.getModulus(), key.getPublicExponent());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static byte[] run(RSAKeyParameters key, boolean forEncryption, byte[] block) throws Throwable {
        RsaCipherEngine engine = new RsaCipherEngine();
        engine.init(INIT, forEncryption, key);
        BigInteger input = engine.processBlock(block, 0, PROCESS, block.length);
        return engine.toBlockBytes(engine.decryptCrt(input, CRT), OUTPUT);
    }

    @Test
    void encryptsWithPublicKeyAndDecryptsAndSignsWithPrivateCrtKey() throws Throwable {
        byte[] message = "licence block".getBytes();
        byte[] cipher = run(PUBLIC, true, message);
        // A 1024-bit modulus gives 128-byte output (1024 / 8) for the 13-byte message, and the
        // next line checks that the output is raw m^e mod n with no padding.
        assertEquals(128, cipher.length);
        assertEquals(new BigInteger(1, message).modPow(PUBLIC.getExponent(), PUBLIC.getModulus()), new BigInteger(1, cipher));
        // The decrypted block comes back at the message's own 13-byte length rather than 128.
        assertArrayEquals(message, run(PRIVATE, false, cipher));
        // Encrypting with the private key is signing: the result must equal m^d mod n.
        byte[] signature = run(PRIVATE, true, message);
        assertEquals(new BigInteger(1, message).modPow(PRIVATE.getExponent(), PRIVATE.getModulus()), new BigInteger(1, signature));
    }

    @Test
    void refusesBlocksTooLargeAndFaultyCrtResults() {
        // 129 bytes is longer than the 128-byte modulus and is refused.
        assertThrows(DataLengthException.class, () -> run(PUBLIC, true, new byte[129]));
        byte[] aboveModulus = new byte[128];
        // All 0xff bytes give 2^1024 - 1, which is at least any 1024-bit modulus, so the value is
        // out of range as decryption input.
        Arrays.fill(aboveModulus, (byte) 0xff);
        assertThrows(DataLengthException.class, () -> run(PRIVATE, false, aboveModulus));
        // Raising dP by one makes the half-result modulo p wrong, so the engine must notice the
        // bad recombined value and throw IllegalStateException rather than return it.
        RSAPrivateCrtKeyParameters faulty = new RSAPrivateCrtKeyParameters(PRIVATE.getModulus(), PRIVATE.getPublicExponent(),
                PRIVATE.getExponent(), PRIVATE.getP(), PRIVATE.getQ(), PRIVATE.getDP().add(BigInteger.ONE), PRIVATE.getDQ(), PRIVATE.getQInv());
        assertThrows(IllegalStateException.class, () -> run(faulty, true, new byte[]{1, 2, 3}));
    }
}
