package com.P.P.P.consent;

import com.P.P.P.startup.CancellationException;
import com.P.P.P.startup.Result;
import com.P.P.P.startup.ResultHolder;
import com.P.P.P.swingui.ConfigEntry;
import com.intellij.ide.IdeBundle;

import java.util.concurrent.Future;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProgressTask extends AbstractTask {
    @NotNull
    private final Result<ConfigEntry> source;
    private final boolean cancellable;
    @Nullable
    private final String title;
    private boolean finished;
    private Future<?> future;
    private static final String[] strings;
    private static final String[] decodedStrings;

    // Builds the encoded string table from length-prefixed, XOR-masked blocks
    static {
        String[] table = new String[18];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '$';
        int pos = -1;
        int key = 8;
        boolean lastBlock = false;
        while (dataLength > 0) {
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 100;
                        break;
                    case 1:
                        mask = 54;
                        break;
                    case 2:
                        mask = 104;
                        break;
                    case 3:
                        mask = 51;
                        break;
                    case 4:
                        mask = 84;
                        break;
                    case 5:
                        mask = 17;
                        break;
                    default:
                        mask = 29;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            pos += partLength;
            if (pos < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            partLength = '\u0011';
            pos = -1;
            key = 113;
            lastBlock = true;
        }
        strings = table;
        decodedStrings = new String[18];
    }

    public ProgressTask(TaskContext context, @NotNull Result<ConfigEntry> source, boolean cancellable, @Nullable String title) {
        super(context);
        this.source = source;
        this.cancellable = cancellable;
        this.title = title;
    }

    @Nullable
    public String getName() {
        return source.getName();
    }

    @Override
    protected void execute(@NotNull ResultHolder<ConfigEntry> holder) {
        executeInternal(holder, false);
    }

    private void executeInternal(@NotNull ResultHolder<ConfigEntry> holder, boolean cancelled) {
        if (!holder.isPartial()) {
            callbacks.forEach(callback -> callback.handle(TaskEvent.completed()));
        }
        fieldListeners.forEach(listener -> listener.onResult(holder, 0x76cfeeca5cd4L ^ 0x55c0ae5208cdL));
        if (holder.isPartial()) {
            return;
        }
        finished = true;
        fieldListeners.forEach(listener -> {
            long key = 0x77a6b769fc9cL ^ 0x22069f320d95L;
            listener.onFinished(cancelled, (char) (int) (key >>> 48), (int) (key << 16 >>> 32), (int) (key << 48 >>> 48));
        });
    }

    @NotNull
    @Nls
    public String getDescription(long seed) {
        String name = getName();
        String prompt;
        if (name == null) {
            String description;
            if (title != null) {
                description = title;
            } else {
                description = IdeBundle.message(decodeString(179434830 - 32051, -179434830 - -(char) -19539, (int) seed), new Object[0]);
            }
            prompt = IdeBundle.message(decodeString(179434830 - 32052, -179434830 - -(char) -30682, (int) seed), new Object[]{description,
                    decodeString(179434830 - 32053, -179434830 - -(char) -18484, (int) seed),
                    decodeString(179434830 - 32054, 179434830 - (char) -31091, (int) seed)});
        } else if (isCancellable()) {
            prompt = IdeBundle.message(decodeString(179434830 - 32047, -179434830 - -(char) -22803, (int) seed), new Object[]{name});
        } else {
            prompt = IdeBundle.message(decodeString(179434830 - 32048, -179434830 - -(char) -28773, (int) seed), new Object[]{name});
        }
        return prompt;
    }

    public boolean isReady() {
        return source.isReady();
    }

    public void schedule(long seedt, @NotNull String md) {
        long ts = seedt ^ 0x6442006478baL;
        if (future != null) {
            if (!future.isDone()) {
                future.cancel(true);
            }
        }
        try {
            future = submit(source.prepare(md), ts);
        } catch (CancellationException cancel) {
            execute(ResultHolder.failed(cancel));
        }
    }

    public boolean isCancellable() {
        return cancellable;
    }

    @Override
    public boolean isFinished(long seed) {
        return finished;
    }

    @Override
    public void cancel(long seed) {
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
        executeInternal(ResultHolder.cancelled(), true);
    }

    @Override
    void notifyListeners(long seed) {
        fieldListeners.forEach(listener -> listener.onUpdated(0x4f4c4c119a12L ^ 0xa4bb436de85L, this));
    }

    // Decodes and caches an entry of the string table
    private static String decodeString(int id, int key1, int key2) {
        int index = (id ^ key2 ^ 0x8d2) & 0xffff;
        if (index >= strings.length || strings[index] == null || strings[index].isEmpty()) return "";
        if (decodedStrings[index] == null) {
            char[] key3 = strings[index].toCharArray();
            int key6;
            switch (key3[0] & 255) {
                case 0:
                    key6 = 47;
                    break;
                case 1:
                    key6 = 69;
                    break;
                case 2:
                    key6 = 208;
                    break;
                case 3:
                    key6 = 28;
                    break;
                case 4:
                    key6 = 174;
                    break;
                case 5:
                    key6 = 220;
                    break;
                case 6:
                    key6 = 66;
                    break;
                case 7:
                    key6 = 94;
                    break;
                case 8:
                    key6 = 230;
                    break;
                case 9:
                    key6 = 164;
                    break;
                case 10:
                    key6 = 144;
                    break;
                case 11:
                    key6 = 135;
                    break;
                case 12:
                    key6 = 216;
                    break;
                case 13:
                    key6 = 136;
                    break;
                case 14:
                    key6 = 52;
                    break;
                case 15:
                    key6 = 185;
                    break;
                case 16:
                    key6 = 137;
                    break;
                case 17:
                    key6 = 149;
                    break;
                case 18:
                    key6 = 223;
                    break;
                case 19:
                    key6 = 0;
                    break;
                case 20:
                    key6 = 177;
                    break;
                case 21:
                    key6 = 237;
                    break;
                case 22:
                    key6 = 106;
                    break;
                case 23:
                    key6 = 109;
                    break;
                case 24:
                    key6 = 222;
                    break;
                case 25:
                    key6 = 138;
                    break;
                case 26:
                    key6 = 16;
                    break;
                case 27:
                    key6 = 39;
                    break;
                case 28:
                    key6 = 155;
                    break;
                case 29:
                    key6 = 72;
                    break;
                case 30:
                    key6 = 36;
                    break;
                case 31:
                    key6 = 30;
                    break;
                case 32:
                    key6 = 200;
                    break;
                case 33:
                    key6 = 73;
                    break;
                case 34:
                    key6 = 248;
                    break;
                case 35:
                    key6 = 225;
                    break;
                case 36:
                    key6 = 140;
                    break;
                case 37:
                    key6 = 87;
                    break;
                case 38:
                    key6 = 241;
                    break;
                case 39:
                    key6 = 186;
                    break;
                case 40:
                    key6 = 81;
                    break;
                case 41:
                    key6 = 250;
                    break;
                case 42:
                    key6 = 29;
                    break;
                case 43:
                    key6 = 27;
                    break;
                case 44:
                    key6 = 84;
                    break;
                case 45:
                    key6 = 214;
                    break;
                case 46:
                    key6 = 68;
                    break;
                case 47:
                    key6 = 1;
                    break;
                case 48:
                    key6 = 253;
                    break;
                case 49:
                    key6 = 9;
                    break;
                case 50:
                    key6 = 141;
                    break;
                case 51:
                    key6 = 205;
                    break;
                case 52:
                    key6 = 219;
                    break;
                case 53:
                    key6 = 98;
                    break;
                case 54:
                    key6 = 179;
                    break;
                case 55:
                    key6 = 244;
                    break;
                case 56:
                    key6 = 178;
                    break;
                case 57:
                    key6 = 195;
                    break;
                case 58:
                    key6 = 23;
                    break;
                case 59:
                    key6 = 180;
                    break;
                case 60:
                    key6 = 157;
                    break;
                case 61:
                    key6 = 25;
                    break;
                case 62:
                    key6 = 38;
                    break;
                case 63:
                    key6 = 11;
                    break;
                case 64:
                    key6 = 104;
                    break;
                case 65:
                    key6 = 169;
                    break;
                case 66:
                    key6 = 5;
                    break;
                case 67:
                    key6 = 170;
                    break;
                case 68:
                    key6 = 113;
                    break;
                case 69:
                    key6 = 232;
                    break;
                case 70:
                    key6 = 105;
                    break;
                case 71:
                    key6 = 51;
                    break;
                case 72:
                    key6 = 210;
                    break;
                case 73:
                    key6 = 198;
                    break;
                case 74:
                    key6 = 203;
                    break;
                case 75:
                    key6 = 159;
                    break;
                case 76:
                    key6 = 115;
                    break;
                case 77:
                    key6 = 201;
                    break;
                case 78:
                    key6 = 175;
                    break;
                case 79:
                    key6 = 128;
                    break;
                case 80:
                    key6 = 148;
                    break;
                case 81:
                    key6 = 120;
                    break;
                case 82:
                    key6 = 96;
                    break;
                case 83:
                    key6 = 153;
                    break;
                case 84:
                    key6 = 59;
                    break;
                case 85:
                    key6 = 215;
                    break;
                case 86:
                    key6 = 121;
                    break;
                case 87:
                    key6 = 249;
                    break;
                case 88:
                    key6 = 206;
                    break;
                case 89:
                    key6 = 60;
                    break;
                case 90:
                    key6 = 163;
                    break;
                case 91:
                    key6 = 111;
                    break;
                case 92:
                    key6 = 80;
                    break;
                case 93:
                    key6 = 49;
                    break;
                case 94:
                    key6 = 190;
                    break;
                case 95:
                    key6 = 202;
                    break;
                case 96:
                    key6 = 176;
                    break;
                case 97:
                    key6 = 133;
                    break;
                case 98:
                    key6 = 3;
                    break;
                case 99:
                    key6 = 224;
                    break;
                case 100:
                    key6 = 54;
                    break;
                case 101:
                    key6 = 160;
                    break;
                case 102:
                    key6 = 252;
                    break;
                case 103:
                    key6 = 171;
                    break;
                case 104:
                    key6 = 162;
                    break;
                case 105:
                    key6 = 217;
                    break;
                case 106:
                    key6 = 41;
                    break;
                case 107:
                    key6 = 34;
                    break;
                case 108:
                    key6 = 132;
                    break;
                case 109:
                    key6 = 231;
                    break;
                case 110:
                    key6 = 116;
                    break;
                case 111:
                    key6 = 88;
                    break;
                case 112:
                    key6 = 99;
                    break;
                case 113:
                    key6 = 134;
                    break;
                case 114:
                    key6 = 207;
                    break;
                case 115:
                    key6 = 103;
                    break;
                case 116:
                    key6 = 154;
                    break;
                case 117:
                    key6 = 70;
                    break;
                case 118:
                    key6 = 122;
                    break;
                case 119:
                    key6 = 20;
                    break;
                case 120:
                    key6 = 6;
                    break;
                case 121:
                    key6 = 197;
                    break;
                case 122:
                    key6 = 172;
                    break;
                case 123:
                    key6 = 85;
                    break;
                case 124:
                    key6 = 246;
                    break;
                case 125:
                    key6 = 165;
                    break;
                case 126:
                    key6 = 14;
                    break;
                case 127:
                    key6 = 139;
                    break;
                case 128:
                    key6 = 75;
                    break;
                case 129:
                    key6 = 229;
                    break;
                case 130:
                    key6 = 152;
                    break;
                case 131:
                    key6 = 166;
                    break;
                case 132:
                    key6 = 151;
                    break;
                case 133:
                    key6 = 212;
                    break;
                case 134:
                    key6 = 102;
                    break;
                case 135:
                    key6 = 46;
                    break;
                case 136:
                    key6 = 19;
                    break;
                case 137:
                    key6 = 204;
                    break;
                case 138:
                    key6 = 53;
                    break;
                case 139:
                    key6 = 243;
                    break;
                case 140:
                    key6 = 55;
                    break;
                case 141:
                    key6 = 189;
                    break;
                case 142:
                    key6 = 22;
                    break;
                case 143:
                    key6 = 21;
                    break;
                case 144:
                    key6 = 188;
                    break;
                case 145:
                    key6 = 31;
                    break;
                case 146:
                    key6 = 233;
                    break;
                case 147:
                    key6 = 255;
                    break;
                case 148:
                    key6 = 235;
                    break;
                case 149:
                    key6 = 142;
                    break;
                case 150:
                    key6 = 112;
                    break;
                case 151:
                    key6 = 221;
                    break;
                case 152:
                    key6 = 71;
                    break;
                case 153:
                    key6 = 211;
                    break;
                case 154:
                    key6 = 50;
                    break;
                case 155:
                    key6 = 57;
                    break;
                case 156:
                    key6 = 74;
                    break;
                case 157:
                    key6 = 173;
                    break;
                case 158:
                    key6 = 213;
                    break;
                case 159:
                    key6 = 234;
                    break;
                case 160:
                    key6 = 95;
                    break;
                case 161:
                    key6 = 251;
                    break;
                case 162:
                    key6 = 187;
                    break;
                case 163:
                    key6 = 18;
                    break;
                case 164:
                    key6 = 183;
                    break;
                case 165:
                    key6 = 62;
                    break;
                case 166:
                    key6 = 236;
                    break;
                case 167:
                    key6 = 147;
                    break;
                case 168:
                    key6 = 24;
                    break;
                case 169:
                    key6 = 242;
                    break;
                case 170:
                    key6 = 218;
                    break;
                case 171:
                    key6 = 58;
                    break;
                case 172:
                    key6 = 191;
                    break;
                case 173:
                    key6 = 114;
                    break;
                case 174:
                    key6 = 97;
                    break;
                case 175:
                    key6 = 158;
                    break;
                case 176:
                    key6 = 83;
                    break;
                case 177:
                    key6 = 124;
                    break;
                case 178:
                    key6 = 247;
                    break;
                case 179:
                    key6 = 79;
                    break;
                case 180:
                    key6 = 118;
                    break;
                case 181:
                    key6 = 40;
                    break;
                case 182:
                    key6 = 238;
                    break;
                case 183:
                    key6 = 64;
                    break;
                case 184:
                    key6 = 119;
                    break;
                case 185:
                    key6 = 129;
                    break;
                case 186:
                    key6 = 12;
                    break;
                case 187:
                    key6 = 82;
                    break;
                case 188:
                    key6 = 8;
                    break;
                case 189:
                    key6 = 44;
                    break;
                case 190:
                    key6 = 143;
                    break;
                case 191:
                    key6 = 56;
                    break;
                case 192:
                    key6 = 35;
                    break;
                case 193:
                    key6 = 199;
                    break;
                case 194:
                    key6 = 90;
                    break;
                case 195:
                    key6 = 192;
                    break;
                case 196:
                    key6 = 15;
                    break;
                case 197:
                    key6 = 91;
                    break;
                case 198:
                    key6 = 13;
                    break;
                case 199:
                    key6 = 92;
                    break;
                case 200:
                    key6 = 194;
                    break;
                case 201:
                    key6 = 168;
                    break;
                case 202:
                    key6 = 161;
                    break;
                case 203:
                    key6 = 101;
                    break;
                case 204:
                    key6 = 182;
                    break;
                case 205:
                    key6 = 146;
                    break;
                case 206:
                    key6 = 17;
                    break;
                case 207:
                    key6 = 126;
                    break;
                case 208:
                    key6 = 78;
                    break;
                case 209:
                    key6 = 226;
                    break;
                case 210:
                    key6 = 26;
                    break;
                case 211:
                    key6 = 61;
                    break;
                case 212:
                    key6 = 100;
                    break;
                case 213:
                    key6 = 32;
                    break;
                case 214:
                    key6 = 239;
                    break;
                case 215:
                    key6 = 65;
                    break;
                case 216:
                    key6 = 127;
                    break;
                case 217:
                    key6 = 42;
                    break;
                case 218:
                    key6 = 77;
                    break;
                case 219:
                    key6 = 7;
                    break;
                case 220:
                    key6 = 33;
                    break;
                case 221:
                    key6 = 67;
                    break;
                case 222:
                    key6 = 156;
                    break;
                case 223:
                    key6 = 209;
                    break;
                case 224:
                    key6 = 181;
                    break;
                case 225:
                    key6 = 43;
                    break;
                case 226:
                    key6 = 76;
                    break;
                case 227:
                    key6 = 108;
                    break;
                case 228:
                    key6 = 93;
                    break;
                case 229:
                    key6 = 184;
                    break;
                case 230:
                    key6 = 37;
                    break;
                case 231:
                    key6 = 110;
                    break;
                case 232:
                    key6 = 150;
                    break;
                case 233:
                    key6 = 227;
                    break;
                case 234:
                    key6 = 45;
                    break;
                case 235:
                    key6 = 245;
                    break;
                case 236:
                    key6 = 4;
                    break;
                case 237:
                    key6 = 131;
                    break;
                case 238:
                    key6 = 254;
                    break;
                case 239:
                    key6 = 2;
                    break;
                case 240:
                    key6 = 107;
                    break;
                case 241:
                    key6 = 130;
                    break;
                case 242:
                    key6 = 240;
                    break;
                case 243:
                    key6 = 228;
                    break;
                case 244:
                    key6 = 117;
                    break;
                case 245:
                    key6 = 63;
                    break;
                case 246:
                    key6 = 86;
                    break;
                case 247:
                    key6 = 167;
                    break;
                case 248:
                    key6 = 89;
                    break;
                case 249:
                    key6 = 193;
                    break;
                case 250:
                    key6 = 125;
                    break;
                case 251:
                    key6 = 48;
                    break;
                case 252:
                    key6 = 145;
                    break;
                case 253:
                    key6 = 123;
                    break;
                case 254:
                    key6 = 10;
                    break;
                default:
                    key6 = 196;
            }

            int key7 = key6;
            int mixed = key1 ^ key2;
            int key4 = (mixed & 0xff) - key7;
            if (key4 < 0) {
                key4 += 256;
            }
            int key5 = ((mixed & 0xffff) >>> 8) - key7;
            if (key5 < 0) {
                key5 += 256;
            }

            for (int i = 0; i < key3.length; i++) {
                int parity = i % 2;
                switch (parity) {
                    case 0:
                        key3[i] = (char) (key3[i] ^ key4);
                        key4 = ((key4 >>> 3 | key4 << 5) ^ key3[i]) & 0xff;
                        break;
                    default:
                        key3[i] = (char) (key3[i] ^ key5);
                        key5 = ((key5 >>> 3 | key5 << 5) ^ key3[i]) & 0xff;
                }
            }

            decodedStrings[index] = new String(key3).intern();
        }

        return decodedStrings[index];
    }
}
