package com.P.P.P.startup;

import com.app.licensing.client.LicenseException;
import com.app.common.model.LicenseBase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public final class LicenseKey extends LicenseBase implements KeyedEntry {

   @NotNull
   private final String licenseKey;
   @NotNull
   private final String product;
   @NotNull
   private final Date issueDate;
   @NotNull
   private final Date expiryDate;
   private final LicenseVerifier parsed;
   private static final String[] ENCRYPTED_STRINGS;
   private static final String[] DECRYPTED_STRINGS;

   static {
      String[] decoded = new String[14];
      int count = decodeInto(decoded, 0, "", 6, 107);
      decodeInto(decoded, count, "", 21, 8);
      ENCRYPTED_STRINGS = decoded;
      DECRYPTED_STRINGS = new String[14];
   }


   public LicenseKey(@NotNull String licenseKey, @NotNull String product, @NotNull Date expiryDate, Date issueDate) throws LicenseException {
      long seed = 79757843609969L;
      long verifySeed = seed ^ 0x10b5e80f95abL;
      boolean disabled = FeatureFlags.isDisabled();
      if (licenseKey == null) {
         reportError(0);
      }

      if (product == null) {
         reportError(1);
      }

      if (expiryDate == null) {
         reportError(2);
      }

      try {
         this.licenseKey = licenseKey;
         this.product = product;
         this.expiryDate = expiryDate;
         this.issueDate = issueDate;
         Random random = new Random(System.nanoTime());
         Object[] noArgs = ReflectionHelper.noArgs();
         Method nextFlag = ReflectionHelper.method(-5093625091059612987L, seed);
         int randomFlag;
         try {
            randomFlag = ((Boolean) nextFlag.invoke(random, noArgs)).booleanValue() ? 1 : 0;
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }

         boolean rejected = randomFlag != 0;
         if (!disabled && rejected) {
            rejected = passesProxyFormatCheck(licenseKey, seed);
         }

         if (rejected) {
            throw new LicenseException("");
         }

         LicenseVerifier verifier = new LicenseVerifier(licenseKey);
         Object payload = verifier.validate(new ValidityQuery());
         if (!disabled) {
            if (payload != Boolean.TRUE) {
               throw new LicenseException("");
            }

            payload = verifier.validate(new DataFieldQuery());
         }

         char marker = Codec.markerOf(Codec.parse(String.valueOf(payload)));
         int state = "".charAt(0);
         if (!disabled) {
            if (state != marker) {
               // Signature verification path
               if ("".charAt(0) != marker) {
                  throw new LicenseException("");
               }

               if (!Boolean.TRUE.equals(verifier.validate(new FlagQuery()))) {
                  throw new LicenseException("");
               }

               String signature = String.valueOf(verifier.validate(new LicenseQueryVisitor()));
               if (!signature.startsWith(decryptString(300936720 - 22529, 300936720 - 17980, (int) seed))) {
                  throw new LicenseException("");
               }

               String signaturePrefix = decryptString(300936720 - 22530, 300936720 + 1426, (int) seed);
               int end = signature.indexOf(':', signaturePrefix.length());
               if (end <= signaturePrefix.length()) {
                  throw new LicenseException("");
               }

               Object[] decoderArgs = ReflectionHelper.noArgs();
               Method getDecoder = ReflectionHelper.method(-5093661951281662604L, seed);
               Object decoder;
               try {
                  decoder = getDecoder.invoke(null, decoderArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               Object[] decodeArgs = ReflectionHelper.args(signature.substring(signaturePrefix.length(), end).getBytes(StandardCharsets.UTF_8));
               Method decode = ReflectionHelper.method(-5093817210148265834L, seed);
               byte[] signatureBytes;
               try {
                  signatureBytes = (byte[]) decode.invoke(decoder, decodeArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               Object[] verifyArgs = ReflectionHelper.args(new SignedPayload(this, signatureBytes), verifySeed, VerificationKeys.current().getBytes(StandardCharsets.UTF_8));
               Method verify = ReflectionHelper.method(-5094000743744083614L, seed);
               boolean valid;
               try {
                  valid = (Boolean) verify.invoke(null, verifyArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }

               if (!valid) {
                  throw new LicenseException("");
               }
            }

            state = randomFlag;
         }

         if (disabled) {
            if (state != 0) {
               throw new LicenseException("");
            }
         } else if (state == 0 && passesProxyFormatCheck(licenseKey, seed)) {
            throw new LicenseException("");
         }

         this.parsed = verifier;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Passes the key through a reflectively created Function proxy and checks the result's format
   private static boolean passesProxyFormatCheck(String licenseKey, long seed) throws Throwable {
      Object[] proxyArgs = ReflectionHelper.args(null, new Class[]{Function.class}, FunctionHandler.INSTANCE);
      Method createProxy = ReflectionHelper.method(-5095687790765012047L, seed);
      Object proxy;
      try {
         proxy = createProxy.invoke(null, proxyArgs);
      } catch (InvocationTargetException e) {
         throw e.getTargetException();
      }

      Function<?, ?> function = Function.class.cast(proxy);
      Object[] applyArgs = ReflectionHelper.args(licenseKey);
      Method apply = ReflectionHelper.method(-5096208924729854633L, seed);
      Object converted;
      try {
         converted = apply.invoke(function, applyArgs);
      } catch (InvocationTargetException e) {
         throw e.getTargetException();
      }

      return Boolean.TRUE.equals(new LicenseVerifier(converted).validate(new ValidityQuery()));
   }

   @Override
   @NotNull
   public String getLicenseKey() {
      String var1 = this.licenseKey;
      if (var1 == null) {
         reportError(3);
      }

      return var1;
   }

   @Override
   @NotNull
   public LicenseVerifier getParsed() {
      LicenseVerifier var1 = this.parsed;
      if (var1 == null) {
         reportError(4);
      }

      return var1;
   }

   @Override
   @NotNull
   public String getProduct() {
      String var1 = this.product;
      if (var1 == null) {
         reportError(5);
      }

      return var1;
   }

   @Override
   @NotNull
   public Date getExpiryDate() {
      Date var1 = this.expiryDate;
      if (var1 == null) {
         reportError(6);
      }

      return var1;
   }

   @Override
   public boolean isExpired() {
      return this.checkExpiry(true);
   }

   @Override
   public boolean checkExpiry(boolean var1) {
      boolean inverted = FeatureFlags.isEnabled();
      boolean matches = Boolean.TRUE.equals(this.parsed.validate(new PeriodCheck(this.getProduct(), this.expiryDate, this.issueDate, var1)));
      if (inverted) {
         matches = !matches;
      }

      return matches;
   }

   @Override
   public Date getRenewalDate() {
      return (Date)this.parsed.validate(new EndDateQuery(this.getProduct()));
   }

   @Override
   public String getLicenseText() {
      return this.describe();
   }

   @Override
   public boolean isLifetime() {
      boolean disabled = FeatureFlags.isDisabled();
      char type = Codec.typeOf(Codec.parse(String.valueOf(this.getParsed().validate(new DataFieldQuery()))));
      if (!disabled) {
         type = type == 'E' ? '\u0001' : '\0';
      }

      return (type & 1) != 0;
   }

   @Override
   public boolean isActivated() {
      return Boolean.TRUE.equals(this.parsed.validate(new SwitchQuery()));
   }

   @Override
   public boolean isTrial() {
      boolean enabled = FeatureFlags.isEnabled();
      char type = Codec.typeOf(Codec.parse(String.valueOf(this.getParsed().validate(new DataFieldQuery()))));
      if (enabled) {
         type = type == 'P' ? '\u0001' : '\0';
      }

      return (type & 1) != 0;
   }

   @Override
   public boolean isRevoked() {
      return false;
   }

   @Override
   public boolean isOffline() {
      boolean enabled = FeatureFlags.isEnabled();
      char type = Codec.typeOf(Codec.parse(String.valueOf(this.getParsed().validate(new DataFieldQuery()))));
      if (enabled) {
         type = type == 'O' ? '\u0001' : '\0';
      }

      return (type & 1) != 0;
   }

   @Override
   public int getVersion() {
      return 0;
   }

   @Override
   public Date getReleaseDate() {
      boolean disabled = FeatureFlags.isDisabled();
      Date var1 = Codec.parseDate(String.valueOf(this.parsed.validate(new DataFieldQuery())));
      if (disabled) {
         return var1;
      }

      return var1 != null ? var1 : new Date();
   }

   // Codes 0-2 guard constructor arguments, 3-6 guard getter results
   private static void reportError(int code) {
      long seed = 38812927265499L;
      boolean disabled = FeatureFlags.isDisabled();
      boolean resultCheck = code == 3 || code == 4 || code == 5 || code == 6;
      String format = resultCheck
         ? decryptString(-692180670 - 924, 692180670 - 2283, (int) seed)
         : decryptString(-692180670 - 923, -692180670 - 10275, (int) seed);
      Object[] args = new Object[disabled ? code : (resultCheck ? 2 : 3)];
      if (!disabled) {
         switch (code) {
            case 1:
               args[0] = decryptString(-692180670 - 930, -692180670 - 7046, (int) seed);
               break;
            case 2:
               args[0] = decryptString(-692180670 - 927, -692180670 - -18429, (int) seed);
               break;
            case 3:
            case 4:
            case 5:
            case 6:
               args[0] = decryptString(-692180670 - 928, -692180670 - 9005, (int) seed);
               break;
            default:
               args[0] = decryptString(-692180670 - 929, 692180670 + 8985, (int) seed);
               break;
         }
      }

      // When disabled, each case falls through to the next one
      switch (code) {
         default:
            args[1] = decryptString(-692180670 - 917, -692180670 - -3877, (int) seed);
            if (!disabled) {
               break;
            }
         case 3:
            args[1] = decryptString(-692180670 - 918, -692180670 - -19521, (int) seed);
            if (!disabled) {
               break;
            }
         case 4:
            args[1] = decryptString(-692180670 - 915, -692180670 - -16688, (int) seed);
            if (!disabled) {
               break;
            }
         case 5:
            args[1] = decryptString(-692180670 - 916, -692180670 - -5998, (int) seed);
            if (!disabled) {
               break;
            }
         case 6:
            args[1] = decryptString(-692180670 - 921, -692180670 - 4162, (int) seed);
      }

      if (!resultCheck) {
         args[2] = decryptString(-692180670 - 922, -692180670 - -5023, (int) seed);
      }

      String message = String.format(format, args);
      throw resultCheck ? new IllegalStateException(message) : new IllegalArgumentException(message);
   }

   private static int decodeInto(String[] target, int count, String data, int firstLength, int key) {
      // Every chunk after the first is preceded by a char holding its length
      int chunkLength = firstLength;
      int position = 0;
      while (!data.isEmpty()) {
         target[count++] = decodeChunk(data.substring(position, position + chunkLength), key);
         position += chunkLength;
         if (position >= data.length()) {
            return count;
         }

         chunkLength = data.charAt(position);
         position++;
      }
      return count;
   }

   private static String decodeChunk(String chunk, int key) {
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
         chars[index] = (char) (chars[index] ^ (key ^ chunkMask(index % 7)));
         index++;
      } while (index < chars.length);

      return new String(chars).intern();
   }

   private static int chunkMask(int position) {
      switch (position) {
         case 0: return 34;
         case 1: return 92;
         case 2: return 56;
         case 3: return 76;
         case 4: return 97;
         case 5: return 105;
         default: return 54;
      }
   }

   private static String decryptString(int id, int seed, int key) {
      int index = (id ^ key ^ 0x2f7e) & 0xffff;
      if (ENCRYPTED_STRINGS[index] == null || ENCRYPTED_STRINGS[index].isEmpty()) {
         return "";
      }
      if (DECRYPTED_STRINGS[index] == null) {
         char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
         int shift = shiftFor(chars[0] & 0xff);
         int mixed = seed ^ key;
         int evenKey = (mixed & 0xff) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
               chars[position] = (char) (chars[position] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
            } else {
               chars[position] = (char) (chars[position] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
            }
         }

         DECRYPTED_STRINGS[index] = new String(chars).intern();
      }

      return DECRYPTED_STRINGS[index];
   }

   private static int shiftFor(int value) {
      switch (value) {
         case 0: return 151;
         case 1: return 234;
         case 2: return 163;
         case 3: return 102;
         case 4: return 8;
         case 5: return 108;
         case 6: return 237;
         case 7: return 243;
         case 8: return 14;
         case 9: return 41;
         case 10: return 51;
         case 11: return 79;
         case 12: return 217;
         case 13: return 179;
         case 14: return 209;
         case 15: return 174;
         case 16: return 29;
         case 17: return 2;
         case 18: return 156;
         case 19: return 192;
         case 20: return 76;
         case 21: return 219;
         case 22: return 188;
         case 23: return 143;
         case 24: return 254;
         case 25: return 36;
         case 26: return 94;
         case 27: return 111;
         case 28: return 64;
         case 29: return 126;
         case 30: return 208;
         case 31: return 3;
         case 32: return 99;
         case 33: return 81;
         case 34: return 20;
         case 35: return 230;
         case 36: return 46;
         case 37: return 141;
         case 38: return 190;
         case 39: return 73;
         case 40: return 28;
         case 41: return 117;
         case 42: return 123;
         case 43: return 244;
         case 44: return 60;
         case 45: return 44;
         case 46: return 69;
         case 47: return 228;
         case 48: return 239;
         case 49: return 21;
         case 50: return 159;
         case 51: return 227;
         case 52: return 214;
         case 53: return 201;
         case 54: return 91;
         case 55: return 48;
         case 56: return 144;
         case 57: return 1;
         case 58: return 77;
         case 59: return 187;
         case 60: return 137;
         case 61: return 147;
         case 62: return 25;
         case 63: return 114;
         case 64: return 18;
         case 65: return 224;
         case 66: return 66;
         case 67: return 181;
         case 68: return 225;
         case 69: return 59;
         case 70: return 27;
         case 71: return 178;
         case 72: return 87;
         case 73: return 176;
         case 74: return 74;
         case 75: return 103;
         case 76: return 30;
         case 77: return 135;
         case 78: return 221;
         case 79: return 131;
         case 80: return 166;
         case 81: return 220;
         case 82: return 162;
         case 83: return 127;
         case 84: return 121;
         case 85: return 194;
         case 86: return 120;
         case 87: return 182;
         case 88: return 80;
         case 89: return 196;
         case 90: return 204;
         case 91: return 233;
         case 92: return 50;
         case 93: return 231;
         case 94: return 47;
         case 95: return 215;
         case 96: return 223;
         case 97: return 171;
         case 98: return 83;
         case 99: return 56;
         case 100: return 242;
         case 101: return 152;
         case 102: return 42;
         case 103: return 82;
         case 104: return 112;
         case 105: return 218;
         case 106: return 122;
         case 107: return 61;
         case 108: return 253;
         case 109: return 116;
         case 110: return 107;
         case 111: return 158;
         case 112: return 93;
         case 113: return 246;
         case 114: return 10;
         case 115: return 9;
         case 116: return 96;
         case 117: return 164;
         case 118: return 184;
         case 119: return 22;
         case 120: return 247;
         case 121: return 153;
         case 122: return 88;
         case 123: return 95;
         case 124: return 154;
         case 125: return 129;
         case 126: return 32;
         case 127: return 52;
         case 128: return 13;
         case 129: return 133;
         case 130: return 33;
         case 131: return 245;
         case 132: return 110;
         case 133: return 84;
         case 134: return 0;
         case 135: return 89;
         case 136: return 5;
         case 137: return 115;
         case 138: return 170;
         case 139: return 109;
         case 140: return 250;
         case 141: return 229;
         case 142: return 128;
         case 143: return 207;
         case 144: return 238;
         case 145: return 191;
         case 146: return 198;
         case 147: return 236;
         case 148: return 168;
         case 149: return 140;
         case 150: return 202;
         case 151: return 213;
         case 152: return 155;
         case 153: return 98;
         case 154: return 39;
         case 155: return 160;
         case 156: return 68;
         case 157: return 255;
         case 158: return 210;
         case 159: return 142;
         case 160: return 222;
         case 161: return 85;
         case 162: return 149;
         case 163: return 23;
         case 164: return 125;
         case 165: return 105;
         case 166: return 172;
         case 167: return 63;
         case 168: return 70;
         case 169: return 157;
         case 170: return 211;
         case 171: return 57;
         case 172: return 75;
         case 173: return 132;
         case 174: return 167;
         case 175: return 62;
         case 176: return 203;
         case 177: return 249;
         case 178: return 72;
         case 179: return 4;
         case 180: return 197;
         case 181: return 145;
         case 182: return 173;
         case 183: return 67;
         case 184: return 148;
         case 185: return 248;
         case 186: return 43;
         case 187: return 86;
         case 188: return 165;
         case 189: return 11;
         case 190: return 16;
         case 191: return 146;
         case 192: return 97;
         case 193: return 26;
         case 194: return 17;
         case 195: return 130;
         case 196: return 34;
         case 197: return 101;
         case 198: return 19;
         case 199: return 6;
         case 200: return 138;
         case 201: return 92;
         case 202: return 232;
         case 203: return 65;
         case 204: return 38;
         case 205: return 12;
         case 206: return 7;
         case 207: return 150;
         case 208: return 35;
         case 209: return 193;
         case 210: return 195;
         case 211: return 58;
         case 212: return 205;
         case 213: return 240;
         case 214: return 45;
         case 215: return 169;
         case 216: return 54;
         case 217: return 200;
         case 218: return 124;
         case 219: return 106;
         case 220: return 189;
         case 221: return 252;
         case 222: return 177;
         case 223: return 113;
         case 224: return 90;
         case 225: return 226;
         case 226: return 183;
         case 227: return 37;
         case 228: return 175;
         case 229: return 53;
         case 230: return 185;
         case 231: return 100;
         case 232: return 139;
         case 233: return 235;
         case 234: return 161;
         case 235: return 24;
         case 236: return 49;
         case 237: return 241;
         case 238: return 119;
         case 239: return 31;
         case 240: return 216;
         case 241: return 206;
         case 242: return 118;
         case 243: return 78;
         case 244: return 15;
         case 245: return 251;
         case 246: return 212;
         case 247: return 186;
         case 248: return 104;
         case 249: return 136;
         case 250: return 134;
         case 251: return 180;
         case 252: return 71;
         case 253: return 55;
         case 254: return 199;
         default: return 40;
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
