package com.melrarel.updater;

import com.app.platform.license.AppState;
import com.P.P.P.startup.CacheEntry;
import com.P.P.P.startup.CacheHost;
import com.P.P.P.startup.ReflectionHelper;
import com.app.common.model.AssetItem;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.w.P.a;
import com.jetbrains.w.P.n;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EulaUpdater {
  private static final Logger LOG;
  @NotNull
  private final String productCode;
  @NotNull
  private final String agreementId;
  private final long buildDate;
  private final boolean eap;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public EulaUpdater(long key, @NotNull String productCode, @NotNull String agreementId) {
    String flag = Guard.state();
    if (productCode == null) {
      throwFormattedError(0);
    }

    if (agreementId == null) {
      throwFormattedError(1);
    }

    this.productCode = productCode;
    this.agreementId = agreementId;
    ApplicationInfoEx applicationInfo = ApplicationInfoImpl.getShadowInstance();
    String buildDateString = (new SimpleDateFormat(decodeString(79428420 - (char) -16117, 79428420 - (char) -27529, (int) key), Locale.US)).format(applicationInfo.getMajorReleaseBuildDate().getTime());
    this.buildDate = Long.parseLong(buildDateString);
    this.eap = applicationInfo.isEAP();
    if (flag == null) {
      int counter = AppState.getCounter();
      ++counter;
      AppState.setCounter(counter);
    }

  }

  @NotNull
  private Version getAcceptedVersion() {
    Version acceptedVersion = EndUserAgreement.getAcceptedVersion(this.agreementId);
    if (acceptedVersion == null) {
      throwFormattedError(2);
    }

    return acceptedVersion;
  }

  public void updateAgreement(long key) {
    long requestKey = key ^ 0x349d79e1b814L;
    String flag = Guard.state();
    Version version = this.getAcceptedVersion();
    if (flag != null) {
      if (version.isUnknown()) {
        return;
      }

      LOG.info(decodeString(-1881771990 - -21797, -1881771990 - -8347, (int) key) + this.agreementId
          + decodeString(-1881771990 - -21794, 1881771990 - 18335, (int) key));
    }

    try {
      String name = null;
      String extra = null;
      AppState state = AppState.getInstance();
      AssetItem asset = state.getAssets().getCurrent();
      if (flag == null || state instanceof CacheHost) {
        extra = ((CacheHost) state).getConfig().getEntry().getValue();
      }

      if (flag == null || asset instanceof CacheEntry) {
        CacheEntry entry = (CacheEntry) asset;
        String value = extra;
        if (flag != null) {
          if (extra == null) {
            extra = entry.getExtra();
          }

          value = entry.getName();
        }

        name = value;
      }

      try {
        this.fetchAgreement(version, requestKey, name, extra);
      } catch (Throwable e) {
        // failures are ignored
      }
    } catch (Throwable e) {
      // failures are ignored
    }

  }

  private void fetchAgreement(@NotNull Version version, long key, @Nullable String name, @Nullable String extra) throws IOException, n {
    try {
      long requestKey = key ^ 0x6512948a3977L;
      String flag = Guard.state();
      if (version == null) {
        throwFormattedError(3);
      }

      String errorMsg = null;

      try {
        try {
          ObtainAgreementResponse response = a.P(this.productCode, this.agreementId, version.toString(), name, extra, null, this.buildDate, requestKey, this.eap);
          boolean accepted = false;
          if (flag != null) {
            Object[] codeArgs = ReflectionHelper.arguments();
            Method codeMethod = ReflectionHelper.method(821664727675556855L, key);
            ResponseCode code;

            try {
              code = (ResponseCode) codeMethod.invoke(response, codeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            accepted = code == ResponseCode.OK;
          }

          if (accepted) {
            Object[] textArgs = ReflectionHelper.arguments();
            Method textMethod = ReflectionHelper.method(821821704275159564L, key);
            String responseText;

            try {
              responseText = (String) textMethod.invoke(response, textArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            if (responseText != null && !responseText.isEmpty()) {
              LOG.info(decodeString(-164099640 + -(char) -29585, 164099640 + (char) -6660, (int) key) + this.agreementId
                  + decodeString(-164099640 + -(char) -29590, 164099640 + (char) -21492, (int) key));
              EndUserAgreement.updateContent(this.agreementId, responseText);
            } else {
              LOG.info(decodeString(-164099640 + -(char) -29591, 164099640 + (char) -23839, (int) key) + this.agreementId
                  + decodeString(-164099640 + -(char) -29588, -164099640 + -(char) -16813, (int) key));
            }
          } else {
            Object[] errorArgs = ReflectionHelper.arguments();
            Method errorMethod = ReflectionHelper.method(821885596556990418L, key);

            try {
              errorMsg = (String) errorMethod.invoke(response, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IOException | n e) {
          errorMsg = e.getMessage();
          throw e;
        }
      } catch (Throwable e) {
        if (errorMsg != null) {
          LOG.info(decodeString(-164099640 + -(char) -29579, 164099640 + (char) -28677, (int) key) + this.agreementId
              + decodeString(-164099640 + -(char) -29576, 164099640 + (char) -408, (int) key) + errorMsg);
        }

        throw e;
      }

      if (errorMsg != null) {
        LOG.info(decodeString(-164099640 + -(char) -29589, 164099640 + (char) -18096, (int) key) + this.agreementId
            + decodeString(-164099640 + -(char) -29578, -164099640 + -(char) -27262, (int) key) + errorMsg);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }

  }

  // Builds and throws the exception for a null argument (codes 0, 1, 3) or a null result (code 2).
  private static void throwFormattedError(int code) {
    long key = 49442616240391L;
    String flag = Guard.state();
    String msgFormat;
    if (code == 2) {
      msgFormat = decodeString(-1047249300 + -(char) -24814, -1047249300 + -(char) -17240, (int) key);
    } else {
      msgFormat = decodeString(-1047249300 + -(char) -24815, 1047249300 + 16116, (int) key);
    }

    int size;
    if (flag == null) {
      size = code;
    } else if (code == 2) {
      size = 2;
    } else {
      size = 3;
    }

    Object[] args = new Object[size];
    if (flag != null) {
      switch (code) {
        case 1:
          args[0] = decodeString(-1047249300 + -(char) -24812, 1047249300 + 29009, (int) key);
          break;
        case 2:
          args[0] = decodeString(-1047249300 + -(char) -24795, -1047249300 - 22094, (int) key);
          break;
        case 3:
          args[0] = decodeString(-1047249300 + -(char) -24794, -1047249300 + -(char) -18428, (int) key);
          break;
        default:
          args[0] = decodeString(-1047249300 + -(char) -24813, 1047249300 + 22676, (int) key);
      }
    }

    if (code == 2) {
      args[1] = decodeString(-1047249300 + -(char) -24792, 1047249300 + 29342, (int) key);
    } else {
      args[1] = decodeString(-1047249300 + -(char) -24793, 1047249300 + (char) -28306, (int) key);
      if (flag == null) {
        args[1] = decodeString(-1047249300 + -(char) -24792, 1047249300 + 29342, (int) key);
      }
    }

    if (code == 3) {
      args[2] = decodeString(-1047249300 + -(char) -24790, -1047249300 + -(char) -31094, (int) key);
    } else if (code == 2) {
      if (flag == null) {
        args[2] = decodeString(-1047249300 + -(char) -24790, -1047249300 + -(char) -31094, (int) key);
      }
    } else {
      args[2] = decodeString(-1047249300 + -(char) -24791, -1047249300 - 18747, (int) key);
      if (flag == null) {
        args[2] = decodeString(-1047249300 + -(char) -24790, -1047249300 + -(char) -31094, (int) key);
      }
    }

    String msg = String.format(msgFormat, args);
    RuntimeException error;
    switch (code) {
      case 2:
        error = new IllegalStateException(msg);
        break;
      default:
        error = new IllegalArgumentException(msg);
    }

    throw error;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Decodes an entry of the string table and caches the result.
  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0x7650) & 0xffff;
    if (encodedStrings[index] == null) return "";
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int m;
      switch (chars[0] & 255) {
        case 0:
          m = 126;
          break;
        case 1:
          m = 26;
          break;
        case 2:
          m = 17;
          break;
        case 3:
          m = 65;
          break;
        case 4:
          m = 86;
          break;
        case 5:
          m = 186;
          break;
        case 6:
          m = 12;
          break;
        case 7:
          m = 244;
          break;
        case 8:
          m = 215;
          break;
        case 9:
          m = 252;
          break;
        case 10:
          m = 89;
          break;
        case 11:
          m = 251;
          break;
        case 12:
          m = 181;
          break;
        case 13:
          m = 2;
          break;
        case 14:
          m = 165;
          break;
        case 15:
          m = 185;
          break;
        case 16:
          m = 131;
          break;
        case 17:
          m = 92;
          break;
        case 18:
          m = 16;
          break;
        case 19:
          m = 27;
          break;
        case 20:
          m = 100;
          break;
        case 21:
          m = 174;
          break;
        case 22:
          m = 214;
          break;
        case 23:
          m = 20;
          break;
        case 24:
          m = 106;
          break;
        case 25:
          m = 4;
          break;
        case 26:
          m = 40;
          break;
        case 27:
          m = 82;
          break;
        case 28:
          m = 192;
          break;
        case 29:
          m = 240;
          break;
        case 30:
          m = 248;
          break;
        case 31:
          m = 110;
          break;
        case 32:
          m = 42;
          break;
        case 33:
          m = 29;
          break;
        case 34:
          m = 232;
          break;
        case 35:
          m = 204;
          break;
        case 36:
          m = 6;
          break;
        case 37:
          m = 231;
          break;
        case 38:
          m = 87;
          break;
        case 39:
          m = 125;
          break;
        case 40:
          m = 38;
          break;
        case 41:
          m = 149;
          break;
        case 42:
          m = 7;
          break;
        case 43:
          m = 127;
          break;
        case 44:
          m = 123;
          break;
        case 45:
          m = 34;
          break;
        case 46:
          m = 55;
          break;
        case 47:
          m = 137;
          break;
        case 48:
          m = 173;
          break;
        case 49:
          m = 101;
          break;
        case 50:
          m = 151;
          break;
        case 51:
          m = 122;
          break;
        case 52:
          m = 13;
          break;
        case 53:
          m = 88;
          break;
        case 54:
          m = 32;
          break;
        case 55:
          m = 229;
          break;
        case 56:
          m = 46;
          break;
        case 57:
          m = 194;
          break;
        case 58:
          m = 250;
          break;
        case 59:
          m = 22;
          break;
        case 60:
          m = 124;
          break;
        case 61:
          m = 25;
          break;
        case 62:
          m = 226;
          break;
        case 63:
          m = 253;
          break;
        case 64:
          m = 169;
          break;
        case 65:
          m = 198;
          break;
        case 66:
          m = 182;
          break;
        case 67:
          m = 233;
          break;
        case 68:
          m = 242;
          break;
        case 69:
          m = 153;
          break;
        case 70:
          m = 133;
          break;
        case 71:
          m = 216;
          break;
        case 72:
          m = 115;
          break;
        case 73:
          m = 57;
          break;
        case 74:
          m = 58;
          break;
        case 75:
          m = 90;
          break;
        case 76:
          m = 19;
          break;
        case 77:
          m = 197;
          break;
        case 78:
          m = 225;
          break;
        case 79:
          m = 116;
          break;
        case 80:
          m = 224;
          break;
        case 81:
          m = 53;
          break;
        case 82:
          m = 51;
          break;
        case 83:
          m = 95;
          break;
        case 84:
          m = 45;
          break;
        case 85:
          m = 8;
          break;
        case 86:
          m = 203;
          break;
        case 87:
          m = 97;
          break;
        case 88:
          m = 162;
          break;
        case 89:
          m = 193;
          break;
        case 90:
          m = 146;
          break;
        case 91:
          m = 48;
          break;
        case 92:
          m = 0;
          break;
        case 93:
          m = 199;
          break;
        case 94:
          m = 75;
          break;
        case 95:
          m = 129;
          break;
        case 96:
          m = 39;
          break;
        case 97:
          m = 227;
          break;
        case 98:
          m = 62;
          break;
        case 99:
          m = 183;
          break;
        case 100:
          m = 41;
          break;
        case 101:
          m = 105;
          break;
        case 102:
          m = 128;
          break;
        case 103:
          m = 112;
          break;
        case 104:
          m = 77;
          break;
        case 105:
          m = 74;
          break;
        case 106:
          m = 163;
          break;
        case 107:
          m = 11;
          break;
        case 108:
          m = 10;
          break;
        case 109:
          m = 94;
          break;
        case 110:
          m = 219;
          break;
        case 111:
          m = 249;
          break;
        case 112:
          m = 23;
          break;
        case 113:
          m = 235;
          break;
        case 114:
          m = 145;
          break;
        case 115:
          m = 81;
          break;
        case 116:
          m = 119;
          break;
        case 117:
          m = 50;
          break;
        case 118:
          m = 132;
          break;
        case 119:
          m = 206;
          break;
        case 120:
          m = 180;
          break;
        case 121:
          m = 236;
          break;
        case 122:
          m = 176;
          break;
        case 123:
          m = 213;
          break;
        case 124:
          m = 83;
          break;
        case 125:
          m = 56;
          break;
        case 126:
          m = 49;
          break;
        case 127:
          m = 79;
          break;
        case 128:
          m = 195;
          break;
        case 129:
          m = 218;
          break;
        case 130:
          m = 114;
          break;
        case 131:
          m = 201;
          break;
        case 132:
          m = 1;
          break;
        case 133:
          m = 141;
          break;
        case 134:
          m = 202;
          break;
        case 135:
          m = 220;
          break;
        case 136:
          m = 208;
          break;
        case 137:
          m = 54;
          break;
        case 138:
          m = 68;
          break;
        case 139:
          m = 161;
          break;
        case 140:
          m = 3;
          break;
        case 141:
          m = 64;
          break;
        case 142:
          m = 245;
          break;
        case 143:
          m = 67;
          break;
        case 144:
          m = 120;
          break;
        case 145:
          m = 152;
          break;
        case 146:
          m = 254;
          break;
        case 147:
          m = 148;
          break;
        case 148:
          m = 238;
          break;
        case 149:
          m = 135;
          break;
        case 150:
          m = 43;
          break;
        case 151:
          m = 172;
          break;
        case 152:
          m = 246;
          break;
        case 153:
          m = 140;
          break;
        case 154:
          m = 155;
          break;
        case 155:
          m = 191;
          break;
        case 156:
          m = 63;
          break;
        case 157:
          m = 234;
          break;
        case 158:
          m = 5;
          break;
        case 159:
          m = 99;
          break;
        case 160:
          m = 84;
          break;
        case 161:
          m = 107;
          break;
        case 162:
          m = 157;
          break;
        case 163:
          m = 15;
          break;
        case 164:
          m = 28;
          break;
        case 165:
          m = 130;
          break;
        case 166:
          m = 111;
          break;
        case 167:
          m = 154;
          break;
        case 168:
          m = 190;
          break;
        case 169:
          m = 73;
          break;
        case 170:
          m = 147;
          break;
        case 171:
          m = 76;
          break;
        case 172:
          m = 30;
          break;
        case 173:
          m = 59;
          break;
        case 174:
          m = 164;
          break;
        case 175:
          m = 200;
          break;
        case 176:
          m = 209;
          break;
        case 177:
          m = 138;
          break;
        case 178:
          m = 144;
          break;
        case 179:
          m = 221;
          break;
        case 180:
          m = 160;
          break;
        case 181:
          m = 241;
          break;
        case 182:
          m = 14;
          break;
        case 183:
          m = 134;
          break;
        case 184:
          m = 37;
          break;
        case 185:
          m = 211;
          break;
        case 186:
          m = 142;
          break;
        case 187:
          m = 177;
          break;
        case 188:
          m = 96;
          break;
        case 189:
          m = 36;
          break;
        case 190:
          m = 243;
          break;
        case 191:
          m = 108;
          break;
        case 192:
          m = 9;
          break;
        case 193:
          m = 60;
          break;
        case 194:
          m = 175;
          break;
        case 195:
          m = 205;
          break;
        case 196:
          m = 121;
          break;
        case 197:
          m = 18;
          break;
        case 198:
          m = 35;
          break;
        case 199:
          m = 113;
          break;
        case 200:
          m = 66;
          break;
        case 201:
          m = 188;
          break;
        case 202:
          m = 212;
          break;
        case 203:
          m = 189;
          break;
        case 204:
          m = 167;
          break;
        case 205:
          m = 210;
          break;
        case 206:
          m = 98;
          break;
        case 207:
          m = 31;
          break;
        case 208:
          m = 178;
          break;
        case 209:
          m = 171;
          break;
        case 210:
          m = 91;
          break;
        case 211:
          m = 158;
          break;
        case 212:
          m = 143;
          break;
        case 213:
          m = 21;
          break;
        case 214:
          m = 93;
          break;
        case 215:
          m = 80;
          break;
        case 216:
          m = 136;
          break;
        case 217:
          m = 103;
          break;
        case 218:
          m = 230;
          break;
        case 219:
          m = 69;
          break;
        case 220:
          m = 228;
          break;
        case 221:
          m = 85;
          break;
        case 222:
          m = 139;
          break;
        case 223:
          m = 217;
          break;
        case 224:
          m = 72;
          break;
        case 225:
          m = 239;
          break;
        case 226:
          m = 47;
          break;
        case 227:
          m = 156;
          break;
        case 228:
          m = 117;
          break;
        case 229:
          m = 118;
          break;
        case 230:
          m = 78;
          break;
        case 231:
          m = 168;
          break;
        case 232:
          m = 33;
          break;
        case 233:
          m = 24;
          break;
        case 234:
          m = 207;
          break;
        case 235:
          m = 255;
          break;
        case 236:
          m = 44;
          break;
        case 237:
          m = 170;
          break;
        case 238:
          m = 223;
          break;
        case 239:
          m = 166;
          break;
        case 240:
          m = 184;
          break;
        case 241:
          m = 196;
          break;
        case 242:
          m = 237;
          break;
        case 243:
          m = 102;
          break;
        case 244:
          m = 71;
          break;
        case 245:
          m = 187;
          break;
        case 246:
          m = 159;
          break;
        case 247:
          m = 70;
          break;
        case 248:
          m = 222;
          break;
        case 249:
          m = 179;
          break;
        case 250:
          m = 61;
          break;
        case 251:
          m = 247;
          break;
        case 252:
          m = 52;
          break;
        case 253:
          m = 104;
          break;
        case 254:
          m = 109;
          break;
        default:
          m = 150;
      }

      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - m;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - m;
      if (oddKey < 0) {
        oddKey += 256;
      }

      for (int i = 0; i < chars.length; ++i) {
        switch (i % 2) {
          case 0:
            chars[i] = (char) (chars[i] ^ evenKey);
            evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
            break;
          default:
            chars[i] = (char) (chars[i] ^ oddKey);
            oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
        }
      }

      decodedStrings[index] = (new String(chars)).intern();
    }

    return decodedStrings[index];
  }

  // Builds the string table from its encoded chunks.
  static {
    long key = 26979049604104L;
    String[] strings = new String[22];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    int chunkLength = 8;
    int offset = -1;
    int xorKey = 90;
    boolean lastBlock = false;

    while (dataLength > 0) {
      ++offset;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;

      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 98;
            break;
          case 1:
            mask = 88;
            break;
          case 2:
            mask = 79;
            break;
          case 3:
            mask = 32;
            break;
          case 4:
            mask = 125;
            break;
          case 5:
            mask = 45;
            break;
          default:
            mask = 113;
        }

        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        ++index;
      } while (index < chars.length);

      strings[count++] = (new String(chars)).intern();
      offset += chunkLength;
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }

      if (lastBlock) {
        break;
      }

      data = "";
      dataLength = "".length();
      chunkLength = 6;
      offset = -1;
      xorKey = 100;
      lastBlock = true;
    }

    encodedStrings = strings;
    decodedStrings = new String[22];
    LOG = Logger.getInstance(decodeString(-1934986410 - -(char) -259, -1934986410 - -(char) -4435, (int) key));
  }
}
