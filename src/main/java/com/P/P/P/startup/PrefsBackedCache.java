package com.P.P.P.startup;

import com.app.client.licensing.CacheApi;
import com.app.client.licensing.LicenseContext;
import com.app.licensing.client.LicenseException;
import com.product.plugin.core.MessageFormatter;
import com.app.platform.license.Node;
import com.P.P.P.swingui.ConfigEntry;
import com.app.common.model.AssetItem;
import com.app.util.common.HashUtil;
import com.intellij.ide.Prefs;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PrefsBackedCache extends AbstractCache<CacheRequest> implements CacheApi {
    private final CacheListener delegate;
    @NotNull
    private final LicenseClient loader;
    static final Logger LOG;
    static final long defaultRefreshDelay;
    static final long staleThreshold;
    final CacheHost host;
    final long keyHash;
    private volatile List<CacheEntry> items;
    private final AtomicBoolean firstRun = new AtomicBoolean(true);
    final AtomicBoolean refreshing = new AtomicBoolean(false);
    final AtomicReference<CacheEntry> current = new AtomicReference<>(null);
    volatile boolean loaded;
    volatile long lastUpdated;
    private volatile ScheduledFuture<?> refreshTask;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Builds the encoded string table, then the logger and the default delays.
    static {
        try {
            long seed = 82249814250159L;
            String[] table = new String[28];
            int count = 0;
            String data = "";
            int dataLength = "".length();
            int chunkLength = '7';
            int position = -1;
            int xorKey = 109;
            boolean secondPart = false;
            while (dataLength > 0) {
                position++;
                char[] chars = data.substring(position, position + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 28;
                            break;
                        case 1:
                            mask = 124;
                            break;
                        case 2:
                            mask = 106;
                            break;
                        case 3:
                            mask = 111;
                            break;
                        case 4:
                            mask = 25;
                            break;
                        case 5:
                            mask = 122;
                            break;
                        default:
                            mask = 124;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                    index++;
                } while (index < chars.length);
                table[count++] = new String(chars).intern();
                if ((position += chunkLength) < dataLength) {
                    chunkLength = data.charAt(position);
                    continue;
                }
                if (secondPart) {
                    break;
                }
                data = "";
                dataLength = "".length();
                chunkLength = '\u0006';
                position = -1;
                xorKey = 5;
                secondPart = true;
            }
            encryptedStrings = table;
            decryptedStrings = new String[28];
            LOG = Logger.getInstance(lookupString(-1190508810 - 31896, -1190508810 + -(char) -20410, (int) seed));
            TimeUnit hours = TimeUnit.HOURS;
            Object[] hourArgs = ReflectionHelper.args(1L);
            Method hourMethod = ReflectionHelper.resolve(1341691439968049884L, seed);
            long hourValue;
            try {
                hourValue = (Long) hourMethod.invoke(hours, hourArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            defaultRefreshDelay = hourValue;
            TimeUnit days = TimeUnit.DAYS;
            Object[] dayArgs = ReflectionHelper.args(2L);
            Method dayMethod = ReflectionHelper.resolve(1341691439968049884L, seed);
            long dayValue;
            try {
                dayValue = (Long) dayMethod.invoke(days, dayArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            staleThreshold = dayValue;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public PrefsBackedCache(@NotNull Node node, CacheHost host) {
        super(node);
        long seed = 95484377534680L;
        long hashKey = seed ^ 0x3221effc0808L;
        try {
            Object[] args = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.resolve(-8027302422450077075L, seed);
            List list;
            try {
                list = (List) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.items = list;
            this.loaded = false;
            this.lastUpdated = -1L;
            this.host = host;
            this.keyHash = HashUtil.hash(hashKey, node.getStartDate());
            this.delegate = node.getListener();
            this.loader = new LicenseClient(host, node);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @NotNull
    final String getStoreKey() {
        return this.node.getContext().getCode();
    }

    @Override
    public void onEvent(AssetItem evt) throws LoadException {
        this.delegate.onEvent(evt);
    }

    @Override
    public void load(CacheRequest request) throws LicenseException {
        AssetItem result = null;

        try {
            result = this.doLoad(request);
        } finally {
            this.setCurrent(result);
        }

    }

    @Nullable
    private AssetItem doLoad(@NotNull CacheRequest request) throws LicenseException {
        try {
            long seed = 58413472033714L;
            boolean enabled = Guards.enabled();
            Object[] resetArgs = ReflectionHelper.noArgs();
            Method resetMethod = ReflectionHelper.resolve(3166920102794541319L, seed);
            List reset;
            try {
                reset = (List) resetMethod.invoke(null, resetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.items = reset;
            this.host.getMonitor().check();
            LicenseResponse resp = this.loader.load(request);
            List candidates = resp.getEntries();
            Object[] checkArgs = ReflectionHelper.noArgs();
            Method checkMethod = ReflectionHelper.resolve(3162301691176867070L, seed);
            int flag;
            try {
                flag = ((Boolean) checkMethod.invoke(candidates, checkArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (enabled) {
                if (flag != 0) {
                    String msgKey;
                    switch (RequestSwitchMap.BY_ORDINAL[request.getType().ordinal()]) {
                        case 1:
                            msgKey = lookupString(-1916767680 - 32495, -1916767680 + -(char) -8304, (int) seed);
                            break;
                        case 2:
                            msgKey = lookupString(-1916767680 - 32496, -1916767680 + -(char) -32231, (int) seed);
                            break;
                        case 3:
                            msgKey = lookupString(-1916767680 - 32493, -1916767680 + -(char) -6078, (int) seed);
                            break;
                        default:
                            throw new IncompatibleClassChangeError();
                    }

                    throw new LicenseException(MessageFormatter.format(lookupString(-1916767680 - 32494, -1916767680 + -(char) -16239, (int) seed)), MessageFormatter.format(msgKey, request.getTarget().getDisplayName()));
                }

                Object[] copyArgs = ReflectionHelper.args(candidates);
                Method copyMethod = ReflectionHelper.resolve(3165480961384139351L, seed);
                List copy;
                try {
                    copy = (List) copyMethod.invoke(null, copyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                this.items = copy;
                this.saveRefreshTime(resp.getRefreshTime());
                this.saveTimes(resp.getTtl(), resp.getExpiry());
                Object[] sizeArgs = ReflectionHelper.noArgs();
                Method sizeMethod = ReflectionHelper.resolve(3162425578156799720L, seed);
                try {
                    flag = (Integer) sizeMethod.invoke(candidates, sizeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            if (flag != 1) {
                return null;
            }
            Object[] firstArgs = ReflectionHelper.args(0);
            Method firstMethod = ReflectionHelper.resolve(3162647539995419648L, seed);
            Object first;
            try {
                first = firstMethod.invoke(candidates, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (AssetItem) first;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static CacheEntry createEntry(String entryFor, String id, LicenseContext validThru, Date expires, Date failsAfter, EncodedAsset msg) throws LicenseException, com.jetbrains.w.P.B {
        return LicenseClient.parseEntry(entryFor, id, validThru.getCode(), expires, failsAfter, msg);
    }

    @Override
    public void refresh() {
        try {
            long seed = 59823015415832L;
            long hostKey = seed ^ 0x5672590e0b1fL;
            boolean enabled = Guards.enabled();
            AssetItem adopted = this.delegate.getPending();
            if (enabled) {
                if (adopted != null && !(adopted instanceof CacheEntry)) {
                    return;
                }
                if (this.host.isAllowed(hostKey) && !this.host.getAccountService().isSignedIn()) {
                    return;
                }
            } else if (!(adopted instanceof CacheEntry)) {
                return;
            }

            CacheEntry entry = (CacheEntry) adopted;
            if (enabled && entry == null) {
                entry = loadFromPrefs(this.node.getContext(), this.node.getStartDate(), this.node.getEndDate());
            }

            if (enabled) {
                Object[] runArgs = ReflectionHelper.args(false);
                Method runMethod = ReflectionHelper.resolve(5776796039837584263L, seed);
                boolean wasFirstRun;
                try {
                    wasFirstRun = (Boolean) runMethod.invoke(this.firstRun, runArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (wasFirstRun) {
                    ConfigEntry account = this.host.getAccountService().getAccount();
                    String accountId = account.getId();
                    boolean ownerMatches = false;
                    if (entry != null && !entry.isExpired(false)) {
                        Object[] ownerArgs = ReflectionHelper.args(entry.getOwnerId(), accountId);
                        Method ownerMethod = ReflectionHelper.resolve(5790086245933359614L, seed);
                        try {
                            ownerMatches = (Boolean) ownerMethod.invoke(null, ownerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    if (!ownerMatches) {
                        try {
                            String name = entry instanceof KeyedEntry ? (String) ((KeyedEntry) entry).getParsed().validate(new StringTransform()) : null;
                            String key = name != null ? name.trim() : null;
                            Predicate<CacheEntry> byKey;
                            if (key == null || key.isEmpty()) {
                                byKey = candidate -> true;
                            } else {
                                byKey = candidate -> {
                                    boolean active = Guards.enabled();
                                    boolean keyed = candidate instanceof KeyedEntry;
                                    if (!active) {
                                        return keyed;
                                    }
                                    if (!keyed) {
                                        return true;
                                    }
                                    return key.equalsIgnoreCase(String.valueOf(((KeyedEntry) candidate).getParsed().validate(new StringTransform())).trim());
                                };
                            }

                            List<CacheEntry> available;
                            if (accountId == null) {
                                Object[] listArgs = ReflectionHelper.noArgs();
                                Method listMethod = ReflectionHelper.resolve(5789705272822448813L, seed);
                                try {
                                    available = (List<CacheEntry>) listMethod.invoke(null, listArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } else {
                                LicenseClient entryLoader = this.loader;
                                String credentials = account.getCredentials();
                                LoadMode mode = LoadMode.STANDARD;
                                Object[] listArgs = ReflectionHelper.noArgs();
                                Method listMethod = ReflectionHelper.resolve(5789705272822448813L, seed);
                                List<String> initial;
                                try {
                                    initial = (List<String>) listMethod.invoke(null, listArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                available = entryLoader.fetch(credentials, accountId, mode, initial).getEntries();
                            }

                            Predicate<CacheEntry> filter;
                            if (entry != null && !entry.isExpired(true)) {
                                filter = candidate -> {
                                    try {
                                        long lambdaSeed = 69850030012945L;
                                        boolean disabled = Guards.disabled();
                                        boolean expired = candidate.isExpired(false);
                                        if (disabled) {
                                            return expired;
                                        }
                                        if (expired) {
                                            return false;
                                        }
                                        Object[] testArgs = ReflectionHelper.args(candidate);
                                        Method testMethod = ReflectionHelper.resolve(-420970751017810184L, lambdaSeed);
                                        try {
                                            return (Boolean) testMethod.invoke(byKey, testArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    } catch (Throwable t) {
                                        throw sneakyThrow(t);
                                    }
                                };
                            } else {
                                filter = byKey;
                            }

                            Object[] filterArgs = ReflectionHelper.args(filter);
                            Method filterMethod = ReflectionHelper.resolve(5783835016762356024L, seed);
                            try {
                                filterMethod.invoke(null, filterArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            List<CacheEntry> matching = ContainerUtil.filter(available, candidate -> filter.test(candidate));
                            Object[] sizeArgs = ReflectionHelper.noArgs();
                            Method sizeMethod = ReflectionHelper.resolve(5785210197910768962L, seed);
                            int size;
                            try {
                                size = (Integer) sizeMethod.invoke(matching, sizeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            CacheEntry found = null;
                            if (size == 1) {
                                Object[] getArgs = ReflectionHelper.args(0);
                                Method getMethod = ReflectionHelper.resolve(5785428316272320426L, seed);
                                try {
                                    found = (CacheEntry) getMethod.invoke(matching, getArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            if (found != null) {
                                entry = found;
                                this.onEvent(found);
                            }
                        } catch (Throwable e) {
                            LOG.info(e.getMessage());
                        }
                    }
                }
            }

            this.setCurrent(entry);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void invalidate() {
        try {
            long seed = 29046353316206L;
            Object[] args = ReflectionHelper.args(false);
            Method method = ReflectionHelper.resolve(5286534433282694041L, seed);
            try {
                method.invoke(this.firstRun, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            clearPrefs(this.node.getContext());
            this.setCurrent(null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Nullable
    public static CacheEntry loadFromPrefs(LicenseContext key, Date now, Date validThru) {
        long seed = 107085415638605L;
        boolean enabled = Guards.enabled();
        try {
            byte[] bytes = Prefs.getByteArray(prefixFor(key), (byte[]) null);
            if (bytes == null) {
                return null;
            }

            Properties loaded = new Properties();
            Object[] loadArgs = ReflectionHelper.args(new InflaterInputStream(new ByteArrayInputStream(bytes)));
            Method loadMethod = ReflectionHelper.resolve(-1868501184450720737L, seed);
            try {
                loadMethod.invoke(loaded, loadArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArgs = ReflectionHelper.args(lookupString(1003996200 - (char) -31362, 1003996200 - 18574, (int) seed), null);
            Method firstMethod = ReflectionHelper.resolve(-1868510222246226544L, seed);
            String first;
            try {
                first = (String) firstMethod.invoke(loaded, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String second;
            if (enabled) {
                if (first == null) {
                    Logger logger = LOG;
                    String code = key.getCode();
                    logger.info(lookupString(1003996200 - (char) -31363, 1003996200 - 30503, (int) seed) + code
                            + lookupString(1003996200 - (char) -31360, 1003996200 - (char) -26668, (int) seed));
                    return null;
                }

                Object[] secondArgs = ReflectionHelper.args(lookupString(1003996200 - (char) -31361, -1003996200 - -(char) -24565, (int) seed), null);
                Method secondMethod = ReflectionHelper.resolve(-1868510222246226544L, seed);
                try {
                    second = (String) secondMethod.invoke(loaded, secondArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                second = first;
            }

            String third;
            if (enabled) {
                if (second == null) {
                    Logger logger = LOG;
                    String code = key.getCode();
                    logger.info(lookupString(1003996200 - (char) -31358, -1003996200 - -(char) -27806, (int) seed) + code
                            + lookupString(1003996200 - (char) -31359, 1003996200 - (char) -31255, (int) seed));
                    return null;
                }

                Object[] thirdArgs = ReflectionHelper.args(lookupString(1003996200 - (char) -31356, 1003996200 - (char) -28162, (int) seed), null);
                Method thirdMethod = ReflectionHelper.resolve(-1868510222246226544L, seed);
                try {
                    third = (String) thirdMethod.invoke(loaded, thirdArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                third = second;
            }

            return createEntry(third, first, key, now, validThru, new EncodedAsset(second));
        } catch (Throwable e) {
            Logger logger = LOG;
            String code = key.getCode();
            String message = e.getMessage();
            logger.info(lookupString(1003996200 - (char) -31357, 1003996200 - (char) -32075, (int) seed) + code
                    + lookupString(1003996200 - (char) -31354, -1003996200 - -(char) -28466, (int) seed) + message);
            return null;
        }
    }

    synchronized final long getLastRefreshTime() {
        return Prefs.getLong(timestampKey(this.node.getContext()), 0L);
    }

    private synchronized long getTtl() {
        return Prefs.getLong(ttlKey(this.node.getContext()), defaultRefreshDelay);
    }

    final synchronized long getLastSaved() {
        return Prefs.getLong(expiryKey(this.node.getContext()), -1L);
    }

    final synchronized void saveTimes(long ttl, long expiry) {
        boolean disabled = Guards.disabled();
        String key = ttlKey(this.node.getContext());
        if (!disabled) {
            Prefs.putLong(key, ttl);
            if (expiry > 0L) {
                Prefs.putLong(expiryKey(this.node.getContext()), expiry);
                return;
            }

            key = expiryKey(this.node.getContext());
        }

        Prefs.remove(key);
    }

    private synchronized void saveRefreshTime(long time) {
        Prefs.putLong(timestampKey(this.node.getContext()), time);
    }

    private void clearPrefs(LicenseContext context) {
        Prefs.remove(timestampKey(context));
        Prefs.remove(prefixFor(context));
        Prefs.remove(ttlKey(context));
        this.delegate.clear();
    }

    private static String prefixFor(LicenseContext context) {
        long seed = 33064815783817L;
        String code = context.getCode();
        return lookupString(2137489560 - (char) -14031, 2137489560 - (char) -31449, (int) seed) + code;
    }

    private static String timestampKey(LicenseContext context) {
        return prefixFor(context) + lookupString(-394389630 - -(char) -18681, -394389630 - -(char) -11183, (int) 87798115800676L);
    }

    private static String ttlKey(LicenseContext context) {
        return prefixFor(context) + lookupString(-1016316780 - -27663, -1016316780 - -(char) -25495, (int) 46219159367759L);
    }

    private static String expiryKey(LicenseContext context) {
        return prefixFor(context) + lookupString(-1966312140 - 2234, 1966312140 + 22513, (int) 111387648177289L);
    }

    public CacheEntry peekEntry() {
        try {
            long seed = 78179618043508L;
            Object[] args = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.resolve(-5322006634593162643L, seed);
            Object value;
            try {
                value = method.invoke(this.current, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (CacheEntry) value;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void setCurrent(AssetItem item) {
        try {
            long seed = 91662093500859L;
            boolean disabled = Guards.disabled();
            if (!disabled) {
                Object[] args = ReflectionHelper.args((CacheEntry) item);
                Method method = ReflectionHelper.resolve(-4474801510723186183L, seed);
                try {
                    method.invoke(this.current, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (item != null) {
                    return;
                }
            }

            this.cancelTask();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public List<CacheEntry> getItems() {
        return items;
    }

    @Override
    public void stop() {
        this.cancelTask();
    }

    final void cancelTask() {
        try {
            long seed = 96157200270831L;
            boolean disabled = Guards.disabled();
            ScheduledFuture<?> task = this.refreshTask;
            if (!disabled) {
                if (task == null) {
                    return;
                }
                this.refreshTask = null;
            }

            Object[] args = ReflectionHelper.args(true);
            Method method = ReflectionHelper.resolve(-4189339545540360111L, seed);
            try {
                method.invoke(task, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void setActive(boolean useActiveCheck) {
        boolean enabled = Guards.enabled();
        if (enabled && useActiveCheck) {
            this.scheduleTask(1L, this.getTtl());
            return;
        }

        this.scheduleNext(this.getTtl());
    }

    private void scheduleNext(long ttl) {
        try {
            long seed = 44890876271075L;
            boolean enabled = Guards.enabled();
            if (enabled && this.loaded) {
                long checkTtl = ttl <= 0L ? defaultRefreshDelay : ttl;
                this.scheduleTask(checkTtl, ttl);
                return;
            }

            TimeUnit unit = TimeUnit.MINUTES;
            Object[] args = ReflectionHelper.args(5L);
            Method method = ReflectionHelper.resolve(-2750917223559753328L, seed);
            long delay;
            try {
                delay = (Long) method.invoke(unit, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            try {
                delay = Math.min(Long.parseLong(System.getProperty(lookupString(121895100 + 2133, -121895100 - 23781, (int) seed))), delay);
            } catch (Throwable e) {
                // a missing or malformed property keeps the default delay
            }

            this.scheduleTask(delay, ttl);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private void scheduleTask(long initialDelay, long nextTtl) {
        try {
            long seed = 22143932318103L;
            boolean disabled = Guards.disabled();
            this.cancelTask();
            ScheduledExecutorService exec = AppExecutorUtil.getAppScheduledExecutorService();
            Runnable job = () -> {
                long jobSeed = 114553089629615L;
                boolean active = Guards.enabled();
                try {
                    CacheEntry entry = peekEntry();
                    if (entry != null) {
                        Application application = ApplicationManager.getApplication();
                        if (!active || application != null) {
                            Object[] jobArgs = ReflectionHelper.args((Runnable) () -> new RefreshJob(this, entry, nextTtl).execute());
                            Method jobMethod = ReflectionHelper.resolve(2160307948446873414L, jobSeed);
                            try {
                                jobMethod.invoke(application, jobArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (active) {
                                return;
                            }
                        }

                        scheduleNext(nextTtl);
                    }
                } catch (Throwable e) {
                    // errors in a scheduled run are ignored
                }
            };
            long period = nextTtl;
            if (!disabled) {
                period = period <= 0L ? defaultRefreshDelay : nextTtl;
            }

            Object[] args = ReflectionHelper.args(job, initialDelay, period, TimeUnit.MILLISECONDS);
            Method method = ReflectionHelper.resolve(4740706602738651711L, seed);
            ScheduledFuture<?> task;
            try {
                task = (ScheduledFuture<?>) method.invoke(exec, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.refreshTask = task;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public AssetItem getCurrent() {
        return this.peekEntry();
    }

    // Rethrows any throwable without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    // Decodes and caches an entry of the string table.
    private static String lookupString(int index, int mask, int seed) {
        int slot = (index ^ seed ^ 0xffffd8e3) & 0xffff;
        if (encryptedStrings[slot] == null) return "";
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int key;
            switch (chars[0] & 0xff) {
                case 0:
                    key = 212;
                    break;
                case 1:
                    key = 183;
                    break;
                case 2:
                    key = 193;
                    break;
                case 3:
                    key = 92;
                    break;
                case 4:
                    key = 139;
                    break;
                case 5:
                    key = 129;
                    break;
                case 6:
                    key = 94;
                    break;
                case 7:
                    key = 203;
                    break;
                case 8:
                    key = 43;
                    break;
                case 9:
                    key = 58;
                    break;
                case 10:
                    key = 206;
                    break;
                case 11:
                    key = 160;
                    break;
                case 12:
                    key = 227;
                    break;
                case 13:
                    key = 69;
                    break;
                case 14:
                    key = 219;
                    break;
                case 15:
                    key = 111;
                    break;
                case 16:
                    key = 98;
                    break;
                case 17:
                    key = 4;
                    break;
                case 18:
                    key = 154;
                    break;
                case 19:
                    key = 20;
                    break;
                case 20:
                    key = 35;
                    break;
                case 21:
                    key = 26;
                    break;
                case 22:
                    key = 241;
                    break;
                case 23:
                    key = 192;
                    break;
                case 24:
                    key = 3;
                    break;
                case 25:
                    key = 68;
                    break;
                case 26:
                    key = 232;
                    break;
                case 27:
                    key = 140;
                    break;
                case 28:
                    key = 77;
                    break;
                case 29:
                    key = 16;
                    break;
                case 30:
                    key = 208;
                    break;
                case 31:
                    key = 177;
                    break;
                case 32:
                    key = 233;
                    break;
                case 33:
                    key = 171;
                    break;
                case 34:
                    key = 52;
                    break;
                case 35:
                    key = 65;
                    break;
                case 36:
                    key = 204;
                    break;
                case 37:
                    key = 155;
                    break;
                case 38:
                    key = 67;
                    break;
                case 39:
                    key = 137;
                    break;
                case 40:
                    key = 253;
                    break;
                case 41:
                    key = 237;
                    break;
                case 42:
                    key = 85;
                    break;
                case 43:
                    key = 110;
                    break;
                case 44:
                    key = 83;
                    break;
                case 45:
                    key = 91;
                    break;
                case 46:
                    key = 210;
                    break;
                case 47:
                    key = 130;
                    break;
                case 48:
                    key = 9;
                    break;
                case 49:
                    key = 46;
                    break;
                case 50:
                    key = 106;
                    break;
                case 51:
                    key = 57;
                    break;
                case 52:
                    key = 195;
                    break;
                case 53:
                    key = 30;
                    break;
                case 54:
                    key = 96;
                    break;
                case 55:
                    key = 55;
                    break;
                case 56:
                    key = 123;
                    break;
                case 57:
                    key = 10;
                    break;
                case 58:
                    key = 49;
                    break;
                case 59:
                    key = 211;
                    break;
                case 60:
                    key = 78;
                    break;
                case 61:
                    key = 88;
                    break;
                case 62:
                    key = 71;
                    break;
                case 63:
                    key = 89;
                    break;
                case 64:
                    key = 145;
                    break;
                case 65:
                    key = 201;
                    break;
                case 66:
                    key = 149;
                    break;
                case 67:
                    key = 224;
                    break;
                case 68:
                    key = 218;
                    break;
                case 69:
                    key = 74;
                    break;
                case 70:
                    key = 12;
                    break;
                case 71:
                    key = 100;
                    break;
                case 72:
                    key = 239;
                    break;
                case 73:
                    key = 8;
                    break;
                case 74:
                    key = 220;
                    break;
                case 75:
                    key = 28;
                    break;
                case 76:
                    key = 176;
                    break;
                case 77:
                    key = 11;
                    break;
                case 78:
                    key = 226;
                    break;
                case 79:
                    key = 185;
                    break;
                case 80:
                    key = 165;
                    break;
                case 81:
                    key = 21;
                    break;
                case 82:
                    key = 101;
                    break;
                case 83:
                    key = 127;
                    break;
                case 84:
                    key = 75;
                    break;
                case 85:
                    key = 24;
                    break;
                case 86:
                    key = 228;
                    break;
                case 87:
                    key = 205;
                    break;
                case 88:
                    key = 215;
                    break;
                case 89:
                    key = 34;
                    break;
                case 90:
                    key = 22;
                    break;
                case 91:
                    key = 231;
                    break;
                case 92:
                    key = 19;
                    break;
                case 93:
                    key = 113;
                    break;
                case 94:
                    key = 150;
                    break;
                case 95:
                    key = 45;
                    break;
                case 96:
                    key = 14;
                    break;
                case 97:
                    key = 190;
                    break;
                case 98:
                    key = 180;
                    break;
                case 99:
                    key = 64;
                    break;
                case 100:
                    key = 131;
                    break;
                case 101:
                    key = 135;
                    break;
                case 102:
                    key = 198;
                    break;
                case 103:
                    key = 236;
                    break;
                case 104:
                    key = 207;
                    break;
                case 105:
                    key = 166;
                    break;
                case 106:
                    key = 39;
                    break;
                case 107:
                    key = 18;
                    break;
                case 108:
                    key = 31;
                    break;
                case 109:
                    key = 5;
                    break;
                case 110:
                    key = 151;
                    break;
                case 111:
                    key = 157;
                    break;
                case 112:
                    key = 175;
                    break;
                case 113:
                    key = 62;
                    break;
                case 114:
                    key = 128;
                    break;
                case 115:
                    key = 108;
                    break;
                case 116:
                    key = 63;
                    break;
                case 117:
                    key = 242;
                    break;
                case 118:
                    key = 47;
                    break;
                case 119:
                    key = 255;
                    break;
                case 120:
                    key = 102;
                    break;
                case 121:
                    key = 225;
                    break;
                case 122:
                    key = 50;
                    break;
                case 123:
                    key = 146;
                    break;
                case 124:
                    key = 213;
                    break;
                case 125:
                    key = 103;
                    break;
                case 126:
                    key = 186;
                    break;
                case 127:
                    key = 252;
                    break;
                case 128:
                    key = 29;
                    break;
                case 129:
                    key = 202;
                    break;
                case 130:
                    key = 174;
                    break;
                case 131:
                    key = 81;
                    break;
                case 132:
                    key = 214;
                    break;
                case 133:
                    key = 240;
                    break;
                case 134:
                    key = 121;
                    break;
                case 135:
                    key = 142;
                    break;
                case 136:
                    key = 76;
                    break;
                case 137:
                    key = 99;
                    break;
                case 138:
                    key = 217;
                    break;
                case 139:
                    key = 37;
                    break;
                case 140:
                    key = 13;
                    break;
                case 141:
                    key = 87;
                    break;
                case 142:
                    key = 170;
                    break;
                case 143:
                    key = 194;
                    break;
                case 144:
                    key = 133;
                    break;
                case 145:
                    key = 163;
                    break;
                case 146:
                    key = 156;
                    break;
                case 147:
                    key = 158;
                    break;
                case 148:
                    key = 169;
                    break;
                case 149:
                    key = 234;
                    break;
                case 150:
                    key = 238;
                    break;
                case 151:
                    key = 117;
                    break;
                case 152:
                    key = 36;
                    break;
                case 153:
                    key = 179;
                    break;
                case 154:
                    key = 2;
                    break;
                case 155:
                    key = 95;
                    break;
                case 156:
                    key = 209;
                    break;
                case 157:
                    key = 6;
                    break;
                case 158:
                    key = 181;
                    break;
                case 159:
                    key = 141;
                    break;
                case 160:
                    key = 167;
                    break;
                case 161:
                    key = 40;
                    break;
                case 162:
                    key = 27;
                    break;
                case 163:
                    key = 48;
                    break;
                case 164:
                    key = 168;
                    break;
                case 165:
                    key = 251;
                    break;
                case 166:
                    key = 132;
                    break;
                case 167:
                    key = 32;
                    break;
                case 168:
                    key = 122;
                    break;
                case 169:
                    key = 44;
                    break;
                case 170:
                    key = 136;
                    break;
                case 171:
                    key = 7;
                    break;
                case 172:
                    key = 244;
                    break;
                case 173:
                    key = 59;
                    break;
                case 174:
                    key = 235;
                    break;
                case 175:
                    key = 70;
                    break;
                case 176:
                    key = 221;
                    break;
                case 177:
                    key = 162;
                    break;
                case 178:
                    key = 134;
                    break;
                case 179:
                    key = 17;
                    break;
                case 180:
                    key = 229;
                    break;
                case 181:
                    key = 147;
                    break;
                case 182:
                    key = 189;
                    break;
                case 183:
                    key = 33;
                    break;
                case 184:
                    key = 1;
                    break;
                case 185:
                    key = 126;
                    break;
                case 186:
                    key = 172;
                    break;
                case 187:
                    key = 159;
                    break;
                case 188:
                    key = 105;
                    break;
                case 189:
                    key = 148;
                    break;
                case 190:
                    key = 42;
                    break;
                case 191:
                    key = 199;
                    break;
                case 192:
                    key = 23;
                    break;
                case 193:
                    key = 243;
                    break;
                case 194:
                    key = 245;
                    break;
                case 195:
                    key = 164;
                    break;
                case 196:
                    key = 116;
                    break;
                case 197:
                    key = 125;
                    break;
                case 198:
                    key = 247;
                    break;
                case 199:
                    key = 143;
                    break;
                case 200:
                    key = 53;
                    break;
                case 201:
                    key = 187;
                    break;
                case 202:
                    key = 120;
                    break;
                case 203:
                    key = 115;
                    break;
                case 204:
                    key = 38;
                    break;
                case 205:
                    key = 246;
                    break;
                case 206:
                    key = 161;
                    break;
                case 207:
                    key = 72;
                    break;
                case 208:
                    key = 90;
                    break;
                case 209:
                    key = 138;
                    break;
                case 210:
                    key = 216;
                    break;
                case 211:
                    key = 118;
                    break;
                case 212:
                    key = 51;
                    break;
                case 213:
                    key = 153;
                    break;
                case 214:
                    key = 60;
                    break;
                case 215:
                    key = 182;
                    break;
                case 216:
                    key = 61;
                    break;
                case 217:
                    key = 114;
                    break;
                case 218:
                    key = 56;
                    break;
                case 219:
                    key = 93;
                    break;
                case 220:
                    key = 200;
                    break;
                case 221:
                    key = 191;
                    break;
                case 222:
                    key = 66;
                    break;
                case 223:
                    key = 173;
                    break;
                case 224:
                    key = 84;
                    break;
                case 225:
                    key = 104;
                    break;
                case 226:
                    key = 112;
                    break;
                case 227:
                    key = 97;
                    break;
                case 228:
                    key = 107;
                    break;
                case 229:
                    key = 230;
                    break;
                case 230:
                    key = 25;
                    break;
                case 231:
                    key = 196;
                    break;
                case 232:
                    key = 144;
                    break;
                case 233:
                    key = 184;
                    break;
                case 234:
                    key = 188;
                    break;
                case 235:
                    key = 15;
                    break;
                case 236:
                    key = 79;
                    break;
                case 237:
                    key = 222;
                    break;
                case 238:
                    key = 0;
                    break;
                case 239:
                    key = 124;
                    break;
                case 240:
                    key = 82;
                    break;
                case 241:
                    key = 41;
                    break;
                case 242:
                    key = 119;
                    break;
                case 243:
                    key = 223;
                    break;
                case 244:
                    key = 86;
                    break;
                case 245:
                    key = 73;
                    break;
                case 246:
                    key = 178;
                    break;
                case 247:
                    key = 152;
                    break;
                case 248:
                    key = 109;
                    break;
                case 249:
                    key = 249;
                    break;
                case 250:
                    key = 80;
                    break;
                case 251:
                    key = 197;
                    break;
                case 252:
                    key = 248;
                    break;
                case 253:
                    key = 254;
                    break;
                case 254:
                    key = 250;
                    break;
                default:
                    key = 54;
                    break;
            }

            int mixed = mask ^ seed;
            int evenKey = (mixed & 0xff) - key;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - key;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }
}
