/*
 * Checks PKCS #1 v1.5 RSA signatures. findAlgorithm turns a JCA algorithm name into the digest
 * name and identifier that verify needs. verify hashes the data and builds the padded block a
 * valid signature must open to. It then compares that block with what the RSA engine returns for
 * the signature under the given key.
 */
package com.jetbrains.security.core;

import com.jetbrains.crypto.rsa.RsaEngine;
import com.jetbrains.security.core.crypto.asymmetric.rsa.params.RsaKey;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;

/**
 * RSA signature check (PKCS #1 v1.5) done with the own RSA engine instead of the JCA providers.
 */
public final class SignatureSupport {
   private SignatureSupport() {
   }

   // The digest of a JCA signature algorithm name, or null if it is not an RSA algorithm checked here.
   public static Pair<String, ASN1ObjectIdentifier> findAlgorithm(String sigAlgName, char k1, int k2, int k3) {
      // Names match exactly and case-sensitively, and any other name gives null, so callers must
      // check the result before calling verify. A null name throws NullPointerException from the
      // string switch.
      switch (sigAlgName) {
         case "SHA1withRSA": return new Pair<>("SHA-1", X509ObjectIdentifiers.id_SHA1);
         case "SHA256withRSA": return new Pair<>("SHA-256", NISTObjectIdentifiers.id_sha256);
         case "SHA384withRSA": return new Pair<>("SHA-384", NISTObjectIdentifiers.id_sha384);
         case "SHA512withRSA": return new Pair<>("SHA-512", NISTObjectIdentifiers.id_sha512);
         default: return null;
      }
   }

   public static boolean verify(Pair algorithm, RsaKey key, long token, byte[] data, byte[] signature) throws Exception {
      byte[] digest = MessageDigest.getInstance((String) algorithm.first).digest(data);
      // The hash is wrapped in a DER DigestInfo with NULL parameters, which is the form the padded
      // block carries.
      byte[] digestInfo = new DigestInfo(new AlgorithmIdentifier((ASN1ObjectIdentifier) algorithm.second, DERNull.INSTANCE), digest)
            .getEncoded(ASN1Encoding.DER);
      // This is the modulus size in bytes, rounded up. A 2048-bit modulus gives (2048+7)/8 = 256.
      int length = (key.getModulus().bitLength() + 7) / 8;
      // The signature must be exactly one modulus long. The 11 leaves room for 00 01, at least
      // eight FF bytes and the 00 separator.
      if (signature.length != length || digestInfo.length + 11 > length) {
         return false;
      }
      // The block is 00 01 FF…FF 00 DigestInfo, and bytes 0 and the separator stay zero from the
      // array's start. For SHA-256, the DigestInfo is 51 bytes in a 256-byte block, so bytes 2–203
      // are FF, 204 is 00 and 205–255 hold the DigestInfo.
      byte[] expected = new byte[length];
      expected[1] = 1;
      for (int i = 2; i < length - digestInfo.length - 1; i++) {
         expected[i] = (byte) 0xff;
      }
      System.arraycopy(digestInfo, 0, expected, length - digestInfo.length, digestInfo.length);
      RsaEngine engine = new RsaEngine();
      engine.init(false, key);
      // Both blocks are compared as unsigned numbers, so the result does not depend on whether the
      // engine's output keeps its leading zero byte.
      return new BigInteger(1, engine.processBlock(signature, 0, signature.length)).equals(new BigInteger(1, expected));
   }
}
