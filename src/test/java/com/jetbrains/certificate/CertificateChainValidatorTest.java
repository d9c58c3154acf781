package com.jetbrains.certificate;

import com.jetbrains.security.core.Pair;
import org.junit.jupiter.api.Test;

import java.security.cert.CertificateException;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class CertificateChainValidatorTest {

    // The key LicenseVerifier.validate passes to validateChain (its seed ^ 0x309b8148b6c6L).
    private static final long KEY = 16569300646007L ^ 0x309b8148b6c6L;

    @Test
    void refusesATestMadeChainAtItsHiddenCertificateTypeName() throws Exception {
        TestChain chain = new TestChain();
        CertificateChainValidator validator = new CertificateChainValidator(new Pair<>(chain.root, new byte[0]));
        // The certificate type name is a hidden string, so the factory is asked for "" and refuses.
        CertificateException refused = assertThrows(CertificateException.class,
                () -> validator.validateChain(KEY, chain.leaf, List.of(chain.root), false));
        assertTrue(refused.getMessage().startsWith(" not found"), refused.getMessage());
    }
}
