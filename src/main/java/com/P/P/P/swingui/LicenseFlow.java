package com.P.P.P.swingui;

import com.app.platform.license.AppState;
import com.app.platform.license.LicenseSettings;
import com.product.plugin.core.MessageFormatter;
import com.plugin.app.core.ProductContext;
import com.P.P.P.startup.ReflectionHelper;
import com.plugin.app.core.usage.LicenseTracker;
import com.plugin.app.core.usage.LicenseType;
import com.app.plugin.licensing.swingui.trial.Subscription;
import com.app.common.model.AssetItem;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class LicenseFlow {
    public static void runLicenseCheck(char keyHigh, int keyMiddle, LicenseModel model, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long frameKey = key ^ 0x3db82b68e221L;
            long stateKey = key ^ 0x48badf5ad965L;
            long initKey = key ^ 0x3b2b9ebae01L;
            int initHigh = (int) (initKey >>> 48);
            int initMiddle = (int) (initKey << 16 >>> 32);
            int initLow = (int) (initKey << 48 >>> 48);
            long activeKey = key ^ 0x174c946c9156L;
            int activeHigh = (int) (activeKey >>> 48);
            int activeMiddle = (int) (activeKey << 16 >>> 32);
            int activeLow = (int) (activeKey << 48 >>> 48);
            long requiredKey = key ^ 0x669497361296L;
            int requiredHigh = (int) (requiredKey >>> 48);
            int requiredMiddle = (int) (requiredKey << 16 >>> 32);
            int requiredLow = (int) (requiredKey << 48 >>> 48);
            long noticeKey = key ^ 0x7d75457c1218L;
            LicenseTracker.getInstance();
            try {
                AppState latestApplicationState = AppState.current();
                MainFrame mainFrame = createMainFrame(frameKey, model);
                if (latestApplicationState.isValid(stateKey)) {
                    mainFrame.initialize((char) initHigh, initMiddle, initLow);
                    return;
                }
                if (isInitialStartPending()) {
                    LicenseDialog licenseDialog = createLicenseDialog(model);
                    licenseDialog.prepare();
                    if (isLicenseActive((char) activeHigh, activeMiddle, model, activeLow)
                            || licenseDialog.getExitCode() == 3) {
                        return;
                    }
                    Subscription subscription = licenseDialog.getSubscription();
                    if (subscription != null) {
                        Object[] contextArgs = ReflectionHelper.args(model.getContext());
                        Method wrapMethod = ReflectionHelper.resolveMethod(-9067030745017115087L, key);
                        Object wrapped;
                        try {
                            wrapped = wrapMethod.invoke(null, contextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] panelArgs = ReflectionHelper.args((Function<ProductContext, ClientBridge>) productContext -> {
                            long panelKey = 0xe84d92239b6L ^ 0x7a796ec3779cL;
                            return mainFrame.createPanel((char) (panelKey >>> 48), (int) (panelKey << 16 >>> 32),
                                    productContext, (int) (panelKey << 48 >>> 48));
                        });
                        Method panelMethod = ReflectionHelper.resolveMethod(-9066969747507704931L, key);
                        Object panel;
                        try {
                            panel = panelMethod.invoke(wrapped, panelArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] reportArgs = ReflectionHelper.args((Consumer<ClientBridge>) bridge -> bridge.reportState(subscription,
                                0x4c114910e952L ^ 0x144e5d1607a2L));
                        Method reportMethod = ReflectionHelper.resolveMethod(-9065415010342561644L, key);
                        try {
                            reportMethod.invoke(panel, reportArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    mainFrame.initialize((char) initHigh, initMiddle, initLow);
                    return;
                }
                ProductContext context = model.getContext();
                if (!isLicenseActive((char) activeHigh, activeMiddle, model, activeLow)
                        && DialogPanel.isRequired((char) requiredHigh, requiredMiddle, requiredLow, context)) {
                    new DialogPanel(noticeKey, model.getLabel(context)).show();
                }
                mainFrame.initialize((char) initHigh, initMiddle, initLow);
            } finally {
                LicenseTracker.getInstance().flush();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static boolean isInitialStartPending() {
        CompletableDeferred deferred = StartupUtil.isInitialStart;
        return deferred != null && !deferred.isCompleted();
    }

    private static boolean isLicenseActive(char keyHigh, int keyMiddle, LicenseModel model, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            Object[] contextArgs = ReflectionHelper.args(model.getContext());
            Method wrapMethod = ReflectionHelper.resolveMethod(1404411558248386407L, key);
            Object wrapped;
            try {
                wrapped = wrapMethod.invoke(null, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] settingsArgs = ReflectionHelper.args((Function<ProductContext, LicenseSettings>) productContext -> model.getSettings(productContext));
            Method settingsMethod = ReflectionHelper.resolveMethod(1404472452682848971L, key);
            Object settings;
            try {
                settings = settingsMethod.invoke(wrapped, settingsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] assetArgs = ReflectionHelper.args((Function<LicenseSettings, AssetItem>) licenseSettings -> licenseSettings.getAsset());
            Method assetMethod = ReflectionHelper.resolveMethod(1404472452682848971L, key);
            Object asset;
            try {
                asset = assetMethod.invoke(settings, assetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] validArgs = ReflectionHelper.args((Function<AssetItem, Boolean>) assetItem -> !assetItem.isExpired());
            Method validMethod = ReflectionHelper.resolveMethod(1404472452682848971L, key);
            Object valid;
            try {
                valid = validMethod.invoke(asset, validArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = ReflectionHelper.args(Boolean.valueOf(false));
            Method fallbackMethod = ReflectionHelper.resolveMethod(1404546305779609710L, key);
            Object result;
            try {
                result = fallbackMethod.invoke(valid, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Boolean) result;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static LicenseDialog createLicenseDialog(LicenseModel model) {
        LicenseDialog licenseDialog = new LicenseDialog(model);
        licenseDialog.pack();
        Dimension size = licenseDialog.getSize();
        licenseDialog.setSize(Math.max(size.width, 670), size.height);
        licenseDialog.setModal(true);
        licenseDialog.setResizable(false);
        return licenseDialog;
    }

    public static boolean matchesProductName(long key, ProductContext productContext) {
        String name = productContext.getName();
        if (decodeString(-1078443960 - -(char) -19130, 1078443960 - (char) -31345, (int) key).equals(name)) {
            return true;
        }
        return decodeString(-1078443960 - -(char) -19129, 1078443960 - 17538, (int) key).equals(name);
    }

    public static boolean hasVisibleFrame() {
        for (Window window : Window.getWindows()) {
            if ((window instanceof Frame) && window.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @NotNull
    private static MainFrame createMainFrame(long key, LicenseModel model) {
        long frameKey = key ^ 0x3295960db081L;
        MainFrame mainFrame = new MainFrame(frameKey, model);
        mainFrame.setModal(true);
        mainFrame.setTitle(MessageFormatter.format(decodeString(212464470 - (char) -31734, -212464470 - -(char) -17223, (int) key)));
        mainFrame.pack();
        Dimension preferredSize = mainFrame.getPreferredSize();
        preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
        preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
        mainFrame.setSize(preferredSize.width, preferredSize.height);
        mainFrame.getWindow().setMinimumSize(new JBDimension(800, 540));
        return mainFrame;
    }

    private static LicenseType getLicenseType(LicenseModel model) {
        ProductContext context = model.getContext();
        if (context == null) {
            return LicenseType.None;
        }
        LicenseSettings licenseSettings = model.getSettings(context);
        if (licenseSettings == null) {
            return LicenseType.None;
        }
        if (licenseSettings.isTrial()) {
            return LicenseType.Trial;
        }
        AssetItem asset = licenseSettings.getAsset();
        if (asset == null) {
            return LicenseType.None;
        }
        if (asset.isEducational()) {
            return LicenseType.Student;
        }
        if (asset.isOpenSource()) {
            return LicenseType.OpenSource;
        }
        return LicenseType.Pro;
    }

    @NotNull
    @Nls
    private static String getVersionLabel(LicenseModel model, long key) {
        try {
            Object[] contextArgs = ReflectionHelper.args(model.getContext());
            Method wrapMethod = ReflectionHelper.resolveMethod(979071474666443148L, key);
            Object wrapped;
            try {
                wrapped = wrapMethod.invoke(null, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] labelArgs = ReflectionHelper.args((Function<ProductContext, String>) productContext -> model.getLabel(productContext));
            Method labelMethod = ReflectionHelper.resolveMethod(979133588061848608L, key);
            Object label;
            try {
                label = labelMethod.invoke(wrapped, labelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = ReflectionHelper.args((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance().getVersionName());
            Method fallbackMethod = ReflectionHelper.resolveMethod(984747523685914861L, key);
            Object result;
            try {
                result = fallbackMethod.invoke(label, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String name = (String) result;
            if (StringUtil.isEmptyOrSpaces(name)) {
                return MessageFormatter.format(decodeString(490857150 + 8211, 490857150 + (char) -29586, (int) key));
            }
            if (name.length() > 25) {
                name = name.substring(0, 24) + decodeString(490857150 + 8216, -490857150 - 14536, (int) key);
            }
            return MessageFormatter.format(decodeString(490857150 + 8217, 490857150 + (char) -27331, (int) key), name);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static boolean askConfirmation(Component component, char keyHigh, int keyMiddle, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
        String message = MessageFormatter.format(decodeString(-1422371640 - 8495, -1422371640 - -10639, (int) key));
        String title = MessageFormatter.format(decodeString(-1422371640 - 8496, -1422371640 - 15874, (int) key), fullProductName);
        String confirmLabel = MessageFormatter.format(decodeString(-1422371640 - 8497, 1422371640 - 8412, (int) key));
        String cancelLabel = MessageFormatter.format(decodeString(-1422371640 - 8498, 1422371640 - 9493, (int) key));
        return confirmLabel.equals(new MessageDialogBuilder.Message(title, message).buttons(new String[]{cancelLabel, confirmLabel}).show(null, component));
    }

    static void reportLicenseUsage(LicenseModel model, long key) {
        try {
            long trackerKey = key ^ 0x3d663d6c2bbaL;
            boolean perpetual = model.getDescriptor().isPerpetual();
            boolean hasContext = model.getContext() != null;
            boolean empty;
            Collection entries = model.getEntries();
            Object[] noArgs = ReflectionHelper.noArgs();
            Method emptyMethod = ReflectionHelper.resolveMethod(7896454375780363724L, key);
            try {
                empty = (Boolean) emptyMethod.invoke(entries, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean hasEntries = !empty;
            LicenseTracker.getInstance().recordUsage(perpetual, trackerKey, hasContext, hasEntries);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    static void reportLicenseState(long key, LicenseModel model) {
        long trackerKey = key ^ 0x68371c2075fcL;
        boolean perpetual = model.getDescriptor().isPerpetual();
        LicenseTracker.getInstance().recordType(perpetual, trackerKey, getLicenseType(model));
    }

    private static final String[] encodedStrings;
    private static final String[] decodedCache;

    // Decodes an entry of the string table once and caches it.
    private static String decodeString(int id, int seed, int key) {
        int slot = (id ^ key ^ 3853) & 65535;
        if (decodedCache[slot] == null) {
            String data = encodedStrings[slot];
            if (data == null) return "";
            char[] chars = data.toCharArray();
            int shift = switch (chars[0] & 0xFF) {
                case 0 -> 115;
                case 1 -> 207;
                case 2 -> 59;
                case 3 -> 79;
                case 4 -> 194;
                case 5 -> 10;
                case 6 -> 192;
                case 7 -> 242;
                case 8 -> 92;
                case 9 -> 241;
                case 10 -> 134;
                case 11 -> 85;
                case 12 -> 144;
                case 13 -> 235;
                case 14 -> 251;
                case 15 -> 244;
                case 16 -> 41;
                case 17 -> 170;
                case 18 -> 203;
                case 19 -> 67;
                case 20 -> 5;
                case 21 -> 75;
                case 22 -> 172;
                case 23 -> 151;
                case 24 -> 140;
                case 25 -> 28;
                case 26 -> 66;
                case 27 -> 147;
                case 28 -> 73;
                case 29 -> 166;
                case 30 -> 21;
                case 31 -> 143;
                case 32 -> 6;
                case 33 -> 210;
                case 34 -> 169;
                case 35 -> 135;
                case 36 -> 56;
                case 37 -> 167;
                case 38 -> 131;
                case 39 -> 93;
                case 40 -> 145;
                case 41 -> 60;
                case 42 -> 69;
                case 43 -> 204;
                case 44 -> 222;
                case 45 -> 87;
                case 46 -> 138;
                case 47 -> 240;
                case 48 -> 219;
                case 49 -> 118;
                case 50 -> 70;
                case 51 -> 33;
                case 52 -> 7;
                case 53 -> 253;
                case 54 -> 77;
                case 55 -> 46;
                case 56 -> 64;
                case 57 -> 35;
                case 58 -> 26;
                case 59 -> 103;
                case 60 -> 101;
                case 61 -> 123;
                case 62 -> 61;
                case 63 -> 34;
                case 64 -> 183;
                case 65 -> 112;
                case 66 -> 250;
                case 67 -> 211;
                case 68 -> 196;
                case 69 -> 168;
                case 70 -> 225;
                case 71 -> 9;
                case 72 -> 212;
                case 73 -> 160;
                case 74 -> 116;
                case 75 -> 237;
                case 76 -> 65;
                case 77 -> 113;
                case 78 -> 234;
                case 79 -> 227;
                case 80 -> 220;
                case 81 -> 218;
                case 82 -> 185;
                case 83 -> 213;
                case 84 -> 249;
                case 85 -> 129;
                case 86 -> 148;
                case 87 -> 130;
                case 88 -> 82;
                case 89 -> 156;
                case 90 -> 11;
                case 91 -> 186;
                case 92 -> 238;
                case 93 -> 221;
                case 94 -> 110;
                case 95 -> 86;
                case 96 -> 206;
                case 97 -> 57;
                case 98 -> 58;
                case 99 -> 191;
                case 100 -> 54;
                case 101 -> 43;
                case 102 -> 62;
                case 103 -> 31;
                case 104 -> 120;
                case 105 -> 89;
                case 106 -> 228;
                case 107 -> 200;
                case 108 -> 153;
                case 109 -> 106;
                case 110 -> 88;
                case 111 -> 128;
                case 112 -> 17;
                case 113 -> 215;
                case 114 -> 91;
                case 115 -> 181;
                case 116 -> 102;
                case 117 -> 209;
                case 118 -> 104;
                case 119 -> 198;
                case 120 -> 94;
                case 121 -> 141;
                case 122 -> 29;
                case 123 -> 231;
                case 124 -> 47;
                case 125 -> 119;
                case 126 -> 190;
                case 127 -> 137;
                case 128 -> 205;
                case 129 -> 49;
                case 130 -> 236;
                case 131 -> 230;
                case 132 -> 98;
                case 133 -> 178;
                case 134 -> 36;
                case 135 -> 195;
                case 136 -> 171;
                case 137 -> 133;
                case 138 -> 165;
                case 139 -> 37;
                case 140 -> 255;
                case 141 -> 52;
                case 142 -> 176;
                case 143 -> 189;
                case 144 -> 174;
                case 145 -> 229;
                case 146 -> 193;
                case 147 -> 53;
                case 148 -> 152;
                case 149 -> 127;
                case 150 -> 233;
                case 151 -> 51;
                case 152 -> 223;
                case 153 -> 15;
                case 154 -> 159;
                case 155 -> 252;
                case 156 -> 42;
                case 157 -> 245;
                case 158 -> 239;
                case 159 -> 1;
                case 160 -> 246;
                case 161 -> 107;
                case 162 -> 149;
                case 163 -> 208;
                case 164 -> 72;
                case 165 -> 40;
                case 166 -> 8;
                case 167 -> 111;
                case 168 -> 81;
                case 169 -> 84;
                case 170 -> 179;
                case 171 -> 158;
                case 172 -> 97;
                case 173 -> 177;
                case 174 -> 27;
                case 175 -> 201;
                case 176 -> 114;
                case 177 -> 24;
                case 178 -> 12;
                case 179 -> 248;
                case 180 -> 226;
                case 181 -> 232;
                case 182 -> 216;
                case 183 -> 247;
                case 184 -> 202;
                case 185 -> 80;
                case 186 -> 22;
                case 187 -> 184;
                case 188 -> 14;
                case 189 -> 63;
                case 190 -> 23;
                case 191 -> 44;
                case 192 -> 109;
                case 193 -> 74;
                case 194 -> 71;
                case 195 -> 45;
                case 196 -> 139;
                case 197 -> 18;
                case 198 -> 162;
                case 199 -> 154;
                case 200 -> 2;
                case 201 -> 50;
                case 202 -> 124;
                case 203 -> 164;
                case 204 -> 13;
                case 205 -> 157;
                case 206 -> 142;
                case 207 -> 136;
                case 208 -> 163;
                case 209 -> 19;
                case 210 -> 155;
                case 211 -> 132;
                case 212 -> 182;
                case 213 -> 78;
                case 214 -> 173;
                case 215 -> 187;
                case 216 -> 39;
                case 217 -> 83;
                case 218 -> 30;
                case 219 -> 146;
                case 220 -> 108;
                case 221 -> 243;
                case 222 -> 90;
                case 223 -> 32;
                case 224 -> 180;
                case 225 -> 126;
                case 226 -> 214;
                case 227 -> 197;
                case 228 -> 117;
                case 229 -> 20;
                case 230 -> 68;
                case 231 -> 0;
                case 232 -> 3;
                case 233 -> 188;
                case 234 -> 161;
                case 235 -> 48;
                case 236 -> 99;
                case 237 -> 25;
                case 238 -> 122;
                case 239 -> 125;
                case 240 -> 16;
                case 241 -> 175;
                case 242 -> 105;
                case 243 -> 224;
                case 244 -> 254;
                case 245 -> 217;
                case 246 -> 199;
                case 247 -> 76;
                case 248 -> 4;
                case 249 -> 100;
                case 250 -> 55;
                case 251 -> 95;
                case 252 -> 150;
                case 253 -> 121;
                case 254 -> 96;
                default -> 38;
            };
            int lowByte = (seed ^ key) & 0xFF;
            int evenKey = (lowByte - shift + 256) % 256;
            int highByte = ((seed ^ key) >>> 8) & 0xFF;
            int oddKey = (highByte - shift + 256) % 256;
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    char ch = chars[i];
                    chars[i] = (char) (ch ^ evenKey);
                    evenKey = ((chars[i] & 255) ^ ((evenKey << 5) | (evenKey >>> 3))) & 255;
                } else {
                    char ch = chars[i];
                    chars[i] = (char) (ch ^ oddKey);
                    oddKey = ((chars[i] & 255) ^ ((oddKey << 5) | (oddKey >>> 3))) & 255;
                }
            }
            decodedCache[slot] = new String(chars).intern();
        }
        return decodedCache[slot];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    // Splits the packed data into length-prefixed chunks and unmasks each into the string table.
    static {
        String[] strings = new String[14];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\u0002';
        int pos = -1;
        if (dataLength == 0) {
            encodedStrings = strings;
            decodedCache = new String[14];
        } else
        outer:
        while (true) {
            int xorKey = 110;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 75;
                            break;
                        case 1:
                            mask = 49;
                            break;
                        case 2:
                            mask = 28;
                            break;
                        case 3:
                            mask = 71;
                            break;
                        case 4:
                            mask = 58;
                            break;
                        case 5:
                            mask = 114;
                            break;
                        default:
                            mask = 67;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                    index++;
                } while (index < chars.length);
                String decoded = new String(chars).intern();
                switch (phase) {
                    case 0:
                        strings[count++] = decoded;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        encodedStrings = strings;
                        decodedCache = new String[14];
                        break outer;
                    default:
                        strings[count++] = decoded;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "";
                        dataLength = ""
                                .length();
                        chunkLength = '\u0013';
                        pos = -1;
                        break;
                }
                xorKey = 93;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
    }
}
