/*
 * Checks a licence key's RSA signature. The key material is Base64 decoded with the MIME decoder,
 * which skips line breaks, and read as an X.509 public key. SHA256withRSA is then verified over
 * the UTF-8 bytes of the licence key string.
 */
package com.P.P.P.startup;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * A signed licence key and its signature, checked against the verification key material.
 */
record SignedPayload(LicenseKey entry, byte[] signature) {

   static boolean verify(SignedPayload payload, long token, byte[] keyMaterial) throws Exception {
      PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(keyMaterial)));
      Signature signature = Signature.getInstance("SHA256withRSA");
      signature.initVerify(key);
      signature.update(payload.entry().getLicenseKey().getBytes(StandardCharsets.UTF_8));
      return signature.verify(payload.signature());
   }
}
