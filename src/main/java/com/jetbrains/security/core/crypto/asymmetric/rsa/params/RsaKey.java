package com.jetbrains.security.core.crypto.asymmetric.rsa.params;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.RSAKeyParameters;

/**
 * RSA key parameters (modulus and exponent) for the own RSA signature check.
 */
public class RsaKey extends RSAKeyParameters {
   public RsaKey(long token, boolean isPrivate, BigInteger modulus, BigInteger exponent) {
      super(isPrivate, modulus, exponent);
   }
}
