package com.jetbrains.certificate;

import com.protection.runtime.core.RuntimeState;
import com.P.P.P.startup.ReflectionHelper;
import com.jetbrains.security.core.CertificateInfo;
import com.jetbrains.security.core.Pair;
import com.jetbrains.security.core.SignatureSupport;
import com.jetbrains.security.core.crypto.asymmetric.rsa.params.RsaKey;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainValidator {
  private static int successCode = 0;
  private static int pathFailureCode = 1;
  private static int errorCode = 2;

  // Key per first character of an encoded string, used by decryptString.
  private static final int[] STRING_KEYS = {
      12, 45, 68, 227, 8, 206, 95, 20, 56, 133,
      161, 176, 190, 67, 21, 192, 193, 141, 39, 13,
      214, 32, 122, 255, 194, 83, 80, 27, 198, 137,
      158, 221, 2, 75, 30, 98, 210, 201, 87, 93,
      155, 144, 92, 232, 186, 249, 17, 236, 149, 77,
      219, 222, 69, 62, 81, 112, 124, 140, 85, 76,
      234, 34, 44, 130, 202, 207, 97, 173, 170, 177,
      242, 135, 175, 208, 233, 50, 134, 174, 125, 36,
      114, 147, 18, 6, 163, 64, 109, 185, 88, 168,
      156, 63, 127, 52, 46, 166, 254, 82, 35, 31,
      165, 51, 178, 169, 121, 29, 99, 0, 41, 189,
      102, 203, 73, 143, 48, 59, 182, 230, 196, 142,
      167, 128, 23, 153, 61, 105, 138, 110, 220, 101,
      235, 74, 131, 9, 96, 239, 106, 205, 216, 5,
      104, 10, 65, 231, 107, 160, 146, 204, 119, 3,
      195, 1, 224, 247, 28, 228, 72, 152, 66, 250,
      71, 237, 197, 103, 209, 184, 26, 139, 43, 115,
      226, 218, 55, 16, 151, 136, 187, 116, 7, 57,
      54, 111, 4, 162, 212, 60, 38, 248, 40, 22,
      179, 157, 223, 171, 238, 213, 24, 200, 245, 118,
      180, 252, 241, 47, 78, 126, 199, 191, 188, 19,
      211, 113, 159, 15, 108, 183, 154, 100, 172, 150,
      120, 94, 225, 243, 53, 49, 244, 70, 164, 129,
      246, 148, 251, 84, 91, 25, 217, 14, 145, 240,
      86, 33, 215, 117, 132, 42, 37, 181, 79, 123,
      89, 58, 11, 253, 90, 229
  };

  // Runtime state; while it is null several of the checks below take other paths.
  private static int[] state;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  private final Pair bundle;

  // Decodes the string table read by decryptString.
  static {
    String[] table = new String[8];
    int count = 0;
    setState(new int[5]);
    int[] salts = {108, 83, 41, 5, 66, 85, 3};
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u0005';
    int position = -1;
    int xorKey = 111;
    boolean lastBlock = false;
    while (dataLength > 0) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        chars[index] = (char) (chars[index] ^ (xorKey ^ salts[index % 7]));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = 'P';
      position = -1;
      xorKey = 98;
      lastBlock = true;
    }
    encryptedStrings = table;
    decryptedStrings = new String[8];
  }

  public CertificateChainValidator(Pair bundle) {
    this.bundle = bundle;
  }

  // Builds the validator from the trusted bundle text: the root certificate and the revocation lists it holds.
  public static CertificateChainValidator fromBundle(long key, String bundle) {
    byte[] data = bundle.getBytes(StandardCharsets.UTF_8);
    return new CertificateChainValidator(new Pair(data, data));
  }

  // Reads the trusted root certificate from the bundle.
  protected @NotNull Object loadCertificate(char n1, int n2, int n3) throws Exception {
    long key = (long) n1 << 48 | (long) n2 << 32 >>> 16 | (long) n3 << 48 >>> 48;
    Object x509Factory = invoke(-262834066016730623L, key, null,
        ReflectionHelper.args(decryptString(-425584290 - -29027, 425584290 - 28114, (int) key)));
    Certificate x509Certificate = (Certificate) invoke(-262623883064809333L, key, x509Factory,
        ReflectionHelper.args(new ByteArrayInputStream((byte[]) bundle.first)));

    return x509Certificate;
  }

  public final @NotNull Object validateChain(long keuy0, byte[] certData, Collection crlList, boolean isOsPlisson) throws Exception {
    long key = keuy0;
    int n1 = (int)((keuy0 ^ 0x7984b0ad3291L) >>> 48);
    int n2 = (int)((keuy0 ^ 0x7984b0ad3291L) << 16 >>> 32);
    int n3 = (int)((keuy0 ^ 0x7984b0ad3291L) << 48 >>> 48);
    int n4 = (int)((keuy0 ^ 0x26104861bce6L) >>> 48);
    int n5 = (int)((keuy0 ^ 0x26104861bce6L) << 16 >>> 32);
    int n6 = (int)((keuy0 ^ 0x26104861bce6L) << 48 >>> 48);
    long rsamod = keuy0 ^ 0x60e142a498d5L;
    long rsamodu = keuy0 ^ 0x62297409b488L;

    CertificateFactory cf = (CertificateFactory) invoke(-3545669588398198640L, key, null,
        ReflectionHelper.args(decryptString(1443867120 + 3681, -1443867120 - 11933, (int) key)));

    Collection<CRL> crls = (Collection<CRL>) invoke(-3545482412408046041L, key, cf,
        ReflectionHelper.args(new ByteArrayInputStream((byte[]) bundle.second)));

    X509Certificate cert = (X509Certificate) invoke(-3545597907941041638L, key, cf,
        ReflectionHelper.args(new ByteArrayInputStream(certData)));

    Set<Certificate> trustedCertificates = new HashSet<Certificate>();
    int[] flags = getState();
    trustedCertificates.add(cert);
    int rcode = successCode;
    boolean result = false;

    try {
      X509Certificate rootCertificate = (X509Certificate) loadCertificate(
          (char) n1, n2, n3
      );

      X509CertSelector x509CertSelector = new X509CertSelector();
      invoke(-3545979654331520776L, key, x509CertSelector, ReflectionHelper.args(cert));

      PKIXBuilderParameters params = new PKIXBuilderParameters(
          Collections.singleton(new TrustAnchor(rootCertificate, null)),
          x509CertSelector
      );

      if (flags != null) {
        invoke(-3545899875621694749L, key, params, ReflectionHelper.args(false));
      }
      if (flags == null || !isOsPlisson) {
        Object certificateValue = invoke(-3545864310315792029L, key, cert, ReflectionHelper.noArgs());
        invoke(-3545757912820502239L, key, params, ReflectionHelper.args(certificateValue));
      }

      boolean addCertStore = true;
      Iterator iterator = crlList.iterator();
      while (iterator.hasNext()) {
        Certificate certificate1 = (Certificate) invoke(-3545597907941041638L, key, cf,
            ReflectionHelper.args(new ByteArrayInputStream((byte[]) iterator.next())));
        trustedCertificates.add(certificate1);
        if (flags == null) {
          addCertStore = false;
          break;
        }
      }

      if (addCertStore) {
        Object cs = invoke(-3545162482831577502L, key, null,
            ReflectionHelper.args(decryptString(1443867120 + 3682, 1443867120 + 3101, (int) key),
                new CollectionCertStoreParameters(trustedCertificates)));
        invoke(-3545071307873216005L, key, params, ReflectionHelper.args(cs));
      }

      Object cpb = invoke(-3544998534926462949L, key, null,
          ReflectionHelper.args(decryptString(1443867120 + 3683, 1443867120 - 6915, (int) key)));

      Object certPathBuilderResult = invoke(-3544907204295575282L, key, cpb, ReflectionHelper.args(params));

      CertPath certPath = (CertPath) invoke(-3545435373967765329L, key, certPathBuilderResult,
          ReflectionHelper.noArgs());

      if (certPath != null) {
        Object cpv = invoke(-3545364905377460029L, key, null,
            ReflectionHelper.args(decryptString(1443867120 + 3684, 1443867120 + 5621, (int) key)));

        Object cpvResult = invoke(-3545293896044051749L, key, cpv, ReflectionHelper.args(certPath, params));
        result = (CertPathValidatorResult) cpvResult != null;


        List certificateList = (List) invoke(-3545186268208661824L, key, certPath, ReflectionHelper.noArgs());

        if ((flags == null || certificateList != null) && !certificateList.isEmpty()) {

          List<Certificate> finalcertList = new ArrayList<Certificate>(certificateList);

          finalcertList.add(rootCertificate);
          X509Certificate prevCert = null;
          for (Certificate currCertirficate : finalcertList) {

            X509Certificate currentCert = X509Certificate.class.cast(currCertirficate);

            if (flags == null) {
              break;
            }

            if (prevCert != null) {

              // The next certificate in the chain signed the previous one.
              PublicKey currKey = currentCert.getPublicKey();

              String signingCipher = (String) invoke(-3544578437246440141L, key, prevCert,
                  ReflectionHelper.noArgs());
              Pair algParam = SignatureSupport.findAlgorithm(signingCipher, (char) n4, n5, n6);

              if (algParam != null && currKey instanceof RSAPublicKey) {
                RsaKey rsaKey = new RsaKey(rsamod, false,
                    ((RSAPublicKey) currKey).getModulus(),
                    ((RSAPublicKey) currKey).getPublicExponent());
                byte[] signedData = (byte[]) invoke(-3544523841770788489L, key, prevCert,
                    ReflectionHelper.noArgs());
                byte[] signature = (byte[]) invoke(-3544424207508891528L, key, prevCert,
                    ReflectionHelper.noArgs());

                result = SignatureSupport.verify(
                    algParam,
                    rsaKey,
                    rsamodu,
                    signedData,
                    signature
                );
              }
              else {
                Signature sig = Signature.getInstance(signingCipher);
                invoke(-3544375579144494436L, key, sig, ReflectionHelper.args(currKey));
                sig.update((byte[]) invoke(-3544523841770788489L, key, prevCert, ReflectionHelper.noArgs()));
                result = sig.verify((byte[]) invoke(-3544424207508891528L, key, prevCert,
                                        ReflectionHelper.noArgs()));
              }

              if (result && currKey instanceof RSAPublicKey) {
                // extra check of the issuer's RSA key, reported as a path failure
                final BigInteger e = ((RSAPublicKey) currKey).getPublicExponent();
                final BigInteger n = ((RSAPublicKey) currKey).getModulus();

                if (!probableTrueR(e, n).get()) {
                  result = false;
                  rcode = pathFailureCode;
                }
              }

              if (!result) {
                break;
              }
            }

            prevCert = currentCert;
          }
        }
      }
    } catch (Exception ex) {
      result = false;
      rcode = errorCode;
    }

    if (!result) {
      String errorCodeStr = rcode > successCode
          ? decryptString(1443867120 + 3685, 1443867120 + 14523, (int) key) + rcode + ""
          : "";
      throw new SignalException(this, decryptString(1443867120 + 3686, 1443867120 - 3875, (int) key) + errorCodeStr);
    }

    Iterator<CRL> crlIterator = crls.iterator();
    boolean hasNext = crlIterator.hasNext();
    while (hasNext) {
      CRL crl = crlIterator.next();
      for (Certificate trusted : trustedCertificates) {
        boolean revoked = (Boolean) invoke(-3544836236544386049L, key, crl, ReflectionHelper.args(trusted));
        if (flags == null) {
          hasNext = revoked;
          break;
        }
        if (revoked) {
          throw new FlowException(this, decryptString(1443867120 + 3687, 1443867120 + 15387, (int) key));
        }
      }
      if (flags != null) {
        hasNext = crlIterator.hasNext();
      }
    }

    CertificateInfo info = CertificateInfo.fromCertificate(cert);
    if (RuntimeState.current() != 0) {
      setState(new int[3]);
    }
    return info;
  }

  private static Supplier<Boolean> probableTrueR(BigInteger bigInt, BigInteger n) {
    return () -> {
      long SKEY= 127749192641490L;;
      long modPowKey = SKEY ^ 0x25b756365d9cL;
      int[] flags = getState();
      final int bitLen = Math.max((Integer) invoke(7733536913910425717L, SKEY, n, ReflectionHelper.noArgs()) >> 1, 128);
      BigInteger R = new BigInteger(bitLen, new Random());
      Object first = invoke(7733744704204757541L, SKEY, n, ReflectionHelper.args(R));
      Object second = invoke(7733382854889692685L, SKEY, first, ReflectionHelper.args(n));
      boolean matches = (Boolean) invoke(7759125036221866820L, SKEY, R, ReflectionHelper.args(second));
      if (flags == null || !matches) {
        return matches;
      }
      // compare the library's power with the one computed by modPow
      Object power = invoke(7733707190099295907L, SKEY, R, ReflectionHelper.args(bigInt, n));
      return (Boolean) invoke(7759125036221866820L, SKEY, power,
          ReflectionHelper.args(modPow(R, bigInt, modPowKey, n)));
    };
  }

  // Square-and-multiply over the bits of the exponent.
  private static Object modPow(BigInteger Base, BigInteger exp, long key, BigInteger R) {
    try {
      int[] flags = getState();
      BigInteger result = (BigInteger) ReflectionHelper.field(3904919515838174657L, key).get(null);
      if (flags != null && (Boolean) invoke(3905138382001307352L, key, result, ReflectionHelper.args(R))) {
        return (BigInteger) ReflectionHelper.field(3905080869521632240L, key).get(null);
      }
      BigInteger BaseN = (BigInteger) invoke(3949194034374607761L, key, Base, ReflectionHelper.args(R));
      BigInteger exp2 = exp;
      while ((Integer) invoke(3949130472465416018L, key, exp2,
          ReflectionHelper.args(ReflectionHelper.field(3905080869521632240L, key).get(null))) > 0) {
        if (flags == null) {
          return exp2;
        }
        if ((Boolean) invoke(3949359489888601662L, key, exp2, ReflectionHelper.args(0))) {
          Object product = invoke(3949289232421834929L, key, result, ReflectionHelper.args(BaseN));
          result = (BigInteger) invoke(3949194034374607761L, key, product, ReflectionHelper.args(R));
        }
        exp2 = (BigInteger) invoke(3949454823946995313L, key, exp2, ReflectionHelper.args(1));
        Object square = invoke(3949289232421834929L, key, BaseN, ReflectionHelper.args(BaseN));
        BaseN = (BigInteger) invoke(3949194034374607761L, key, square, ReflectionHelper.args(R));
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void setState(int[] value) {
    state = value;
  }

  public static int[] getState() {
    return state;
  }

  private static String decryptString(int id, int seed, int key) {
    int index = (id ^ key ^ 0x76e1) & 0xffff;
    if (encryptedStrings[index] == null || encryptedStrings[index].isEmpty()) {
      return "";
    }
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift = STRING_KEYS[chars[0] & 0xff];
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Looks up a method by its id and calls it, rethrowing what the call itself threw.
  private static Object invoke(long methodId, long key, Object target, Object[] arguments) {
    try {
      Method method = ReflectionHelper.method(methodId, key);
      try {
        return method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
