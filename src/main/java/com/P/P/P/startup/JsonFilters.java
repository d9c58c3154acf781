/*
 * Walks a JSON payload in one forward pass with a Jackson streaming parser and reports each
 * object, array and scalar to a JsonVisitor, whose boolean answers decide whether a subtree is
 * entered, skipped, or the whole read stops. filter, filterField and filterAny differ only in the
 * visitor they build, and all of them end in applyVisitor. visitObject, visitValue and visitArray
 * call one another recursively: each is entered with the parser on the value's first token and
 * leaves it on the token after that value. Error messages take a prefix from decodeString, which
 * reads strings set up by the static initializer and caches each decoded result.
 */
package com.P.P.P.startup;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Parcours d'un document JSON avec Jackson, en notifiant un visiteur.
 *
 * <p>
 * Les erreurs possibles se répartissent ainsi :
 *
 * <ul>
 *   <li>structure inattendue -> {@code JsonFilterException} ;</li>
 *   <li>refus du visiteur -> {@code SkipSignal}, qui interrompt la lecture.</li>
 * </ul>
 */
final class JsonFilters {

    /**
     * Applique un handler au document, sans champ précisé.
     */
    public static Object filter(byte[] payload, JsonHandler handler) throws Throwable {
        // A null field is passed on to InstanceHandler as is; nothing in this class reads it.
        return filterField(payload, handler, null);
    }

    /**
     * Applique un handler au document, avec le champ donné.
     */
    public static Object filterField(byte[] payload, JsonHandler handler, String topLevelField) throws Throwable {
        // The result is the visitor's instance field after the walk, returned even when the
        // visitor stopped the read early, because applyVisitor absorbs SkipSignal.
        InstanceHandler visitor = new InstanceHandler(topLevelField, handler);
        return applyVisitor(payload, visitor).instance;
    }

    /**
     * The extra handlers come first in the PrimeHandler constructor and the main one second; the
     * answer comes from result() after the walk, so how the handlers' outcomes combine is decided
     * inside PrimeHandler.
     */
    public static Object filterAny(byte[] payload, JsonHandler main, JsonHandler... extraHandlers) throws Throwable {
        PrimeHandler visitor = new PrimeHandler(extraHandlers, main);
        applyVisitor(payload, visitor);
        return visitor.result();
    }

    /**
     * Returns the visitor it was given so callers can read its state. A payload with no tokens
     * returns the visitor untouched. Only the first top-level value is walked, and it must be an
     * object, since an array or scalar there reaches failToken; tokens after it are never read.
     * SkipSignal ends the walk quietly, other exceptions propagate, and try-with-resources closes
     * the parser in every case.
     */
    public static <T extends JsonVisitor> T applyVisitor(byte[] payload, T visitor) throws Throwable {
        try (JsonParser parser = new JsonFactory().createParser(payload)) {
            if (parser.nextToken() != null) {
                visitObject(null, parser, visitor);
            }
        } catch (SkipSignal ignored) {
            // Le visiteur a refusé de poursuivre : la lecture s'arrête là.
        }
        return visitor;
    }

    /**
     * Precondition: the current token is START_OBJECT. For {"a":[1,{"b":2}]} the calls are
     * beginObject(null), beginArray("a"), value(null,"1"), beginObject(null), value("b","2"),
     * endObject(null), endArray("a"), endObject(null); a key names the field holding the value and
     * is null for the root and for array elements.
     */
    private static void visitObject(String key, JsonParser parser, JsonVisitor visitor) throws IOException {
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            failToken(parser.currentToken());
        }
        
        // A false answer skips the object: skipChildren moves to its matching END_OBJECT, so the
        // nested fields never reach the visitor but endObject is still called.
        if (visitor.beginObject(key)) {
            parser.nextToken();
            visitFields(parser, visitor);
        } else {
            parser.skipChildren();
        }
        
        // Both branches above must leave the parser on END_OBJECT; visitFields also stops on
        // END_ARRAY, and that case fails here.
        if (parser.currentToken() == JsonToken.END_OBJECT) {
            // Moving past END_OBJECT lets the caller see the next field or element; a false answer
            // throws SkipSignal, which unwinds every level up to applyVisitor.
            if (visitor.endObject(key)) {
                parser.nextToken();
            } else {
                throw new SkipSignal();
            }
        } else {
            failToken(parser.currentToken());
        }
    }

    /**
     * Consumes field/value pairs and leaves the closing token current for the caller to check.
     * Each visitValue call moves past its value, so the loop makes progress; any other token goes
     * to failToken, which always throws and so also ends the loop.
     */
    private static void visitFields(JsonParser parser, JsonVisitor visitor) throws IOException {
        while (true) {
            JsonToken token = parser.currentToken();
            if (token == JsonToken.FIELD_NAME) {
                // The name has to be read before nextToken moves the parser onto the value.
                String key = parser.getCurrentName();
                parser.nextToken();
                visitValue(key, parser, visitor);
            } else if (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY) {
                return;
            } else {
                failToken(token);
            }
        }
    }

    private static void visitValue(String key, JsonParser parser, JsonVisitor visitor) throws IOException {
        JsonToken token = parser.currentToken();
        // Scalars are strings, numbers, booleans and null; the visitor gets Jackson's text for
        // them, so the number 2 arrives as "2".
        if (token.isScalarValue()) {
            if (visitor.value(key, parser.getText())) {
                parser.nextToken();
            } else {
                throw new SkipSignal();
            }
        } else if (token == JsonToken.START_OBJECT) {
            visitObject(key, parser, visitor);
        } else if (token == JsonToken.START_ARRAY) {
            visitArray(key, parser, visitor);
        } else {
            // Reached for tokens that cannot start a value, such as a field name or a closing
            // token; the message is a prefix from decodeString followed by the token's name.
            fail(decodeString(888261390 + (char) -25476, -888261390 - 30107, (int) 116424566768558L) + token.name());
        }
    }

    /**
     * Follows the same steps as visitObject: elements get a null key, while beginArray and
     * endArray get the key of the field holding the array.
     */
    private static void visitArray(String key, JsonParser parser, JsonVisitor visitor) throws IOException {
        if (parser.currentToken() != JsonToken.START_ARRAY) {
            failToken(parser.currentToken());
        }
        if (visitor.beginArray(key)) {
            parser.nextToken();
            // Each visitValue call ends past its element, so the loop advances toward END_ARRAY.
            while (parser.currentToken() != JsonToken.END_ARRAY) {
                visitValue(null, parser, visitor);
            }
        } else {
            parser.skipChildren();
        }
        if (parser.currentToken() == JsonToken.END_ARRAY) {
            // As with objects, only a true answer moves past END_ARRAY; false stops the whole
            // read.
            if (visitor.endArray(key)) {
                parser.nextToken();
            } else {
                throw new SkipSignal();
            }
        } else {
            failToken(parser.currentToken());
        }
    }

    /**
     * Always throws, through fail, so callers never continue past a bad token.
     */
    private static void failToken(JsonToken token) throws IOException {
        fail(decodeString(-689034990 + -(char) -14145, 689034990 + (char) -20399, (int) 69053795075190L) + token.name());
    }
    
    /**
     * Every failure raised by this class goes through here as a JsonFilterException.
     */
    private static void fail(String message) throws IOException {
        throw new JsonFilterException(message);
    }

/**
 * Strings left by the static initializer after its per-position mask is removed; decodeString
 * still decodes them, and returns an empty string for a null slot.
 */
private static final String[] encodedStrings;

	/**
	 * Same length as encodedStrings; a slot stays null until decodeString first decodes that
	 * index, then holds the result for reuse.
	 */
	private static final String[] decodedCache;

	// Déchiffre une chaîne et la garde en cache.
	private static String decodeString(int indexKey, int cipherKey, int sharedKey) {
		// The slot is the low 16 bits of sharedKey XOR indexKey XOR a constant, so a call site
		// with fixed arguments always picks the same slot.
		int index = ((sharedKey ^ 0x6424 ^ indexKey) & 0xFFFF);
		if (encodedStrings[index] == null) return "";

		// Decoding happens once per slot; later calls return the cached String.
		if (decodedCache[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int key;
			// The low byte of the first character picks the starting key from this table; only the
			// value 255 falls to the default.
			switch (chars[0] & 0xFF) {
				case 0 -> key = 85;
				case 1 -> key = 58;
				case 2 -> key = 54;
				case 3 -> key = 52;
				case 4 -> key = 94;
				case 5 -> key = 129;
				case 6 -> key = 166;
				case 7 -> key = 162;
				case 8 -> key = 187;
				case 9 -> key = 25;
				case 10 -> key = 55;
				case 11 -> key = 221;
				case 12 -> key = 82;
				case 13 -> key = 103;
				case 14 -> key = 179;
				case 15 -> key = 27;
				case 16 -> key = 210;
				case 17 -> key = 28;
				case 18 -> key = 90;
				case 19 -> key = 223;
				case 20 -> key = 144;
				case 21 -> key = 190;
				case 22 -> key = 101;
				case 23 -> key = 159;
				case 24 -> key = 32;
				case 25 -> key = 121;
				case 26 -> key = 0;
				case 27 -> key = 180;
				case 28 -> key = 8;
				case 29 -> key = 23;
				case 30 -> key = 26;
				case 31 -> key = 1;
				case 32 -> key = 145;
				case 33 -> key = 67;
				case 34 -> key = 136;
				case 35 -> key = 83;
				case 36 -> key = 242;
				case 37 -> key = 232;
				case 38 -> key = 202;
				case 39 -> key = 196;
				case 40 -> key = 203;
				case 41 -> key = 236;
				case 42 -> key = 168;
				case 43 -> key = 74;
				case 44 -> key = 253;
				case 45 -> key = 133;
				case 46 -> key = 188;
				case 47 -> key = 91;
				case 48 -> key = 11;
				case 49 -> key = 75;
				case 50 -> key = 68;
				case 51 -> key = 244;
				case 52 -> key = 50;
				case 53 -> key = 16;
				case 54 -> key = 106;
				case 55 -> key = 78;
				case 56 -> key = 229;
				case 57 -> key = 117;
				case 58 -> key = 128;
				case 59 -> key = 161;
				case 60 -> key = 13;
				case 61 -> key = 191;
				case 62 -> key = 96;
				case 63 -> key = 112;
				case 64 -> key = 18;
				case 65 -> key = 65;
				case 66 -> key = 7;
				case 67 -> key = 186;
				case 68 -> key = 126;
				case 69 -> key = 230;
				case 70 -> key = 24;
				case 71 -> key = 243;
				case 72 -> key = 59;
				case 73 -> key = 6;
				case 74 -> key = 127;
				case 75 -> key = 185;
				case 76 -> key = 148;
				case 77 -> key = 22;
				case 78 -> key = 194;
				case 79 -> key = 110;
				case 80 -> key = 143;
				case 81 -> key = 56;
				case 82 -> key = 69;
				case 83 -> key = 40;
				case 84 -> key = 222;
				case 85 -> key = 114;
				case 86 -> key = 119;
				case 87 -> key = 220;
				case 88 -> key = 120;
				case 89 -> key = 116;
				case 90 -> key = 60;
				case 91 -> key = 157;
				case 92 -> key = 124;
				case 93 -> key = 47;
				case 94 -> key = 201;
				case 95 -> key = 167;
				case 96 -> key = 246;
				case 97 -> key = 48;
				case 98 -> key = 245;
				case 99 -> key = 107;
				case 100 -> key = 29;
				case 101 -> key = 174;
				case 102 -> key = 19;
				case 103 -> key = 125;
				case 104 -> key = 204;
				case 105 -> key = 197;
				case 106 -> key = 172;
				case 107 -> key = 233;
				case 108 -> key = 42;
				case 109 -> key = 14;
				case 110 -> key = 9;
				case 111 -> key = 227;
				case 112 -> key = 61;
				case 113 -> key = 53;
				case 114 -> key = 76;
				case 115 -> key = 20;
				case 116 -> key = 247;
				case 117 -> key = 152;
				case 118 -> key = 93;
				case 119 -> key = 139;
				case 120 -> key = 195;
				case 121 -> key = 118;
				case 122 -> key = 208;
				case 123 -> key = 239;
				case 124 -> key = 49;
				case 125 -> key = 98;
				case 126 -> key = 189;
				case 127 -> key = 141;
				case 128 -> key = 57;
				case 129 -> key = 137;
				case 130 -> key = 155;
				case 131 -> key = 99;
				case 132 -> key = 88;
				case 133 -> key = 138;
				case 134 -> key = 122;
				case 135 -> key = 207;
				case 136 -> key = 105;
				case 137 -> key = 248;
				case 138 -> key = 39;
				case 139 -> key = 104;
				case 140 -> key = 147;
				case 141 -> key = 214;
				case 142 -> key = 165;
				case 143 -> key = 205;
				case 144 -> key = 181;
				case 145 -> key = 178;
				case 146 -> key = 102;
				case 147 -> key = 163;
				case 148 -> key = 160;
				case 149 -> key = 213;
				case 150 -> key = 111;
				case 151 -> key = 66;
				case 152 -> key = 153;
				case 153 -> key = 130;
				case 154 -> key = 10;
				case 155 -> key = 84;
				case 156 -> key = 175;
				case 157 -> key = 255;
				case 158 -> key = 215;
				case 159 -> key = 33;
				case 160 -> key = 71;
				case 161 -> key = 156;
				case 162 -> key = 100;
				case 163 -> key = 235;
				case 164 -> key = 211;
				case 165 -> key = 183;
				case 166 -> key = 182;
				case 167 -> key = 17;
				case 168 -> key = 140;
				case 169 -> key = 176;
				case 170 -> key = 149;
				case 171 -> key = 95;
				case 172 -> key = 62;
				case 173 -> key = 89;
				case 174 -> key = 30;
				case 175 -> key = 73;
				case 176 -> key = 200;
				case 177 -> key = 45;
				case 178 -> key = 170;
				case 179 -> key = 173;
				case 180 -> key = 224;
				case 181 -> key = 5;
				case 182 -> key = 123;
				case 183 -> key = 209;
				case 184 -> key = 37;
				case 185 -> key = 38;
				case 186 -> key = 146;
				case 187 -> key = 219;
				case 188 -> key = 109;
				case 189 -> key = 4;
				case 190 -> key = 249;
				case 191 -> key = 108;
				case 192 -> key = 36;
				case 193 -> key = 97;
				case 194 -> key = 113;
				case 195 -> key = 64;
				case 196 -> key = 15;
				case 197 -> key = 192;
				case 198 -> key = 158;
				case 199 -> key = 226;
				case 200 -> key = 134;
				case 201 -> key = 3;
				case 202 -> key = 228;
				case 203 -> key = 87;
				case 204 -> key = 135;
				case 205 -> key = 237;
				case 206 -> key = 92;
				case 207 -> key = 238;
				case 208 -> key = 12;
				case 209 -> key = 46;
				case 210 -> key = 2;
				case 211 -> key = 231;
				case 212 -> key = 131;
				case 213 -> key = 254;
				case 214 -> key = 212;
				case 215 -> key = 240;
				case 216 -> key = 171;
				case 217 -> key = 216;
				case 218 -> key = 198;
				case 219 -> key = 44;
				case 220 -> key = 184;
				case 221 -> key = 150;
				case 222 -> key = 193;
				case 223 -> key = 72;
				case 224 -> key = 77;
				case 225 -> key = 234;
				case 226 -> key = 35;
				case 227 -> key = 169;
				case 228 -> key = 31;
				case 229 -> key = 63;
				case 230 -> key = 86;
				case 231 -> key = 177;
				case 232 -> key = 43;
				case 233 -> key = 132;
				case 234 -> key = 251;
				case 235 -> key = 34;
				case 236 -> key = 151;
				case 237 -> key = 199;
				case 238 -> key = 217;
				case 239 -> key = 21;
				case 240 -> key = 250;
				case 241 -> key = 51;
				case 242 -> key = 80;
				case 243 -> key = 70;
				case 244 -> key = 218;
				case 245 -> key = 241;
				case 246 -> key = 154;
				case 247 -> key = 206;
				case 248 -> key = 142;
				case 249 -> key = 225;
				case 250 -> key = 252;
				case 251 -> key = 81;
				case 252 -> key = 41;
				case 253 -> key = 79;
				case 254 -> key = 115;
				default -> key = 164;
			}

			// The even-position key starts from the low byte of cipherKey XOR sharedKey, minus the
			// table key, wrapped into 0 to 255; a byte of 16 with a table key of 100 gives -84,
			// then 172.
			int evenKey = ((cipherKey ^ sharedKey) & 0xFF) - key;
			if (evenKey < 0) {
				evenKey += 256;
			}
			// The odd-position key is built the same way from the next byte up.
			int oddKey = (((cipherKey ^ sharedKey) & 0xFFFF) >>> 8) - key;
			if (oddKey < 0) {
				oddKey += 256;
			}
			// Even and odd positions use separate keys. After each character its key is rotated
			// right by 3 bits within a byte, so 1 becomes 32, and then XORed with the character
			// just decoded, so each output depends on all earlier characters of the same parity.
			// The first character is decoded too, even though it chose the table key.
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] ^= evenKey;
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
				} else {
					chars[i] ^= oddKey;
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
				}
			}
			// Interning makes equal decoded texts share one String instance.
			decodedCache[index] = (new String(chars)).intern();
		}
		return decodedCache[index];
	}

	// Chaînes chiffrées, chacune précédée de sa longueur.
	static {
		String[] strings = new String[2];
		String data = "";
		int dataLength = data.length();
		char chunkLength = 17;
		int position = -1;
		int i = 0; // Pour parcourir strings
		// Splits data into chunks: the first is 17 characters long and each later one is preceded
		// by one character whose value is its length. Chunks are unmasked and stored in order.
		while (dataLength > 0) {
			position++;
			// Incrementing position first steps over the length character; at the start it goes
			// from -1 to 0, where no length character precedes the fixed first chunk.
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			for (int k = 0, len = chars.length; k < len; k++) {
				// The mask depends only on k modulo 7, so it repeats every seven characters and
				// restarts with each chunk.
				switch (k % 7) {
					case 0:
						chars[k] ^= (72 ^ 62);
						break;
					case 1:
						chars[k] ^= (72 ^ 71);
						break;
					case 2:
						chars[k] ^= (72 ^ 79);
						break;
					case 3:
						chars[k] ^= (72 ^ 54);
						break;
					case 4:
						chars[k] ^= (72 ^ 2);
						break;
					case 5:
						chars[k] ^= (72 ^ 37);
						break;
					default:
						chars[k] ^= (72 ^ 3);
						break;
				}
			}
			strings[i++] = new String(chars).intern();
			// position now points at the next chunk's length character; the loop ends only through
			// this break, because the while condition never changes.
			position += chunkLength;
			if (position >= dataLength)
				break;
			chunkLength = data.charAt(position);
		}
		encodedStrings = strings;
		// Sized to match encodedStrings so both arrays share indices; every slot starts null.
		decodedCache = new String[encodedStrings.length];
	}


}
