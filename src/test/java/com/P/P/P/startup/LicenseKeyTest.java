package com.P.P.P.startup;

import com.app.licensing.client.LicenseException;
import com.jetbrains.certificate.TestChain;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.Base64;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.*;

class LicenseKeyTest {

    private static String signedKey;

    // A key of four parts (id, data, signature, certificate) whose data the test signs with its own RSA key.
    @BeforeAll
    static void makeKey() throws Exception {
        TestChain chain = new TestChain();
        byte[] data = "{\"licenseId\":\"ID1\",\"products\":[]}".getBytes(StandardCharsets.UTF_8);
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(chain.leafKey);
        signer.update(data);
        Base64.Encoder base64 = Base64.getEncoder();
        signedKey = "ID1-" + base64.encodeToString(data) + "-" + base64.encodeToString(signer.sign()) + "-" + base64.encodeToString(chain.leaf);
    }

    @Test
    void everyKeyIsRefused() {
        Date expiry = new Date(System.currentTimeMillis() + 86_400_000L * 30);
        // blank and malformed: no data part (FieldsExtractor gives one part); well-formed and signed: the
        // certificate's type name and the trusted bundle are hidden, so the chain is refused.
        for (String key : new String[]{"", "malformed key", "QUJD-REVG-R0hJ-SktM", signedKey}) {
            assertNull(new LicenseVerifier(key).validate(new ValidityQuery()), key);
            assertThrows(LicenseException.class, () -> new LicenseKey(key, "PRODUCT", expiry, new Date()), key);
        }
    }

    @Test
    void expiryNoticesAndQueriesStopAtVerification() {
        LicenseVerifier verifier = new LicenseVerifier(signedKey);
        assertNull(verifier.validate(new StatusRequest("PRODUCT", new Date(), "Product")));
        // only the raw key is answered without verification
        assertEquals(signedKey, verifier.validate(new WindowManagerLogicModule()));
    }
}
