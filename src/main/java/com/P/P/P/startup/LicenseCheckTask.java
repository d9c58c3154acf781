package com.P.P.P.startup;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;
import com.licensing.model.status.LicenseStatus;
import com.licensing.plugin.core.DeferredChain;
import com.licensing.plugin.core.ErrorHandler;
import com.licensing.plugin.ide.ErrorPresenter;
import com.app.client.licensing.LicenseContext;
import com.app.platform.license.Node;
import com.licensing.plugin.core.TaskResource;
import com.product.plugin.core.MessageFormatter;
import com.licensing.plugin.core.build.BuildInfo;
import com.P.P.P.swingui.ErrorDialogPresenter;
import com.licensing.plugin.core.support.LicenseSession;
import com.licensing.plugin.core.task.LicenseSourceKey;
import com.licensing.plugin.core.task.TaskDescriptor;
import com.jetbrains.security.core.Pair;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LicenseCheckTask extends LicenseTaskBase {

    static final String LICENSE_TAG;
    private final BiConsumer<? super Project, Boolean> licenseCallback;
    private final BiConsumer<? super Project, ? super LicensingFacade> facadeCallback;
    private final LicenseContext owner;
    private final int index;
    private final String name;
    private final Collection<TaskDescriptor> tasks;
    private final String key;
    private final Future<? extends Project> projectFuture;
    private final ErrorPresenter errorPresenter;
    @NotNull
    private File dataFile;
    final Date date;
    final String label;
    private volatile boolean active = true;
    private static final String[] encodedStrings;
    private static final String[] decodedCache;

    static {
        long seed = 112454863816202L;
        String[] strings = new String[11];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\u001a';
        int position = -1;
        int xorKey = 79;
        boolean lastPart = false;
        while (dataLength > 0) {
            position++;
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 77;
                        break;
                    case 1:
                        mask = 81;
                        break;
                    case 2:
                        mask = 75;
                        break;
                    case 3:
                        mask = 69;
                        break;
                    case 4:
                        mask = 36;
                        break;
                    case 5:
                        mask = 126;
                        break;
                    default:
                        mask = 20;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += partLength) < dataLength) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            // the second block of strings uses its own key
            data = "";
            dataLength = "".length();
            partLength = '\u0006';
            position = -1;
            xorKey = 9;
            lastPart = true;
        }
        encodedStrings = strings;
        decodedCache = new String[11];
        String version = BuildInfo.version();
        LICENSE_TAG = decodeString(-264892470 - -16555, -264892470 - -23420, (int) seed) + version + "";
    }

    public LicenseCheckTask(LicenseContext owner, Date date, int index, String name, String label, Collection<TaskDescriptor> tasks, TaskStore store,
                            String key, Future<? extends Project> projectFuture,
                            BiConsumer<? super Project, Boolean> licenseCallback, BiConsumer<? super Project, ? super LicensingFacade> facadeCallback,
                            @NotNull File dataFile) {
        super(new TaskIdentity(name, owner), store);
        long seed = 119690525962483L;
        char keyHigh = (char) ((seed ^ 0x385bf259841cL) >>> 48);
        int keyMiddle = (int) ((seed ^ 0x385bf259841cL) << 16 >>> 32);
        int keyLow = (int) ((seed ^ 0x385bf259841cL) << 48 >>> 48);
        boolean assertFlag = Guard.passes();
        if (dataFile == null) throwFormatted(0);
        this.owner = owner;
        this.date = !assertFlag || date != null ? date : new Date();
        this.index = index;
        this.name = name;
        this.label = label;
        this.key = key;
        Collection copiedTasks;
        try {
            // the copy of the task collection is resolved by key at runtime
            copiedTasks = (Collection) ReflectionHelper.method(8116740501117026379L, seed).invoke(null, ReflectionHelper.args(tasks));
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        this.tasks = copiedTasks;
        this.projectFuture = projectFuture;
        this.errorPresenter = new ErrorDialogPresenter(new LicenseSourceKey(keyHigh, keyMiddle, keyLow, owner.getId()));
        this.licenseCallback = licenseCallback;
        this.facadeCallback = facadeCallback;
        this.dataFile = dataFile;
    }

    @Override
    protected boolean isActive() {
        return this.active;
    }

    @Override
    public ErrorPresenter getErrorPresenter() {
        return this.errorPresenter;
    }

    @Override
    protected Node createNode() {
        return new LicenseTaskNode(this, this.owner, this.index, String.valueOf(this.index), this.key, this, this.dataFile);
    }

    @Override
    @NotNull
    protected LicenseSession createSession(LicenseContext oldContext, ErrorHandler handler, @Nullable String newKey) {
        return new TaskLicenseSession(this, this.name, oldContext, handler, newKey);
    }

    @Override
    public void start(@NotNull ErrorHandler handler) {
        try {
            long pollSeed = 108688509425561L;
            boolean assertFlag = Guard.passes();
            if (handler == null) {
                throwFormatted(1);
            }
            this.channel = new TaskChannel(this, this.getParent());
            this.pendingTasks.clear();
            Iterator<TaskDescriptor> iterator = this.tasks.iterator();
            boolean skipHandler = false;
            while (iterator.hasNext()) {
                TaskDescriptor task = iterator.next();
                this.pendingTasks.add(new PendingTask(this, task, this.key, this.dataFile));
                if (!assertFlag) {
                    skipHandler = true;
                    break;
                }
            }
            try {
                if (!skipHandler) {
                    handler.handle();
                }
            } finally {
                List licenses;
                try {
                    // the license list is resolved by key at runtime
                    licenses = (List) ReflectionHelper.method(-2893423158602087124L, pollSeed).invoke(null, ReflectionHelper.noArgs());
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                LicenseState result = this.resolveState(licenses);
                Collection unresolvedTasks = this.collectPendingTasks(true, null);
                this.pending = true;
                LicenseStatus licenseStatus = this.channel.getStatus();
                if (assertFlag && result == LicenseState.ACTIVE && licenseStatus != null) {
                    LicenseScheduler.recordStatus(this.channel.getKey(), licenseStatus, new Date());
                }

                boolean success = result.isValid();
                if (assertFlag && success) {
                    success = unresolvedTasks.isEmpty();
                }
                if (success) {
                    this.finish(ErrorHandler.DEFAULT);
                    CacheRoot.scheduleUpdate(this.projectFuture, application -> {
                        long validityKey = 57103242386166L ^ 0x53f59ae101f1L;
                        boolean checkFlag = Guard.passes();
                        try {
                            if (checkFlag && this.isValidFor(validityKey) && this.getSettings().isEnabled()
                                    && (Boolean) ConsentOptions.getInstance()
                                            .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                            .getSecond()) {
                                application.invokeLater(() -> notifyUser(true), ModalityState.nonModal());
                            }
                        } finally {
                            this.requestLicense();
                        }
                    });
                }
                if (!success || !assertFlag) {
                    LicenseScheduler.schedule(Math.min(Math.max(5000L, this.getRetryDelay()), 900000L), this);
                    CacheRoot.scheduleUpdate(this.projectFuture, application -> {
                        long randomWindowSeed = 13018716615309L;
                        long validityKey = randomWindowSeed ^ 0x6bcddf61e98aL;
                        boolean checkFlag = Guard.passes();
                        if (checkFlag && result == LicenseState.PENDING) {
                            this.applyHandler(application);
                            return;
                        }

                        if (!checkFlag || this.performInit(result, unresolvedTasks)) {
                            this.finish(ErrorHandler.DEFAULT);
                            if (checkFlag) {
                                return;
                            }
                        }

                        LicenseContext selectedContext = null;
                        boolean eligible = result.isValid();
                        if (checkFlag && eligible) {
                            eligible = !(licenseStatus instanceof ExtendedStatus) || ((ExtendedStatus) licenseStatus).isConfirmed();
                        }
                        if (eligible) {
                            Iterator taskIterator = unresolvedTasks.iterator();
                            while (taskIterator.hasNext()) {
                                PendingTask pendingTask = (PendingTask) taskIterator.next();
                                if (!checkFlag) {
                                    return;
                                }
                                if (pendingTask.getStatus() == null) {
                                    selectedContext = pendingTask.getContext();
                                    break;
                                }
                            }
                        }

                        boolean showMessage = result.isValid();
                        if (checkFlag) {
                            showMessage = !showMessage && this.isValidFor(validityKey);
                        }
                        Pair message = showMessage
                                ? new Pair<>(null, MessageFormatter.format(decodeString(670816260 - (char) -3311,
                                        670685190 + (char) -16484, (int) randomWindowSeed), this.name))
                                : null;
                        this.notifyLicense(application, selectedContext, message);
                    });
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    protected final void onDeactivated() {
        this.notifyProject(false);
    }

    @Override
    protected final void onActivated() {
        this.notifyProject(true);
    }

    private void notifyProject(boolean enabled) {
        boolean assertFlag = Guard.bypassed();
        try {
            Project project = this.projectFuture.get(10L, TimeUnit.MILLISECONDS);
            if (assertFlag || project != null) {
                if (!project.isDisposed()) {
                    Application app = ApplicationManager.getApplication();
                    if (assertFlag || app != null) {
                        app.invokeLater(() -> {
                            if (!project.isDisposed()) {
                                this.licenseCallback.accept(project, enabled);
                            }
                        }, ModalityState.nonModal());
                    }
                }
            }
        } catch (Throwable e) {
            // the project is not available yet, so there is nobody to notify
        }
    }

    @Override
    @NotNull
    public Deferred<?> requestLicense() {
        long chainKey = 114371550826572L ^ 0x795c34d451aL;
        char keyHigh = (char) (chainKey >>> 48);
        int keyMiddle = (int) (chainKey << 16 >>> 32);
        int keyLow = (int) (chainKey << 48 >>> 48);
        boolean assertFlag = Guard.bypassed();
        Deferred deferred = super.requestLicense();
        boolean keepDeferred = this.projectFuture.isDone();
        if (!assertFlag) {
            keepDeferred = !keepDeferred || this.projectFuture.isCancelled();
        }
        if (keepDeferred) {
            if (deferred == null) {
                throwFormatted(2);
            }
            return deferred;
        }

        Deferred chained = DeferredChain.attach(keyHigh, GlobalScope.INSTANCE, keyMiddle, keyLow, deferred, result -> {
            boolean resultFlag = Guard.bypassed();
            if (resultFlag) {
                return result;
            }
            if (result instanceof LicensingFacade) {
                try {
                    Project project = this.projectFuture.get();
                    Application application = ApplicationManager.getApplication();
                    application.invokeLater(() -> this.facadeCallback.accept(project, (LicensingFacade) result), ModalityState.any());
                } catch (Throwable e) {
                    // without a project the facade is not passed on
                }
            }
            return result;
        });
        if (chained == null) {
            throwFormatted(3);
        }
        return chained;
    }

    @Override
    protected void shutdown() {
        boolean assertFlag = Guard.passes();
        try {
            this.active = false;
            LicenseEvents.setListener(null);
            SmartList namedTasksSnapshot = new SmartList();
            TaskChannel currentChannel = this.channel;
            if (assertFlag) {
                if (currentChannel != null) {
                    namedTasksSnapshot.add(currentChannel);
                }
                namedTasksSnapshot.addAll(this.pendingTasks);
            }

            Iterator iterator = namedTasksSnapshot.iterator();
            while (iterator.hasNext()) {
                TaskChannel namedTask = (TaskChannel) iterator.next();
                if (!assertFlag) {
                    return;
                }
                Iterator resources = namedTask.getResources().iterator();
                while (resources.hasNext()) {
                    ((TaskResource) resources.next()).dispose();
                }
            }
        } catch (Throwable e) {
            super.shutdown();
            throw e;
        }
        super.shutdown();
    }

    private static void throwFormatted(int code) {
        long formatSeed = 44961347934345L;
        boolean bypass = Guard.bypassed();
        String format;
        switch (code) {
            case 2:
            case 3:
                format = decodeString(1630248660 + (char) -20448, 1630248660 + 28476, (int) formatSeed);
                break;
            default:
                format = decodeString(1630248660 + (char) -20447, -1630248660 + -(char) -31013, (int) formatSeed);
                break;
        }

        int size;
        if (bypass) {
            size = code;
        } else {
            switch (code) {
                case 2:
                case 3:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }

        Object[] args = new Object[size];
        if (!bypass) {
            switch (code) {
                case 1:
                    args[0] = decodeString(1630248660 + (char) -20450, 1630248660 + (char) -18787, (int) formatSeed);
                    break;
                case 2:
                case 3:
                    args[0] = decodeString(1630248660 + (char) -20451, 1630248660 + (char) -9662, (int) formatSeed);
                    break;
                default:
                    args[0] = decodeString(1630248660 + (char) -20449, -1630248660 + -(char) -13372, (int) formatSeed);
                    break;
            }
        }

        switch (code) {
            case 2:
            case 3:
                args[1] = decodeString(1630248660 + (char) -20437, -1630248660 + -(char) -18078, (int) formatSeed);
                break;
            default:
                args[1] = decodeString(1630248660 + (char) -20452, 1630248660 + (char) -30504, (int) formatSeed);
                if (bypass) {
                    args[1] = decodeString(1630248660 + (char) -20437, -1630248660 + -(char) -18078, (int) formatSeed);
                }
                break;
        }

        switch (code) {
            case 1:
                args[2] = decodeString(1630248660 + (char) -20439, 1630248660 + (char) -12926, (int) formatSeed);
                break;
            case 2:
            case 3:
                break;
            default:
                args[2] = decodeString(1630248660 + (char) -20438, 1630248660 + (char) -22307, (int) formatSeed);
                if (bypass) {
                    args[2] = decodeString(1630248660 + (char) -20439, 1630248660 + (char) -12926, (int) formatSeed);
                }
                break;
        }

        String message = String.format(format, args);
        RuntimeException error;
        switch (code) {
            case 2:
            case 3:
                error = new IllegalStateException(message);
                break;
            default:
                error = new IllegalArgumentException(message);
                break;
        }
        throw error;
    }

    private static String decodeString(int id, int seed, int key) {
        int index = (id ^ key ^ 0x567e) & 0xffff;
        if (encodedStrings[index] == null) return "";
        if (decodedCache[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int tableValue;
            switch (chars[0] & 255) {
                case 0:
                    tableValue = 112;
                    break;
                case 1:
                    tableValue = 37;
                    break;
                case 2:
                    tableValue = 50;
                    break;
                case 3:
                    tableValue = 228;
                    break;
                case 4:
                    tableValue = 70;
                    break;
                case 5:
                    tableValue = 195;
                    break;
                case 6:
                    tableValue = 121;
                    break;
                case 7:
                    tableValue = 160;
                    break;
                case 8:
                    tableValue = 11;
                    break;
                case 9:
                    tableValue = 240;
                    break;
                case 10:
                    tableValue = 1;
                    break;
                case 11:
                    tableValue = 85;
                    break;
                case 12:
                    tableValue = 92;
                    break;
                case 13:
                    tableValue = 136;
                    break;
                case 14:
                    tableValue = 79;
                    break;
                case 15:
                    tableValue = 181;
                    break;
                case 16:
                    tableValue = 206;
                    break;
                case 17:
                    tableValue = 191;
                    break;
                case 18:
                    tableValue = 49;
                    break;
                case 19:
                    tableValue = 44;
                    break;
                case 20:
                    tableValue = 152;
                    break;
                case 21:
                    tableValue = 235;
                    break;
                case 22:
                    tableValue = 58;
                    break;
                case 23:
                    tableValue = 26;
                    break;
                case 24:
                    tableValue = 24;
                    break;
                case 25:
                    tableValue = 193;
                    break;
                case 26:
                    tableValue = 144;
                    break;
                case 27:
                    tableValue = 78;
                    break;
                case 28:
                    tableValue = 198;
                    break;
                case 29:
                    tableValue = 183;
                    break;
                case 30:
                    tableValue = 218;
                    break;
                case 31:
                    tableValue = 249;
                    break;
                case 32:
                    tableValue = 67;
                    break;
                case 33:
                    tableValue = 2;
                    break;
                case 34:
                    tableValue = 142;
                    break;
                case 35:
                    tableValue = 132;
                    break;
                case 36:
                    tableValue = 208;
                    break;
                case 37:
                    tableValue = 217;
                    break;
                case 38:
                    tableValue = 164;
                    break;
                case 39:
                    tableValue = 102;
                    break;
                case 40:
                    tableValue = 100;
                    break;
                case 41:
                    tableValue = 214;
                    break;
                case 42:
                    tableValue = 247;
                    break;
                case 43:
                    tableValue = 29;
                    break;
                case 44:
                    tableValue = 72;
                    break;
                case 45:
                    tableValue = 105;
                    break;
                case 46:
                    tableValue = 254;
                    break;
                case 47:
                    tableValue = 127;
                    break;
                case 48:
                    tableValue = 141;
                    break;
                case 49:
                    tableValue = 244;
                    break;
                case 50:
                    tableValue = 81;
                    break;
                case 51:
                    tableValue = 168;
                    break;
                case 52:
                    tableValue = 219;
                    break;
                case 53:
                    tableValue = 63;
                    break;
                case 54:
                    tableValue = 77;
                    break;
                case 55:
                    tableValue = 30;
                    break;
                case 56:
                    tableValue = 238;
                    break;
                case 57:
                    tableValue = 35;
                    break;
                case 58:
                    tableValue = 189;
                    break;
                case 59:
                    tableValue = 130;
                    break;
                case 60:
                    tableValue = 6;
                    break;
                case 61:
                    tableValue = 242;
                    break;
                case 62:
                    tableValue = 161;
                    break;
                case 63:
                    tableValue = 211;
                    break;
                case 64:
                    tableValue = 0;
                    break;
                case 65:
                    tableValue = 196;
                    break;
                case 66:
                    tableValue = 227;
                    break;
                case 67:
                    tableValue = 171;
                    break;
                case 68:
                    tableValue = 170;
                    break;
                case 69:
                    tableValue = 176;
                    break;
                case 70:
                    tableValue = 73;
                    break;
                case 71:
                    tableValue = 123;
                    break;
                case 72:
                    tableValue = 25;
                    break;
                case 73:
                    tableValue = 64;
                    break;
                case 74:
                    tableValue = 84;
                    break;
                case 75:
                    tableValue = 86;
                    break;
                case 76:
                    tableValue = 48;
                    break;
                case 77:
                    tableValue = 119;
                    break;
                case 78:
                    tableValue = 88;
                    break;
                case 79:
                    tableValue = 13;
                    break;
                case 80:
                    tableValue = 12;
                    break;
                case 81:
                    tableValue = 91;
                    break;
                case 82:
                    tableValue = 76;
                    break;
                case 83:
                    tableValue = 33;
                    break;
                case 84:
                    tableValue = 4;
                    break;
                case 85:
                    tableValue = 101;
                    break;
                case 86:
                    tableValue = 135;
                    break;
                case 87:
                    tableValue = 14;
                    break;
                case 88:
                    tableValue = 82;
                    break;
                case 89:
                    tableValue = 237;
                    break;
                case 90:
                    tableValue = 199;
                    break;
                case 91:
                    tableValue = 229;
                    break;
                case 92:
                    tableValue = 95;
                    break;
                case 93:
                    tableValue = 221;
                    break;
                case 94:
                    tableValue = 241;
                    break;
                case 95:
                    tableValue = 20;
                    break;
                case 96:
                    tableValue = 174;
                    break;
                case 97:
                    tableValue = 226;
                    break;
                case 98:
                    tableValue = 133;
                    break;
                case 99:
                    tableValue = 188;
                    break;
                case 100:
                    tableValue = 43;
                    break;
                case 101:
                    tableValue = 248;
                    break;
                case 102:
                    tableValue = 115;
                    break;
                case 103:
                    tableValue = 222;
                    break;
                case 104:
                    tableValue = 173;
                    break;
                case 105:
                    tableValue = 155;
                    break;
                case 106:
                    tableValue = 145;
                    break;
                case 107:
                    tableValue = 165;
                    break;
                case 108:
                    tableValue = 148;
                    break;
                case 109:
                    tableValue = 83;
                    break;
                case 110:
                    tableValue = 65;
                    break;
                case 111:
                    tableValue = 54;
                    break;
                case 112:
                    tableValue = 146;
                    break;
                case 113:
                    tableValue = 251;
                    break;
                case 114:
                    tableValue = 147;
                    break;
                case 115:
                    tableValue = 45;
                    break;
                case 116:
                    tableValue = 75;
                    break;
                case 117:
                    tableValue = 158;
                    break;
                case 118:
                    tableValue = 167;
                    break;
                case 119:
                    tableValue = 94;
                    break;
                case 120:
                    tableValue = 38;
                    break;
                case 121:
                    tableValue = 31;
                    break;
                case 122:
                    tableValue = 108;
                    break;
                case 123:
                    tableValue = 40;
                    break;
                case 124:
                    tableValue = 96;
                    break;
                case 125:
                    tableValue = 46;
                    break;
                case 126:
                    tableValue = 246;
                    break;
                case 127:
                    tableValue = 9;
                    break;
                case 128:
                    tableValue = 66;
                    break;
                case 129:
                    tableValue = 99;
                    break;
                case 130:
                    tableValue = 220;
                    break;
                case 131:
                    tableValue = 187;
                    break;
                case 132:
                    tableValue = 234;
                    break;
                case 133:
                    tableValue = 124;
                    break;
                case 134:
                    tableValue = 61;
                    break;
                case 135:
                    tableValue = 210;
                    break;
                case 136:
                    tableValue = 131;
                    break;
                case 137:
                    tableValue = 205;
                    break;
                case 138:
                    tableValue = 180;
                    break;
                case 139:
                    tableValue = 194;
                    break;
                case 140:
                    tableValue = 122;
                    break;
                case 141:
                    tableValue = 255;
                    break;
                case 142:
                    tableValue = 47;
                    break;
                case 143:
                    tableValue = 250;
                    break;
                case 144:
                    tableValue = 153;
                    break;
                case 145:
                    tableValue = 59;
                    break;
                case 146:
                    tableValue = 103;
                    break;
                case 147:
                    tableValue = 89;
                    break;
                case 148:
                    tableValue = 182;
                    break;
                case 149:
                    tableValue = 197;
                    break;
                case 150:
                    tableValue = 22;
                    break;
                case 151:
                    tableValue = 224;
                    break;
                case 152:
                    tableValue = 5;
                    break;
                case 153:
                    tableValue = 223;
                    break;
                case 154:
                    tableValue = 204;
                    break;
                case 155:
                    tableValue = 41;
                    break;
                case 156:
                    tableValue = 18;
                    break;
                case 157:
                    tableValue = 159;
                    break;
                case 158:
                    tableValue = 116;
                    break;
                case 159:
                    tableValue = 109;
                    break;
                case 160:
                    tableValue = 90;
                    break;
                case 161:
                    tableValue = 98;
                    break;
                case 162:
                    tableValue = 156;
                    break;
                case 163:
                    tableValue = 53;
                    break;
                case 164:
                    tableValue = 114;
                    break;
                case 165:
                    tableValue = 125;
                    break;
                case 166:
                    tableValue = 113;
                    break;
                case 167:
                    tableValue = 120;
                    break;
                case 168:
                    tableValue = 154;
                    break;
                case 169:
                    tableValue = 23;
                    break;
                case 170:
                    tableValue = 17;
                    break;
                case 171:
                    tableValue = 87;
                    break;
                case 172:
                    tableValue = 3;
                    break;
                case 173:
                    tableValue = 185;
                    break;
                case 174:
                    tableValue = 139;
                    break;
                case 175:
                    tableValue = 106;
                    break;
                case 176:
                    tableValue = 192;
                    break;
                case 177:
                    tableValue = 32;
                    break;
                case 178:
                    tableValue = 128;
                    break;
                case 179:
                    tableValue = 27;
                    break;
                case 180:
                    tableValue = 71;
                    break;
                case 181:
                    tableValue = 239;
                    break;
                case 182:
                    tableValue = 21;
                    break;
                case 183:
                    tableValue = 162;
                    break;
                case 184:
                    tableValue = 252;
                    break;
                case 185:
                    tableValue = 163;
                    break;
                case 186:
                    tableValue = 52;
                    break;
                case 187:
                    tableValue = 97;
                    break;
                case 188:
                    tableValue = 157;
                    break;
                case 189:
                    tableValue = 200;
                    break;
                case 190:
                    tableValue = 42;
                    break;
                case 191:
                    tableValue = 209;
                    break;
                case 192:
                    tableValue = 184;
                    break;
                case 193:
                    tableValue = 55;
                    break;
                case 194:
                    tableValue = 117;
                    break;
                case 195:
                    tableValue = 243;
                    break;
                case 196:
                    tableValue = 39;
                    break;
                case 197:
                    tableValue = 190;
                    break;
                case 198:
                    tableValue = 172;
                    break;
                case 199:
                    tableValue = 179;
                    break;
                case 200:
                    tableValue = 149;
                    break;
                case 201:
                    tableValue = 19;
                    break;
                case 202:
                    tableValue = 104;
                    break;
                case 203:
                    tableValue = 74;
                    break;
                case 204:
                    tableValue = 177;
                    break;
                case 205:
                    tableValue = 150;
                    break;
                case 206:
                    tableValue = 215;
                    break;
                case 207:
                    tableValue = 140;
                    break;
                case 208:
                    tableValue = 62;
                    break;
                case 209:
                    tableValue = 169;
                    break;
                case 210:
                    tableValue = 186;
                    break;
                case 211:
                    tableValue = 69;
                    break;
                case 212:
                    tableValue = 225;
                    break;
                case 213:
                    tableValue = 15;
                    break;
                case 214:
                    tableValue = 175;
                    break;
                case 215:
                    tableValue = 68;
                    break;
                case 216:
                    tableValue = 178;
                    break;
                case 217:
                    tableValue = 51;
                    break;
                case 218:
                    tableValue = 56;
                    break;
                case 219:
                    tableValue = 253;
                    break;
                case 220:
                    tableValue = 8;
                    break;
                case 221:
                    tableValue = 60;
                    break;
                case 222:
                    tableValue = 203;
                    break;
                case 223:
                    tableValue = 212;
                    break;
                case 224:
                    tableValue = 207;
                    break;
                case 225:
                    tableValue = 201;
                    break;
                case 226:
                    tableValue = 213;
                    break;
                case 227:
                    tableValue = 107;
                    break;
                case 228:
                    tableValue = 118;
                    break;
                case 229:
                    tableValue = 110;
                    break;
                case 230:
                    tableValue = 166;
                    break;
                case 231:
                    tableValue = 216;
                    break;
                case 232:
                    tableValue = 245;
                    break;
                case 233:
                    tableValue = 57;
                    break;
                case 234:
                    tableValue = 230;
                    break;
                case 235:
                    tableValue = 137;
                    break;
                case 236:
                    tableValue = 16;
                    break;
                case 237:
                    tableValue = 93;
                    break;
                case 238:
                    tableValue = 143;
                    break;
                case 239:
                    tableValue = 36;
                    break;
                case 240:
                    tableValue = 236;
                    break;
                case 241:
                    tableValue = 111;
                    break;
                case 242:
                    tableValue = 233;
                    break;
                case 243:
                    tableValue = 126;
                    break;
                case 244:
                    tableValue = 10;
                    break;
                case 245:
                    tableValue = 202;
                    break;
                case 246:
                    tableValue = 28;
                    break;
                case 247:
                    tableValue = 151;
                    break;
                case 248:
                    tableValue = 231;
                    break;
                case 249:
                    tableValue = 232;
                    break;
                case 250:
                    tableValue = 129;
                    break;
                case 251:
                    tableValue = 34;
                    break;
                case 252:
                    tableValue = 80;
                    break;
                case 253:
                    tableValue = 134;
                    break;
                case 254:
                    tableValue = 7;
                    break;
                default:
                    tableValue = 138;
                    break;
            }

            int mixed = seed ^ key;

            int evenKey;
            for (evenKey = (mixed & 255) - tableValue; evenKey < 0; evenKey += 256) {
            }

            int oddKey;
            for (oddKey = ((mixed & '\uffff') >>> 8) - tableValue; oddKey < 0; oddKey += 256) {
            }

            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
                }
            }

            decodedCache[index] = new String(chars).intern();
        }

        return decodedCache[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
