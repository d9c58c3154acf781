package com.jetbrains.crypto.rsa;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.CryptoServicePurpose;
import org.bouncycastle.crypto.constraints.DefaultServiceProperties;
import org.bouncycastle.crypto.constraints.ConstraintUtils;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.util.Arrays;
import com.P.P.P.startup.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;

class RsaCipherEngine {
    private boolean isPublic;
    private RSAKeyParameters key;

    public void init(long startupToken, boolean isPublic, CipherParameters cipherParameters) {
        long seedLow = startupToken ^ 0x1f53b5402066L;
        long seedHigh = startupToken ^ 0x434c253f70d7L;
        if (cipherParameters instanceof ParametersWithRandom) {
            ParametersWithRandom asParam = (ParametersWithRandom)cipherParameters;
            this.key = (RSAKeyParameters)asParam.getParameters();
        } else {
            this.key = (RSAKeyParameters)cipherParameters;
        }
        this.isPublic = isPublic;
        CryptoServicesRegistrar.checkConstraints(new DefaultServiceProperties(
                decodeString(-326233230 - -(char) -10986, -326233230 - -(char) -15023, (int) startupToken),
                ConstraintUtils.bitsOfSecurityFor(this.key.getModulus()),
                this.key,
                this.resolveMode(this.key.isPrivate(), isPublic)));
    }

    public int getInputBlockSize(long startupToken) {
        try {
            int bitLength = (Integer)ReflectionHelper.find(-3299698231231065837L, startupToken).invoke(this.key.getModulus(), ReflectionHelper.noArgs());
            return this.isPublic ? (bitLength + 7) / 8 - 1 : (bitLength + 7) / 8;
        }
        catch (InvocationTargetException invocationError) {
            throw rethrow(invocationError.getTargetException());
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public int getOutputBlockSize(long startupToken) {
        try {
            int bitLength = (Integer)ReflectionHelper.find(7793487813535362830L, startupToken).invoke(this.key.getModulus(), ReflectionHelper.noArgs());
            return this.isPublic ? (bitLength + 7) / 8 : (bitLength + 7) / 8 - 1;
        }
        catch (InvocationTargetException invocationError) {
            throw rethrow(invocationError.getTargetException());
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public BigInteger processBlock(byte[] source, int offset, long startupToken, int length) {
        try {
            long seedLow = startupToken ^ 0x60af93c40e6fL;
            if (length > this.getInputBlockSize(seedLow) + 1) {
                throw new DataLengthException(decodeString(-393734280 + -(char) -31240, -393734280 - 9442, (int) startupToken));
            } else if (length == this.getInputBlockSize(seedLow) + 1 && !this.isPublic) {
                throw new DataLengthException(decodeString(-393734280 + -(char) -31243, -393734280 - 29508, (int) startupToken));
            }

            byte[] buffer;
            if (offset == 0 && length == source.length) {
                buffer = source;
            } else {
                buffer = new byte[length];
                System.arraycopy(source, offset, buffer, 0, length);
            }

            BigInteger value = new BigInteger(1, buffer);

            // the input has to be smaller than the modulus
            if ((Integer)ReflectionHelper.find(-2568332664600373817L, startupToken).invoke(value, ReflectionHelper.args(this.key.getModulus())) >= 0) {
                throw new DataLengthException(decodeString(-393734280 + -(char) -31243, -393734280 - 29508, (int) startupToken));
            }

            return value;
        }
        catch (InvocationTargetException invocationError) {
            throw rethrow(invocationError.getTargetException());
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public byte[] toBlockBytes(BigInteger value, long startupToken) {
        try {
            long seedLow = startupToken ^ 0x55bf041b0ea1L;
            byte[] result = (byte[])ReflectionHelper.find(7100642481912753242L, startupToken).invoke(value, ReflectionHelper.noArgs());
            if (this.isPublic) {
                if (result[0] == 0 && result.length > this.getOutputBlockSize(seedLow)) {
                    byte[] trimmed = new byte[result.length - 1];
                    System.arraycopy(result, 1, trimmed, 0, trimmed.length);
                    return trimmed;
                }

                if (result.length < this.getOutputBlockSize(seedLow)) {
                    byte[] padded = new byte[this.getOutputBlockSize(seedLow)];
                    System.arraycopy(result, 0, padded, padded.length - result.length, result.length);
                    return padded;
                }

                return result;
            } else {
                byte[] block;
                if (result[0] == 0) {
                    block = new byte[result.length - 1];
                    System.arraycopy(result, 1, block, 0, block.length);
                } else {
                    block = new byte[result.length];
                    System.arraycopy(result, 0, block, 0, block.length);
                }

                Arrays.fill(result, (byte)0);
                return block;
            }
        }
        catch (InvocationTargetException invocationError) {
            throw rethrow(invocationError.getTargetException());
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public BigInteger decryptCrt(BigInteger value, long startupToken) throws Throwable {
        try {
            if (this.key instanceof RSAPrivateCrtKeyParameters) {
                RSAPrivateCrtKeyParameters privateKey = (RSAPrivateCrtKeyParameters)this.key;
                BigInteger publicExponentE = privateKey.getPublicExponent();
                if (publicExponentE != null) {
                    BigInteger firstPrimeP = privateKey.getP();
                    BigInteger secondPrimeQ = privateKey.getQ();
                    BigInteger exponentP = privateKey.getDP();
                    BigInteger exponentQ = privateKey.getDQ();
                    BigInteger crtCoefficientQI = privateKey.getQInv();
                    BigInteger cpModulusP = (BigInteger)ReflectionHelper.find(-2593032159060686349L, startupToken).invoke(ReflectionHelper.find(-2594046177566561575L, startupToken).invoke(value, ReflectionHelper.args(firstPrimeP)),
                            ReflectionHelper.args(exponentP, firstPrimeP));
                    BigInteger cqModulusQ = (BigInteger)ReflectionHelper.find(-2593032159060686349L, startupToken).invoke(ReflectionHelper.find(-2594046177566561575L, startupToken).invoke(value, ReflectionHelper.args(secondPrimeQ)),
                            ReflectionHelper.args(exponentQ, secondPrimeQ));
                    BigInteger cpMinusCq = (BigInteger)ReflectionHelper.find(-2593946659179980755L, startupToken).invoke(cpModulusP, ReflectionHelper.args(cqModulusQ));
                    BigInteger h = (BigInteger)ReflectionHelper.find(-2593393954908182179L, startupToken).invoke(ReflectionHelper.find(-2593365999399486851L, startupToken).invoke(cpMinusCq, ReflectionHelper.args(crtCoefficientQI)),
                            ReflectionHelper.args(firstPrimeP));
                    BigInteger hMulQ = (BigInteger)ReflectionHelper.find(-2593365999399486851L, startupToken).invoke(h, ReflectionHelper.args(secondPrimeQ));
                    BigInteger result = (BigInteger)ReflectionHelper.find(-2592999579797918347L, startupToken).invoke(hMulQ, ReflectionHelper.args(cqModulusQ));
                    // re-encrypt the result to verify the CRT computation
                    BigInteger check = (BigInteger)ReflectionHelper.find(-2593032159060686349L, startupToken).invoke(result, ReflectionHelper.args(publicExponentE, privateKey.getModulus()));
                    if (!(Boolean)ReflectionHelper.find(-2522609150234553324L, startupToken).invoke(check, ReflectionHelper.args(value))) {
                        throw new IllegalStateException(decodeString(1878626310 + 469, -1878626310 - 28419, (int) startupToken));
                    }

                    return result;
                }
            }

            return (BigInteger)ReflectionHelper.find(-2593032159060686349L, startupToken).invoke(value, ReflectionHelper.args(this.key.getExponent(), this.key.getModulus()));
        }
        catch (InvocationTargetException invocationError) {
            throw invocationError.getTargetException();
        }
    }

    private CryptoServicePurpose resolveMode(boolean isPrivate, boolean encryptionFlag) {
        boolean isSigning = isPrivate && encryptionFlag;
        boolean isEncryption = !isPrivate && encryptionFlag;
        boolean isVerifying = !isPrivate && !encryptionFlag;
        if (isSigning) {
            return CryptoServicePurpose.SIGNING;
        } else if (isEncryption) {
            return CryptoServicePurpose.ENCRYPTION;
        } else {
            return isVerifying ? CryptoServicePurpose.VERIFYING : CryptoServicePurpose.DECRYPTION;
        }
    }

    // Decrypts one entry of the string table and caches it.
    private static String decodeString(int index, int keyMix, int token) {
        int slot = (index ^ token ^ 19802) & '\uffff';
        if (encodedStrings[slot] == null) return "";
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int seed = switch (chars[0] & 255) {
                case 0 -> 215;
                case 1 -> 243;
                case 2 -> 129;
                case 3 -> 93;
                case 4 -> 21;
                case 5 -> 103;
                case 6 -> 235;
                case 7 -> 219;
                case 8 -> 204;
                case 9 -> 242;
                case 10 -> 28;
                case 11 -> 198;
                case 12 -> 72;
                case 13 -> 171;
                case 14 -> 39;
                case 15 -> 63;
                case 16 -> 105;
                case 17 -> 217;
                case 18 -> 118;
                case 19 -> 141;
                case 20 -> 132;
                case 21 -> 122;
                case 22 -> 252;
                case 23 -> 133;
                case 24 -> 245;
                case 25 -> 226;
                case 26 -> 186;
                case 27 -> 196;
                case 28 -> 142;
                case 29 -> 101;
                case 30 -> 96;
                case 31 -> 79;
                case 32 -> 26;
                case 33 -> 106;
                case 34 -> 50;
                case 35 -> 60;
                case 36 -> 125;
                case 37 -> 84;
                case 38 -> 34;
                case 39 -> 147;
                case 40 -> 36;
                case 41 -> 22;
                case 42 -> 37;
                case 43 -> 191;
                case 44 -> 225;
                case 45 -> 95;
                case 46 -> 247;
                case 47 -> 15;
                case 48 -> 238;
                case 49 -> 126;
                case 50 -> 30;
                case 51 -> 75;
                case 52 -> 90;
                case 53 -> 108;
                case 54 -> 203;
                case 55 -> 119;
                case 56 -> 115;
                case 57 -> 176;
                case 58 -> 38;
                case 59 -> 6;
                case 60 -> 98;
                case 61 -> 74;
                case 62 -> 175;
                case 63 -> 156;
                case 64 -> 144;
                case 65 -> 158;
                case 66 -> 146;
                case 67 -> 151;
                case 68 -> 41;
                case 69 -> 85;
                case 70 -> 187;
                case 71 -> 228;
                case 72 -> 130;
                case 73 -> 40;
                case 74 -> 145;
                case 75 -> 159;
                case 76 -> 44;
                case 77 -> 227;
                case 78 -> 212;
                case 79 -> 20;
                case 80 -> 210;
                case 81 -> 46;
                case 82 -> 4;
                case 83 -> 17;
                case 84 -> 109;
                case 85 -> 179;
                case 86 -> 254;
                case 87 -> 213;
                case 88 -> 64;
                case 89 -> 100;
                case 90 -> 201;
                case 91 -> 224;
                case 92 -> 29;
                case 93 -> 55;
                case 94 -> 69;
                case 95 -> 13;
                case 96 -> 68;
                case 97 -> 249;
                case 98 -> 62;
                case 99 -> 47;
                case 100 -> 168;
                case 101 -> 102;
                case 102 -> 241;
                case 103 -> 166;
                case 104 -> 99;
                case 105 -> 255;
                case 106 -> 164;
                case 107 -> 89;
                case 108 -> 11;
                case 109 -> 135;
                case 110 -> 0;
                case 111 -> 57;
                case 112 -> 127;
                case 113 -> 73;
                case 114 -> 157;
                case 115 -> 33;
                case 116 -> 56;
                case 117 -> 123;
                case 118 -> 140;
                case 119 -> 8;
                case 120 -> 112;
                case 121 -> 2;
                case 122 -> 52;
                case 123 -> 155;
                case 124 -> 12;
                case 125 -> 205;
                case 126 -> 182;
                case 127 -> 137;
                case 128 -> 78;
                case 129 -> 92;
                case 130 -> 16;
                case 131 -> 18;
                case 132 -> 1;
                case 133 -> 180;
                case 134 -> 3;
                case 135 -> 221;
                case 136 -> 223;
                case 137 -> 61;
                case 138 -> 131;
                case 139 -> 152;
                case 140 -> 153;
                case 141 -> 237;
                case 142 -> 149;
                case 143 -> 200;
                case 144 -> 136;
                case 145 -> 184;
                case 146 -> 65;
                case 147 -> 222;
                case 148 -> 111;
                case 149 -> 251;
                case 150 -> 234;
                case 151 -> 58;
                case 152 -> 214;
                case 153 -> 240;
                case 154 -> 31;
                case 155 -> 66;
                case 156 -> 86;
                case 157 -> 91;
                case 158 -> 32;
                case 159 -> 246;
                case 160 -> 160;
                case 161 -> 14;
                case 162 -> 5;
                case 163 -> 139;
                case 164 -> 195;
                case 165 -> 143;
                case 166 -> 54;
                case 167 -> 161;
                case 168 -> 117;
                case 169 -> 76;
                case 170 -> 169;
                case 171 -> 185;
                case 172 -> 190;
                case 173 -> 94;
                case 174 -> 43;
                case 175 -> 232;
                case 176 -> 42;
                case 177 -> 174;
                case 178 -> 114;
                case 179 -> 170;
                case 180 -> 209;
                case 181 -> 45;
                case 182 -> 150;
                case 183 -> 233;
                case 184 -> 82;
                case 185 -> 230;
                case 186 -> 70;
                case 187 -> 120;
                case 188 -> 181;
                case 189 -> 208;
                case 190 -> 7;
                case 191 -> 202;
                case 192 -> 87;
                case 193 -> 116;
                case 194 -> 248;
                case 195 -> 197;
                case 196 -> 138;
                case 197 -> 220;
                case 198 -> 35;
                case 199 -> 124;
                case 200 -> 10;
                case 201 -> 148;
                case 202 -> 189;
                case 203 -> 83;
                case 204 -> 162;
                case 205 -> 244;
                case 206 -> 183;
                case 207 -> 216;
                case 208 -> 253;
                case 209 -> 51;
                case 210 -> 107;
                case 211 -> 53;
                case 212 -> 110;
                case 213 -> 49;
                case 214 -> 128;
                case 215 -> 88;
                case 216 -> 192;
                case 217 -> 154;
                case 218 -> 27;
                case 219 -> 113;
                case 220 -> 239;
                case 221 -> 177;
                case 222 -> 167;
                case 223 -> 23;
                case 224 -> 250;
                case 225 -> 97;
                case 226 -> 24;
                case 227 -> 9;
                case 228 -> 173;
                case 229 -> 59;
                case 230 -> 163;
                case 231 -> 81;
                case 232 -> 67;
                case 233 -> 19;
                case 234 -> 236;
                case 235 -> 172;
                case 236 -> 199;
                case 237 -> 188;
                case 238 -> 218;
                case 239 -> 77;
                case 240 -> 121;
                case 241 -> 231;
                case 242 -> 71;
                case 243 -> 80;
                case 244 -> 165;
                case 245 -> 48;
                case 246 -> 134;
                case 247 -> 211;
                case 248 -> 229;
                case 249 -> 193;
                case 250 -> 25;
                case 251 -> 104;
                case 252 -> 206;
                case 253 -> 178;
                case 254 -> 207;
                default -> 194;
            };
            int mixed = keyMix ^ token;
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char)(chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char)(chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }

            decodedStrings[slot] = new String(chars).intern();
        }

        return decodedStrings[slot];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the two packed string tables; each chunk is prefixed by its length.
    static {
        String[] unpacked = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0003';
        int position = -1;
        int key = 116;
        boolean lastTable = false;

        while (packedLength > 0) {
            position++;
            char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char)(chars[index] ^ (key ^ switch (index % 7) {
                    case 0 -> 82;
                    case 1 -> 51;
                    case 2 -> 2;
                    case 3 -> 78;
                    case 4 -> 28;
                    case 5 -> 21;
                    default -> 75;
                }));
                index++;
            } while (index < chars.length);

            unpacked[count++] = new String(chars).intern();
            if ((position += chunkLength) < packedLength) {
                chunkLength = packed.charAt(position);
            } else if (!lastTable) {
                packed = "";
                packedLength = ""
                        .length();
                chunkLength = '\u001f';
                position = -1;
                key = 88;
                lastTable = true;
            } else {
                break;
            }
        }

        encodedStrings = unpacked;
        decodedStrings = new String[4];
    }
}
