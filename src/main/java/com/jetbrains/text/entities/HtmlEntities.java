package com.jetbrains.text.entities;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

class HtmlEntities {
  /**
   * HTML entity string/int mappings
   */
  private static final String[][] table;

  private static final String[][] legacyTable;

  public static final HtmlEntities INSTANCE;

  EntityMap map = new EntityMapImpl();

  private static final String[] strings;

  private static final String[] decodedCache;

  static {
    long key = 119182701876442L;
    String[] decoded = new String[11];
    int count = 0;
    // Packed string constants: each chunk is prefixed by its length
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0002';
    int position = -1;
    int xorKey = 38;
    boolean lastBlock = false;
    while (dataLength > 0) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 31;
            break;
          case 1:
            mask = 124;
            break;
          case 2:
            mask = 16;
            break;
          case 3:
            mask = 89;
            break;
          case 4:
            mask = 88;
            break;
          case 5:
            mask = 15;
            break;
          default:
            mask = 120;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
      }
      else if (!lastBlock) {
        // continue with the second block
        data = "";
        dataLength = "".length();
        chunkLength = '\u0004';
        position = -1;
        xorKey = 79;
        lastBlock = true;
      }
      else {
        break;
      }
    }
    strings = decoded;
    decodedCache = new String[11];
    table = new String[][]{
      {decryptString(1654365540 + 12738, 1654365540 + 10479, (int) key),
        decryptString(1654365540 + 12737, 1654365540 + 14442, (int) key)},
      {decryptString(1654365540 + 12736, -1654365540 - -3454, (int) key),
        decryptString(1654365540 + 12735, 1654365540 - 475, (int) key)},
      {decryptString(1654365540 + 12734, -1654365540 - -3889, (int) key),
        decryptString(1654365540 + 12733, -1654365540 - -4039, (int) key)},
      {decryptString(1654365540 + 12732, 1654365540 - 6392, (int) key),
        decryptString(1654365540 + 12747, -1654365540 - 2357, (int) key)}};
    legacyTable = new String[][]{
      {decryptString(1654365540 + 12746, -1654365540 - -6658, (int) key),
        decryptString(1654365540 + 12745, 1654365540 - 3137, (int) key)}};
    INSTANCE = new HtmlEntities();
    INSTANCE.loadTable(table);
    INSTANCE.loadTable(legacyTable);
  }

  public void loadTable(String[][] entries) {
    for (String[] entry : entries) {
      addEntity(entry[0], Integer.parseInt(entry[1]));
    }
  }

  public void addEntity(String name, int value) {
    map.add(name, value);
  }

  public String nameOf(int value) {
    return map.name(value);
  }

  public int codeOf(String name) {
    return map.value(name);
  }

  public String escape(String value, long key) {
    long writerKey = key ^ 0x6b221fb023aL;
    StringWriter stringWriter = newWriter(value);
    try {
      writeEscaped(writerKey, stringWriter, value);
    }
    catch (IOException ignored) {
    }
    return stringWriter.toString();
  }

  public void writeEscaped(long key, Writer writer, String value) throws IOException {
    int length = value.length();
    for (int i = 0; i < length; i++) {
      char codePoint = value.charAt(i);
      String name = nameOf(codePoint);
      if (name != null) {
        writer.write('&');
        writer.write(name);
        writer.write(';');
      }
      else if (codePoint <= '\u007f') {
        writer.write(codePoint);
      }
      else {
        writer.write(decryptString(-1211742150 - -13084, -1211742150 - 14630, (int) key));
        writer.write(Integer.toString(codePoint, 10));
        writer.write(';');
      }
    }
  }

  public String unescape(String value) {
    int firstTokenStart = value.indexOf('&');
    if (firstTokenStart < 0) {
      return value;
    }
    StringWriter stringWriter = newWriter(value);
    try {
      unescapeInto(stringWriter, value, firstTokenStart);
    }
    catch (IOException ignored) {
    }
    return stringWriter.toString();
  }

  private StringWriter newWriter(String value) {
    return new StringWriter((int) (value.length() + value.length() * 0.1));
  }

  private void unescapeInto(Writer writer, String value, int firstTokenStart) throws IOException {
    writer.write(value, 0, firstTokenStart);
    int length = value.length();
    int i = firstTokenStart;
    while (i < length) {
      char codePoint = value.charAt(i);
      if (codePoint == '&') {
        int tokenStart = i + 1;
        int tokenEnd = value.indexOf(';', tokenStart);
        if (tokenEnd == -1) {
          writer.write(codePoint);
        }
        else {
          int nextAmpersand = value.indexOf('&', i + 1);
          if (nextAmpersand != -1 && nextAmpersand < tokenEnd) {
            // another '&' comes before the ';', so this one is literal
            writer.write(codePoint);
          }
          else {
            String token = value.substring(tokenStart, tokenEnd);
            int entityValue = -1;
            int tokenLength = token.length();
            if (tokenLength > 0) {
              if (token.charAt(0) == '#') {
                if (tokenLength > 1) {
                  char radixChar = token.charAt(1);
                  try {
                    switch (radixChar) {
                      case 'X':
                      case 'x':
                        entityValue = Integer.parseInt(token.substring(2), 16);
                        break;
                      default:
                        entityValue = Integer.parseInt(token.substring(1), 10);
                        break;
                    }
                    if (entityValue < 0 || entityValue > 65535) {
                      entityValue = -1;
                    }
                  }
                  catch (NumberFormatException e) {
                    entityValue = -1;
                  }
                }
              }
              else {
                entityValue = codeOf(token);
              }
            }
            if (entityValue == -1) {
              writer.write('&');
              writer.write(token);
              writer.write(';');
            }
            else {
              writer.write(entityValue);
            }
            i = tokenEnd;
          }
        }
      }
      else {
        writer.write(codePoint);
      }
      i++;
    }
  }


  private static String decryptString(final int id, final int seed, final int key) {
    final int index = (id ^ key ^ 0x1BFD) & 0xFFFF;
    if (strings[index] == null) return "";
    if (decodedCache[index] == null) {
      final char[] chars = strings[index].toCharArray();
      int b;
      switch (chars[0] & 0xFF) {
        case 0: b = 182; break;
        case 1: b = 154; break;
        case 2: b = 0; break;
        case 3: b = 189; break;
        case 4: b = 175; break;
        case 5: b = 158; break;
        case 6: b = 108; break;
        case 7: b = 251; break;
        case 8: b = 224; break;
        case 9: b = 203; break;
        case 10: b = 235; break;
        case 11: b = 245; break;
        case 12: b = 200; break;
        case 13: b = 77; break;
        case 14: b = 167; break;
        case 15: b = 135; break;
        case 16: b = 252; break;
        case 17: b = 80; break;
        case 18: b = 82; break;
        case 19: b = 14; break;
        case 20: b = 20; break;
        case 21: b = 21; break;
        case 22: b = 105; break;
        case 23: b = 120; break;
        case 24: b = 188; break;
        case 25: b = 115; break;
        case 26: b = 76; break;
        case 27: b = 216; break;
        case 28: b = 133; break;
        case 29: b = 185; break;
        case 30: b = 190; break;
        case 31: b = 240; break;
        case 32: b = 112; break;
        case 33: b = 207; break;
        case 34: b = 62; break;
        case 35: b = 117; break;
        case 36: b = 160; break;
        case 37: b = 234; break;
        case 38: b = 199; break;
        case 39: b = 122; break;
        case 40: b = 26; break;
        case 41: b = 57; break;
        case 42: b = 134; break;
        case 43: b = 18; break;
        case 44: b = 8; break;
        case 45: b = 229; break;
        case 46: b = 242; break;
        case 47: b = 119; break;
        case 48: b = 37; break;
        case 49: b = 47; break;
        case 50: b = 97; break;
        case 51: b = 94; break;
        case 52: b = 61; break;
        case 53: b = 55; break;
        case 54: b = 215; break;
        case 55: b = 186; break;
        case 56: b = 151; break;
        case 57: b = 90; break;
        case 58: b = 194; break;
        case 59: b = 174; break;
        case 60: b = 48; break;
        case 61: b = 210; break;
        case 62: b = 49; break;
        case 63: b = 225; break;
        case 64: b = 226; break;
        case 65: b = 92; break;
        case 66: b = 74; break;
        case 67: b = 7; break;
        case 68: b = 127; break;
        case 69: b = 172; break;
        case 70: b = 231; break;
        case 71: b = 30; break;
        case 72: b = 202; break;
        case 73: b = 162; break;
        case 74: b = 85; break;
        case 75: b = 78; break;
        case 76: b = 88; break;
        case 77: b = 63; break;
        case 78: b = 124; break;
        case 79: b = 60; break;
        case 80: b = 87; break;
        case 81: b = 228; break;
        case 82: b = 156; break;
        case 83: b = 118; break;
        case 84: b = 177; break;
        case 85: b = 17; break;
        case 86: b = 171; break;
        case 87: b = 5; break;
        case 88: b = 168; break;
        case 89: b = 180; break;
        case 90: b = 54; break;
        case 91: b = 140; break;
        case 92: b = 246; break;
        case 93: b = 96; break;
        case 94: b = 123; break;
        case 95: b = 125; break;
        case 96: b = 142; break;
        case 97: b = 36; break;
        case 98: b = 3; break;
        case 99: b = 214; break;
        case 100: b = 198; break;
        case 101: b = 153; break;
        case 102: b = 16; break;
        case 103: b = 181; break;
        case 104: b = 13; break;
        case 105: b = 11; break;
        case 106: b = 219; break;
        case 107: b = 58; break;
        case 108: b = 98; break;
        case 109: b = 230; break;
        case 110: b = 165; break;
        case 111: b = 34; break;
        case 112: b = 163; break;
        case 113: b = 116; break;
        case 114: b = 166; break;
        case 115: b = 110; break;
        case 116: b = 250; break;
        case 117: b = 204; break;
        case 118: b = 106; break;
        case 119: b = 143; break;
        case 120: b = 86; break;
        case 121: b = 28; break;
        case 122: b = 150; break;
        case 123: b = 249; break;
        case 124: b = 227; break;
        case 125: b = 93; break;
        case 126: b = 71; break;
        case 127: b = 22; break;
        case 128: b = 6; break;
        case 129: b = 205; break;
        case 130: b = 131; break;
        case 131: b = 237; break;
        case 132: b = 69; break;
        case 133: b = 111; break;
        case 134: b = 56; break;
        case 135: b = 99; break;
        case 136: b = 68; break;
        case 137: b = 220; break;
        case 138: b = 31; break;
        case 139: b = 45; break;
        case 140: b = 102; break;
        case 141: b = 161; break;
        case 142: b = 183; break;
        case 143: b = 46; break;
        case 144: b = 84; break;
        case 145: b = 169; break;
        case 146: b = 29; break;
        case 147: b = 170; break;
        case 148: b = 83; break;
        case 149: b = 196; break;
        case 150: b = 35; break;
        case 151: b = 95; break;
        case 152: b = 67; break;
        case 153: b = 211; break;
        case 154: b = 101; break;
        case 155: b = 126; break;
        case 156: b = 238; break;
        case 157: b = 247; break;
        case 158: b = 129; break;
        case 159: b = 239; break;
        case 160: b = 52; break;
        case 161: b = 113; break;
        case 162: b = 109; break;
        case 163: b = 213; break;
        case 164: b = 19; break;
        case 165: b = 159; break;
        case 166: b = 33; break;
        case 167: b = 222; break;
        case 168: b = 255; break;
        case 169: b = 38; break;
        case 170: b = 152; break;
        case 171: b = 12; break;
        case 172: b = 24; break;
        case 173: b = 241; break;
        case 174: b = 91; break;
        case 175: b = 43; break;
        case 176: b = 4; break;
        case 177: b = 244; break;
        case 178: b = 104; break;
        case 179: b = 147; break;
        case 180: b = 176; break;
        case 181: b = 79; break;
        case 182: b = 39; break;
        case 183: b = 44; break;
        case 184: b = 2; break;
        case 185: b = 193; break;
        case 186: b = 232; break;
        case 187: b = 218; break;
        case 188: b = 253; break;
        case 189: b = 75; break;
        case 190: b = 40; break;
        case 191: b = 66; break;
        case 192: b = 178; break;
        case 193: b = 217; break;
        case 194: b = 157; break;
        case 195: b = 10; break;
        case 196: b = 243; break;
        case 197: b = 23; break;
        case 198: b = 65; break;
        case 199: b = 32; break;
        case 200: b = 155; break;
        case 201: b = 81; break;
        case 202: b = 141; break;
        case 203: b = 236; break;
        case 204: b = 221; break;
        case 205: b = 145; break;
        case 206: b = 72; break;
        case 207: b = 149; break;
        case 208: b = 184; break;
        case 209: b = 191; break;
        case 210: b = 138; break;
        case 211: b = 25; break;
        case 212: b = 173; break;
        case 213: b = 187; break;
        case 214: b = 139; break;
        case 215: b = 89; break;
        case 216: b = 73; break;
        case 217: b = 201; break;
        case 218: b = 208; break;
        case 219: b = 27; break;
        case 220: b = 144; break;
        case 221: b = 128; break;
        case 222: b = 100; break;
        case 223: b = 15; break;
        case 224: b = 212; break;
        case 225: b = 206; break;
        case 226: b = 137; break;
        case 227: b = 42; break;
        case 228: b = 51; break;
        case 229: b = 53; break;
        case 230: b = 209; break;
        case 231: b = 114; break;
        case 232: b = 70; break;
        case 233: b = 146; break;
        case 234: b = 64; break;
        case 235: b = 233; break;
        case 236: b = 223; break;
        case 237: b = 148; break;
        case 238: b = 103; break;
        case 239: b = 136; break;
        case 240: b = 195; break;
        case 241: b = 9; break;
        case 242: b = 1; break;
        case 243: b = 59; break;
        case 244: b = 132; break;
        case 245: b = 121; break;
        case 246: b = 50; break;
        case 247: b = 179; break;
        case 248: b = 164; break;
        case 249: b = 254; break;
        case 250: b = 41; break;
        case 251: b = 248; break;
        case 252: b = 107; break;
        case 253: b = 192; break;
        case 254: b = 130; break;
        default: b = 197; break;
      }
      final int mixed = seed ^ key;
      int evenKey = (mixed & 0xFF) - b;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xFFFF) >>> 8) - b;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
        }
      }
      decodedCache[index] = new String(chars).intern();
    }
    return decodedCache[index];
  }
}
