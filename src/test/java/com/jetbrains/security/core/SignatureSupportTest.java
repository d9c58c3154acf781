package com.jetbrains.security.core;

import com.jetbrains.security.core.crypto.asymmetric.rsa.params.RsaKey;
import org.junit.jupiter.api.Test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;

import static org.junit.jupiter.api.Assertions.*;

class SignatureSupportTest {

    @Test
    void ownRsaPathAcceptsOnlyTheSignatureOfTheSignedData() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        byte[] data = "licence data".getBytes();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data);
        byte[] signature = signer.sign();
        RSAPublicKey publicKey = (RSAPublicKey) pair.getPublic();
        RsaKey key = new RsaKey(0, false, publicKey.getModulus(), publicKey.getPublicExponent());
        Pair algorithm = SignatureSupport.findAlgorithm("SHA256withRSA", 'k', 0, 0);

        assertTrue(SignatureSupport.verify(algorithm, key, 0, data, signature));
        assertFalse(SignatureSupport.verify(algorithm, key, 0, "licence datA".getBytes(), signature));
        signature[5] ^= 1;
        assertFalse(SignatureSupport.verify(algorithm, key, 0, data, signature));
        assertNull(SignatureSupport.findAlgorithm("", 'k', 0, 0));
    }
}
