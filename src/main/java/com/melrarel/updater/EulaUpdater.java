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
      int shift;
      switch (chars[0] & 255) {
        case 0:
          shift = 126;
          break;
        case 1:
          shift = 26;
          break;
        case 2:
          shift = 17;
          break;
        case 3:
          shift = 65;
          break;
        case 4:
          shift = 86;
          break;
        case 5:
          shift = 186;
          break;
        case 6:
          shift = 12;
          break;
        case 7:
          shift = 244;
          break;
        case 8:
          shift = 215;
          break;
        case 9:
          shift = 252;
          break;
        case 10:
          shift = 89;
          break;
        case 11:
          shift = 251;
          break;
        case 12:
          shift = 181;
          break;
        case 13:
          shift = 2;
          break;
        case 14:
          shift = 165;
          break;
        case 15:
          shift = 185;
          break;
        case 16:
          shift = 131;
          break;
        case 17:
          shift = 92;
          break;
        case 18:
          shift = 16;
          break;
        case 19:
          shift = 27;
          break;
        case 20:
          shift = 100;
          break;
        case 21:
          shift = 174;
          break;
        case 22:
          shift = 214;
          break;
        case 23:
          shift = 20;
          break;
        case 24:
          shift = 106;
          break;
        case 25:
          shift = 4;
          break;
        case 26:
          shift = 40;
          break;
        case 27:
          shift = 82;
          break;
        case 28:
          shift = 192;
          break;
        case 29:
          shift = 240;
          break;
        case 30:
          shift = 248;
          break;
        case 31:
          shift = 110;
          break;
        case 32:
          shift = 42;
          break;
        case 33:
          shift = 29;
          break;
        case 34:
          shift = 232;
          break;
        case 35:
          shift = 204;
          break;
        case 36:
          shift = 6;
          break;
        case 37:
          shift = 231;
          break;
        case 38:
          shift = 87;
          break;
        case 39:
          shift = 125;
          break;
        case 40:
          shift = 38;
          break;
        case 41:
          shift = 149;
          break;
        case 42:
          shift = 7;
          break;
        case 43:
          shift = 127;
          break;
        case 44:
          shift = 123;
          break;
        case 45:
          shift = 34;
          break;
        case 46:
          shift = 55;
          break;
        case 47:
          shift = 137;
          break;
        case 48:
          shift = 173;
          break;
        case 49:
          shift = 101;
          break;
        case 50:
          shift = 151;
          break;
        case 51:
          shift = 122;
          break;
        case 52:
          shift = 13;
          break;
        case 53:
          shift = 88;
          break;
        case 54:
          shift = 32;
          break;
        case 55:
          shift = 229;
          break;
        case 56:
          shift = 46;
          break;
        case 57:
          shift = 194;
          break;
        case 58:
          shift = 250;
          break;
        case 59:
          shift = 22;
          break;
        case 60:
          shift = 124;
          break;
        case 61:
          shift = 25;
          break;
        case 62:
          shift = 226;
          break;
        case 63:
          shift = 253;
          break;
        case 64:
          shift = 169;
          break;
        case 65:
          shift = 198;
          break;
        case 66:
          shift = 182;
          break;
        case 67:
          shift = 233;
          break;
        case 68:
          shift = 242;
          break;
        case 69:
          shift = 153;
          break;
        case 70:
          shift = 133;
          break;
        case 71:
          shift = 216;
          break;
        case 72:
          shift = 115;
          break;
        case 73:
          shift = 57;
          break;
        case 74:
          shift = 58;
          break;
        case 75:
          shift = 90;
          break;
        case 76:
          shift = 19;
          break;
        case 77:
          shift = 197;
          break;
        case 78:
          shift = 225;
          break;
        case 79:
          shift = 116;
          break;
        case 80:
          shift = 224;
          break;
        case 81:
          shift = 53;
          break;
        case 82:
          shift = 51;
          break;
        case 83:
          shift = 95;
          break;
        case 84:
          shift = 45;
          break;
        case 85:
          shift = 8;
          break;
        case 86:
          shift = 203;
          break;
        case 87:
          shift = 97;
          break;
        case 88:
          shift = 162;
          break;
        case 89:
          shift = 193;
          break;
        case 90:
          shift = 146;
          break;
        case 91:
          shift = 48;
          break;
        case 92:
          shift = 0;
          break;
        case 93:
          shift = 199;
          break;
        case 94:
          shift = 75;
          break;
        case 95:
          shift = 129;
          break;
        case 96:
          shift = 39;
          break;
        case 97:
          shift = 227;
          break;
        case 98:
          shift = 62;
          break;
        case 99:
          shift = 183;
          break;
        case 100:
          shift = 41;
          break;
        case 101:
          shift = 105;
          break;
        case 102:
          shift = 128;
          break;
        case 103:
          shift = 112;
          break;
        case 104:
          shift = 77;
          break;
        case 105:
          shift = 74;
          break;
        case 106:
          shift = 163;
          break;
        case 107:
          shift = 11;
          break;
        case 108:
          shift = 10;
          break;
        case 109:
          shift = 94;
          break;
        case 110:
          shift = 219;
          break;
        case 111:
          shift = 249;
          break;
        case 112:
          shift = 23;
          break;
        case 113:
          shift = 235;
          break;
        case 114:
          shift = 145;
          break;
        case 115:
          shift = 81;
          break;
        case 116:
          shift = 119;
          break;
        case 117:
          shift = 50;
          break;
        case 118:
          shift = 132;
          break;
        case 119:
          shift = 206;
          break;
        case 120:
          shift = 180;
          break;
        case 121:
          shift = 236;
          break;
        case 122:
          shift = 176;
          break;
        case 123:
          shift = 213;
          break;
        case 124:
          shift = 83;
          break;
        case 125:
          shift = 56;
          break;
        case 126:
          shift = 49;
          break;
        case 127:
          shift = 79;
          break;
        case 128:
          shift = 195;
          break;
        case 129:
          shift = 218;
          break;
        case 130:
          shift = 114;
          break;
        case 131:
          shift = 201;
          break;
        case 132:
          shift = 1;
          break;
        case 133:
          shift = 141;
          break;
        case 134:
          shift = 202;
          break;
        case 135:
          shift = 220;
          break;
        case 136:
          shift = 208;
          break;
        case 137:
          shift = 54;
          break;
        case 138:
          shift = 68;
          break;
        case 139:
          shift = 161;
          break;
        case 140:
          shift = 3;
          break;
        case 141:
          shift = 64;
          break;
        case 142:
          shift = 245;
          break;
        case 143:
          shift = 67;
          break;
        case 144:
          shift = 120;
          break;
        case 145:
          shift = 152;
          break;
        case 146:
          shift = 254;
          break;
        case 147:
          shift = 148;
          break;
        case 148:
          shift = 238;
          break;
        case 149:
          shift = 135;
          break;
        case 150:
          shift = 43;
          break;
        case 151:
          shift = 172;
          break;
        case 152:
          shift = 246;
          break;
        case 153:
          shift = 140;
          break;
        case 154:
          shift = 155;
          break;
        case 155:
          shift = 191;
          break;
        case 156:
          shift = 63;
          break;
        case 157:
          shift = 234;
          break;
        case 158:
          shift = 5;
          break;
        case 159:
          shift = 99;
          break;
        case 160:
          shift = 84;
          break;
        case 161:
          shift = 107;
          break;
        case 162:
          shift = 157;
          break;
        case 163:
          shift = 15;
          break;
        case 164:
          shift = 28;
          break;
        case 165:
          shift = 130;
          break;
        case 166:
          shift = 111;
          break;
        case 167:
          shift = 154;
          break;
        case 168:
          shift = 190;
          break;
        case 169:
          shift = 73;
          break;
        case 170:
          shift = 147;
          break;
        case 171:
          shift = 76;
          break;
        case 172:
          shift = 30;
          break;
        case 173:
          shift = 59;
          break;
        case 174:
          shift = 164;
          break;
        case 175:
          shift = 200;
          break;
        case 176:
          shift = 209;
          break;
        case 177:
          shift = 138;
          break;
        case 178:
          shift = 144;
          break;
        case 179:
          shift = 221;
          break;
        case 180:
          shift = 160;
          break;
        case 181:
          shift = 241;
          break;
        case 182:
          shift = 14;
          break;
        case 183:
          shift = 134;
          break;
        case 184:
          shift = 37;
          break;
        case 185:
          shift = 211;
          break;
        case 186:
          shift = 142;
          break;
        case 187:
          shift = 177;
          break;
        case 188:
          shift = 96;
          break;
        case 189:
          shift = 36;
          break;
        case 190:
          shift = 243;
          break;
        case 191:
          shift = 108;
          break;
        case 192:
          shift = 9;
          break;
        case 193:
          shift = 60;
          break;
        case 194:
          shift = 175;
          break;
        case 195:
          shift = 205;
          break;
        case 196:
          shift = 121;
          break;
        case 197:
          shift = 18;
          break;
        case 198:
          shift = 35;
          break;
        case 199:
          shift = 113;
          break;
        case 200:
          shift = 66;
          break;
        case 201:
          shift = 188;
          break;
        case 202:
          shift = 212;
          break;
        case 203:
          shift = 189;
          break;
        case 204:
          shift = 167;
          break;
        case 205:
          shift = 210;
          break;
        case 206:
          shift = 98;
          break;
        case 207:
          shift = 31;
          break;
        case 208:
          shift = 178;
          break;
        case 209:
          shift = 171;
          break;
        case 210:
          shift = 91;
          break;
        case 211:
          shift = 158;
          break;
        case 212:
          shift = 143;
          break;
        case 213:
          shift = 21;
          break;
        case 214:
          shift = 93;
          break;
        case 215:
          shift = 80;
          break;
        case 216:
          shift = 136;
          break;
        case 217:
          shift = 103;
          break;
        case 218:
          shift = 230;
          break;
        case 219:
          shift = 69;
          break;
        case 220:
          shift = 228;
          break;
        case 221:
          shift = 85;
          break;
        case 222:
          shift = 139;
          break;
        case 223:
          shift = 217;
          break;
        case 224:
          shift = 72;
          break;
        case 225:
          shift = 239;
          break;
        case 226:
          shift = 47;
          break;
        case 227:
          shift = 156;
          break;
        case 228:
          shift = 117;
          break;
        case 229:
          shift = 118;
          break;
        case 230:
          shift = 78;
          break;
        case 231:
          shift = 168;
          break;
        case 232:
          shift = 33;
          break;
        case 233:
          shift = 24;
          break;
        case 234:
          shift = 207;
          break;
        case 235:
          shift = 255;
          break;
        case 236:
          shift = 44;
          break;
        case 237:
          shift = 170;
          break;
        case 238:
          shift = 223;
          break;
        case 239:
          shift = 166;
          break;
        case 240:
          shift = 184;
          break;
        case 241:
          shift = 196;
          break;
        case 242:
          shift = 237;
          break;
        case 243:
          shift = 102;
          break;
        case 244:
          shift = 71;
          break;
        case 245:
          shift = 187;
          break;
        case 246:
          shift = 159;
          break;
        case 247:
          shift = 70;
          break;
        case 248:
          shift = 222;
          break;
        case 249:
          shift = 179;
          break;
        case 250:
          shift = 61;
          break;
        case 251:
          shift = 247;
          break;
        case 252:
          shift = 52;
          break;
        case 253:
          shift = 104;
          break;
        case 254:
          shift = 109;
          break;
        default:
          shift = 150;
      }

      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }

      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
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
