package com.jetbrains.security.core;

import java.security.cert.X509Certificate;

/**
 * Holds one value: the certificate a chain validation accepted, or the licence key a verifier wraps.
 */
public class CertificateInfo<T> {
   private final T value;

   public CertificateInfo(T value) {
      this.value = value;
   }

   public static CertificateInfo<X509Certificate> fromCertificate(X509Certificate certificate) {
      return new CertificateInfo<>(certificate);
   }

   public static <T> T unwrap(CertificateInfo<T> info) {
      return info.value;
   }
}
