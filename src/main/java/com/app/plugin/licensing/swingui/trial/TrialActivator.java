/*
 * Builds the actions for a trial-start dialog and runs the trial activation behind them.
 * buildActions wraps an open-page action, a secondary action and a start-trial action into a list
 * through methods resolved by ReflectionHelper. startTrial records the event, fetches a trial
 * session on a background task and applies its license on the Swing event thread, then opens an
 * activation page in the browser. Failures are logged, tracked and passed as messages to the
 * consumers registered through addListener. Messages and the logger name come from a string table
 * unpacked once in the static initializer and decoded lazily by decodeString.
 */
package com.app.plugin.licensing.swingui.trial;

import com.app.platform.license.AppState;
import com.app.plugin.licensing.LicenseEntry;
import com.app.licensing.client.LicenseException;
import com.product.plugin.core.MessageFormatter;
import com.plugin.app.core.ProductContext;
import com.P.P.P.consent.ConsentDialogHost;
import com.P.P.P.consent.ConsentDialogHostImpl;
import com.P.P.P.consent.FeatureFlags;
import com.P.P.P.startup.CacheEntry;
import com.P.P.P.startup.CacheRequest;
import com.P.P.P.startup.LoadMode;
import com.app.plugin.licensing.startup.LicenseRecord;
import com.P.P.P.startup.PrefsBackedCache;
import com.P.P.P.startup.ProductKind;
import com.P.P.P.startup.ReflectionHelper;
import com.app.plugin.licensing.stats.DialogKind;
import com.app.plugin.licensing.stats.FailureReason;
import com.app.plugin.licensing.stats.LinkKind;
import com.app.plugin.licensing.stats.UsageTracker;
import com.P.P.P.swingui.ConfigEntry;
import com.P.P.P.swingui.LicenseModel;
import com.P.P.P.swingui.LicenseFlow;
import com.app.common.model.AssetItem;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrialActivator {
  /**
   * Named from a decoded table entry in the static initializer, so the table fields must be
   * assigned before this one is.
   */
  private static final Logger LOG;

  /**
   * Failure-message consumers; notifyListeners hands each one the text of a failed start.
   */
  private final List<Consumer<String>> listeners;

  @NotNull
  private final LicenseModel context;

  @NotNull
  private final ConsentDialogHost account;

  @NotNull
  final UsageTracker tracker;

  /**
   * Run only after a license has been applied in startTrial's success callback, before the
   * activation page opens.
   */
  @NotNull
  final Runnable onComplete;

  @Nullable
  Subscription result;

  /**
   * Filled by the static initializer with 20 slots; decodeString reads it by a 16-bit index and
   * returns an empty string for any slot that is absent or empty.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Cache kept in step with the encoded table: slot i holds the decoded, interned form of encoded
   * slot i once it has been asked for.
   */
  private static final String[] DECODED_STRINGS;

  // Unpacks the encoded string table; the logger name is one of its entries.
  static {
    // The seed's low 32 bits, cast to int, are the key for the logger-name lookup at the end of
    // this block.
    long seed = 107023647645449L;
    String[] table = new String[20];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    int chunkLength = 24;
    int key = 44;
    int offset = -1;
    boolean lastPart = false;
    // Each pass reads one chunk that starts one past the current offset. The character after a
    // chunk gives the next chunk's length, so offset++ at the top of the next pass skips that
    // length character.
    while (packedLength > 0) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 28; break;
          case 1: mask = 104; break;
          case 2: mask = 35; break;
          case 3: mask = 30; break;
          case 4: mask = 61; break;
          case 5: mask = 3; break;
          default: mask = 113; break;
        }
        // Every character is XORed with the current key combined with one of seven masks, picked
        // by its position mod 7, so positions 0, 7 and 14 share a mask.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      // If characters remain in the packed text, the next chunk's length is read from the
      // character at the new offset.
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      // The second packed part ends the loop once it is used up; after the first part, the loop
      // resets to the second part with chunk length 15 and key 30.
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = 15;
      key = 30;
      offset = -1;
      lastPart = true;
    }
    ENCODED_STRINGS = table;
    DECODED_STRINGS = new String[20];
    LOG = Logger.getInstance(decodeString(-1652530560 + -(char) -9270, 1652530560 + 32146, (int) seed));
  }

  public TrialActivator(@NotNull LicenseModel authCtx, @NotNull UsageTracker tracker, @NotNull Runnable onComplete) {
    // Each null argument gets its own code, 0 to 2. throwFailure turns these into an
    // IllegalArgumentException before any field is assigned.
    if (authCtx == null) {
      throwFailure(0);
    }
    if (tracker == null) {
      throwFailure(1);
    }
    if (onComplete == null) {
      throwFailure(2);
    }
    this.listeners = new ArrayList<>();
    this.context = authCtx;
    // The consent host takes the model's owner, so it is tied to the same owner as the licensing
    // model passed in.
    this.account = new ConsentDialogHostImpl(authCtx.getOwner(), ProductKind.OTHER);
    this.onComplete = onComplete;
    this.tracker = tracker;
  }

  /**
   * Returns the subscription field as it stands; nothing in this class assigns it, so it stays
   * null unless set from elsewhere in the package.
   */
  @Nullable
  public Subscription getResult() {
    return this.result;
  }

  @NlsSafe
  @NotNull
  public String getFullApplicationName2() {
    // Reads from the platform's shadow ApplicationInfo; a null name is reported as code 3, which
    // throwFailure raises as an IllegalStateException.
    String name = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
    if (name == null) {
      throwFailure(3);
    }

    return name;
  }

  @NotNull
  public String getVersionName2() {
    // Used for the start-trial button label in buildActions; a null version is reported as code 4,
    // an IllegalStateException.
    String version = ApplicationInfoImpl.getShadowInstance().getVersionName();
    if (version == null) {
      throwFailure(4);
    }

    return version;
  }

  /**
   * Returns the dialog's action list. With a control token and a product that LicenseFlow matches
   * by name, the list holds the start-trial, open-page and secondary actions in that order.
   * Otherwise it holds only open-page and secondary. All failures, including checked ones from the
   * reflective calls, leave unchecked through sneakyThrow.
   */
  public List buildActions(long key) {
    try {
      // Derived key passed on to LicenseFlow.matchesProductName; the caller's key is also passed
      // unchanged to every decodeString and resolve call here.
      long flowKey = key ^ 0x21696eb28024L;
      AbstractAction openPageAction = new OpenPageAction(this, MessageFormatter.format(decodeString(787861770 + 4615, -787861770 - -2543, (int) key)));
      // The control token picks the branch below: non-null gives the flagged variants, null gives
      // the two-action list plus the sequence bump.
      String token = ControlToken.get();
      SecondaryAction secondaryAction = new SecondaryAction(this, MessageFormatter.format(decodeString(787861770 + 4614, 787861770 - 8169, (int) key)));
      // The start-trial label is formatted with the IDE version name, so a null version aborts the
      // whole method with an IllegalStateException.
      AbstractAction startTrialAction = new StartTrialAction(this, MessageFormatter.format(decodeString(787861770 + 4617, 787861770 - 19711, (int) key), this.getVersionName2()));
      ProductContext product = this.context.getProduct();

      if (token != null) {
        if (product != null && LicenseFlow.matchesProductName(flowKey, product)) {
          // Marks the start-trial action with a boolean property under a decoded key, before it is
          // packed first into the three-action list.
          startTrialAction.putValue(decodeString(787861770 + 4616, 787861770 - 18613, (int) key), true);
          Object[] trialArgs = ReflectionHelper.packArgs(new Action[]{startTrialAction, openPageAction, secondaryAction});
          // The same resolved method builds both the three-action and two-action lists; only the
          // packed array differs.
          Method trialMethod = ReflectionHelper.resolve(8859195516773960926L, key);
          try {
            return (List) trialMethod.invoke(null, trialArgs);
          } catch (InvocationTargetException invocationError) {
            // Unwraps the reflective wrapper so callers see the target method's own exception and
            // not InvocationTargetException.
            throw invocationError.getTargetException();
          }
        }

        // Reached only with a token when the product is missing or does not match; the open-page
        // action then carries the boolean property instead.
        openPageAction.putValue(decodeString(787861770 + 4619, 787861770 - 2253, (int) key), true);
      }

      Action[] actions = new Action[2];
      actions[0] = openPageAction;
      actions[1] = secondaryAction;
      Object[] args = ReflectionHelper.packArgs(actions);
      Method method = ReflectionHelper.resolve(8859195516773960926L, key);
      List list;
      try {
        list = (List) method.invoke(null, args);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }

      // Without a token, each call raises the shared AppState sequence by one, for example from 4
      // to 5, after the list has been built.
      if (token == null) {
        int sequence = AppState.getSequence();
        ++sequence;
        AppState.setSequence(sequence);
      }
      return list;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Records a StartTrialDialogLink click with a derived key, then opens the trial URL for the
   * current product, passing false as the URL flag.
   */
  public void openTrialLink(long key) {
    this.tracker.trackLink(key ^ 0x4a79b605cd52L, LinkKind.StartTrialDialogLink);
    BrowserUtil.browse(AppState.getInstance().getUrls().getTrialUrl(this.context.getProduct(), false));
  }

  /**
   * onStart runs on the calling thread before any background work. The session is fetched through
   * runInBackground, and both outcomes come back on the Swing event thread, where onFinish is
   * meant to undo whatever onStart set up.
   */
  public void startTrial(long key, Runnable onStart, Runnable onFinish) {
    // The 48-bit derived key is split into a char high part (bits 48 to 63), an int middle (bits
    // 16 to 47) and an int low (bits 0 to 15). For example, 0x0001_00000002_0003 gives 1, 2 and 3.
    long trackKey = key ^ 0x5edb4a1f50f7L;
    int trackHigh = (int) (trackKey >>> 48);
    int trackMiddle = (int) (trackKey << 16 >>> 32);
    int trackLow = (int) (trackKey << 48 >>> 48);
    // Split the same way for runInBackground, which joins the three parts back into one long.
    long taskKey = key ^ 0x582e684b2229L;
    int taskHigh = (int) (taskKey >>> 48);
    int taskMiddle = (int) (taskKey << 16 >>> 32);
    int taskLow = (int) (taskKey << 48 >>> 48);
    this.tracker.trackTrialStarted((char) trackHigh, trackMiddle, trackLow);
    onStart.run();
    // The background task always uses a fixed key for obtainTrialSession; the caller's key only
    // shapes the tracking and task keys.
    runInBackground(() -> obtainTrialSession(0x514d5e86172dL ^ 0x3a33e6237ec7L), (char) taskHigh, (Consumer<TrialSession>) session -> {
      long sessionKey = 49484988135472L;
      long failureKey = sessionKey ^ 0x7a86c9b51129L;
      long pageKey = sessionKey ^ 0x5f90c4bb7ec3L;
      int pageHigh = (int) (pageKey >>> 48);
      int pageMiddle = (int) (pageKey << 16 >>> 32);
      int pageLow = (int) (pageKey << 48 >>> 48);
      String token = ControlToken.get();

      // Without a control token the success callback returns at once, so none of the license steps
      // below run.
      if (token == null) {
        return;
      }

      // A session without details is logged and reported as FailureReason.Other, and onFinish runs
      // before returning.
      if (session.details == null) {
        LOG.error(decodeString(1625005860 + (char) -32163, 1625005860 + (char) -12469, (int) sessionKey));
        TrialActivator.this.notifyListeners(MessageFormatter.format(decodeString(1625005860 + (char) -32150, -1625005860 + -(char) -23219, (int) sessionKey)), FailureReason.Other, failureKey);
        onFinish.run();
        return;
      }

      try {
        // Order matters: the license is applied first, then onComplete runs, then the activation
        // page opens, and only then is the in-progress flag cleared.
        TrialActivator.this.context.applyLicense(TrialActivator.this.context.getProduct(), session.license);
        TrialActivator.this.onComplete.run();
        TrialActivator.this.openActivationPage((char) pageHigh, pageMiddle, pageLow);
        TrialActivator.this.context.setInProgress(false);
      } catch (Exception failure) {
        LOG.error(failure);
        // Any exception from these steps is reported with its own message; the finally block still
        // runs onFinish after this return.
        TrialActivator.this.notifyListeners(failure.getMessage(), FailureReason.Other, failureKey);
        return;
      } finally {
        onFinish.run();
      }
    }, taskMiddle, taskLow, (Consumer<Exception>) e -> {
      // Runs on the event thread with the exception the background task threw; Errors are not
      // routed here.
      long failureKey = 0x1128c7e0287bL ^ 0x46af91768162L;
      LOG.error(e);
      String token = ControlToken.get();
      String message = e.getMessage();
      boolean notSupported;

      // Without a token, any LicenseException counts as "trial not supported". With a token, only
      // TrialNotSupportedException does, and a non-empty display message on a LicenseException
      // replaces the raw message.
      if (token == null) {
        notSupported = e instanceof LicenseException;
      } else {
        if (e instanceof LicenseException) {
          LicenseException licenseException = (LicenseException) e;
          if (!StringUtil.isEmpty(licenseException.getDisplayMessage())) {
            message = licenseException.getDisplayMessage();
          }
        }
        notSupported = e instanceof TrialNotSupportedException;
      }

      FailureReason reason = notSupported ? FailureReason.TrialNotSupported : FailureReason.Other;
      this.notifyListeners(message, reason, failureKey);
      onFinish.run();
    });
  }

  /**
   * Takes the key as three parts, as split in startTrial. For example, high 1, middle 2 and low 3
   * join back into 0x0001_00000002_0003, which is then XORed with a constant before going into the
   * URL.
   */
  private void openActivationPage(char high, int middle, int low) {
    long key = ((long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48) ^ 0x240939d9f77aL;
    AppState state = AppState.getInstance();
    String token = ControlToken.get();
    // The build number goes into the URL as a decimal string, for example 241 becomes "241".
    String build = Integer.toString(state.getBuildInfo().getBuildNumber());
    ProductContext product = this.context.getProduct();

    String code;
    // The product code is read when there is no token or when a product is present; with a token
    // and no product, the code passed to the URL builder is null.
    if (token == null || product != null) {
      code = product.getCode();
    } else {
      code = null;
    }

    // The account id comes from the consent host created in the constructor, so the URL reflects
    // the account that host reports.
    String accountId = this.account.getAccountInfo().getAccountId();
    String url = state.getUrls().getActivation().buildUrl(code, key, build, accountId);
    // With a token, a null URL skips the browser; without a token the result is always handed to
    // BrowserUtil.
    if (token != null && url == null) {
      return;
    }

    BrowserUtil.browse(url);
  }

  /**
   * Records that the start-trial dialog opened the proxy settings, using the same three-part key
   * split as startTrial, then opens the platform HTTP proxy editor relative to the given
   * component.
   */
  public void configureProxy(long key, JComponent component) {
    long trackKey = key ^ 0xf7d979a021fL;
    this.tracker.trackDialog(DialogKind.StartTrialDialog, (char) (trackKey >>> 48), (int) (trackKey << 16 >>> 32), (int) (trackKey << 48 >>> 48));
    HttpConfigurable.editConfigurable(component);
  }

  /**
   * Passes the consumer to a method resolved by ReflectionHelper and invoked on the listener list.
   * notifyListeners later iterates that same list.
   */
  public void addListener(Consumer listener, long key) {
    try {
      List listeners = this.listeners;
      Object[] args = ReflectionHelper.packArgs(listener);
      Method method = ReflectionHelper.resolve(-1220950798398495058L, key);
      try {
        method.invoke(listeners, args);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Two paths lead to a session. With a token and a logged-in consent host, the first trial cache
   * entry is loaded for a TRIAL request. Otherwise the first LicenseRecord is used, restored from
   * its snapshot when a token is present. Exceptions thrown here reach runInBackground, which
   * sends them to the failure callback.
   */
  private TrialSession obtainTrialSession(long key) throws LicenseException {
    try {
      long trialKey = key ^ 0x262b29d04eaeL;
      long recordKey = key ^ 0x3c38e76d30edL;
      String token = ControlToken.get();

      // The login check applies only with a token; without one, the code always falls through to
      // the record path.
      if (token != null && this.account.getLoginState() == FeatureFlags.LOGGED_IN) {
        PrefsBackedCache trial = findTrialLicense(trialKey, this.context);
        if (trial == null) {
          // Having no cache entry for the product means the trial cannot be offered, and the
          // failure callback maps this to FailureReason.TrialNotSupported when a token is present.
          throw new TrialNotSupportedException(MessageFormatter.format(decodeString(1197193380 - (char) -14261, 1197193380 - (char) -2774, (int) key)));
        }

        ConfigEntry accountInfo = this.account.getAccountInfo();
        LoadMode kind = LoadMode.TRIAL;
        Object[] args = ReflectionHelper.noArgs();
        // Static reflective call with no arguments; its List result becomes the third part of the
        // CacheRequest.
        Method method = ReflectionHelper.resolve(7614310794003086175L, key);
        List list;
        try {
          list = (List) method.invoke(null, args);
        } catch (InvocationTargetException invocationError) {
          throw invocationError.getTargetException();
        }
        // The cache must be loaded before getCurrent is read, so the entry returned reflects this
        // TRIAL request.
        trial.load(new CacheRequest(accountInfo, kind, list));
        CacheEntry entry = (CacheEntry) trial.getCurrent();
        return new TrialSession(trial, entry);
      }

      LicenseRecord record = findActiveLicense(recordKey, this.context);
      if (token != null) {
        if (record == null) {
          // With a token, a missing record raises TrialNotSupportedException; without one, a null
          // record leads straight to getAsset.
          throw new TrialNotSupportedException(MessageFormatter.format(decodeString(1197193380 - (char) -14262, -1197193380 - -(char) -2307, (int) key)));
        }
        // Restores the record from its own snapshot before its asset is read for the session.
        record.restore(record.getSnapshot());
      }

      AssetItem asset = record.getAsset();
      return new TrialSession(record, asset);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The failure is tracked once per call, before any listener runs. An exception from one listener
   * propagates out of forEach, so later listeners are not called.
   */
  private void notifyListeners(String message, FailureReason reason, long key) {
    this.tracker.trackFailure(reason, key ^ 0x347ed47b607eL);
    this.listeners.forEach(listener -> {
      try {
        long listenerKey = 60755404047184L;
        Object[] args = ReflectionHelper.packArgs(message);
        // Each listener gets the message through a method resolved with a fixed key, not the
        // caller's key.
        Method method = ReflectionHelper.resolve(-4388569926085819390L, listenerKey);
        try {
          method.invoke(listener, args);
        } catch (InvocationTargetException invocationError) {
          throw invocationError.getTargetException();
        }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    });
  }

  /**
   * Runs five reflective steps on the product's entries. The predicate keeps only PrefsBackedCache
   * entries and the function casts them. A no-argument call comes next, and the last call is given
   * null. Its result is cast to PrefsBackedCache, and obtainTrialSession treats null as "no
   * trial".
   */
  private static PrefsBackedCache findTrialLicense(long key, LicenseModel context) {
    try {
      Collection entries = context.getEntries(context.getProduct());
      Method sourceMethod = ReflectionHelper.resolve(2815202589784723711L, key);
      Object source;
      try {
        source = sourceMethod.invoke(entries, ReflectionHelper.noArgs());
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }

      Object[] matchArgs = ReflectionHelper.packArgs((Predicate<LicenseEntry>) entry -> entry instanceof PrefsBackedCache);
      Method matchMethod = ReflectionHelper.resolve(2815397640899142527L, key);
      Object matching;
      try {
        matching = matchMethod.invoke(source, matchArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }

      Object[] convertArgs = ReflectionHelper.packArgs((Function<LicenseEntry, PrefsBackedCache>) entry -> (PrefsBackedCache) entry);
      Method convertMethod = ReflectionHelper.resolve(2815346055485389769L, key);
      Object converted;
      try {
        converted = convertMethod.invoke(matching, convertArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }

      Method firstMethod = ReflectionHelper.resolve(2815542324633681798L, key);
      Object candidate;
      try {
        candidate = firstMethod.invoke(converted, ReflectionHelper.noArgs());
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }

      // Packs a single null argument for the last resolved method; the null is what comes back
      // when no step yields an entry.
      Object[] fallbackArgs = ReflectionHelper.packArgs(null);
      Method fallbackMethod = ReflectionHelper.resolve(2814048095217419294L, key);
      Object found;
      try {
        found = fallbackMethod.invoke(candidate, fallbackArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      return (PrefsBackedCache) found;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Same five-step chain as findTrialLicense but keyed to LicenseRecord. Its own resolve ids are
   * used, and the result is cast to LicenseRecord.
   */
  private static LicenseRecord findActiveLicense(long key, LicenseModel context) {
    try {
      Collection entries = context.getEntries(context.getProduct());
      Method sourceMethod = ReflectionHelper.resolve(6436349501385846460L, key);
      Object source;
      try {
        source = sourceMethod.invoke(entries, ReflectionHelper.noArgs());
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }

      Object[] matchArgs = ReflectionHelper.packArgs((Predicate<LicenseEntry>) entry -> entry instanceof LicenseRecord);
      Method matchMethod = ReflectionHelper.resolve(6436021202165783868L, key);
      Object matching;
      try {
        matching = matchMethod.invoke(source, matchArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }

      Object[] convertArgs = ReflectionHelper.packArgs((Function<LicenseEntry, LicenseRecord>) entry -> (LicenseRecord) entry);
      Method convertMethod = ReflectionHelper.resolve(6435930023932036490L, key);
      Object converted;
      try {
        converted = convertMethod.invoke(matching, convertArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }

      Method firstMethod = ReflectionHelper.resolve(6436148270139130309L, key);
      Object candidate;
      try {
        candidate = firstMethod.invoke(converted, ReflectionHelper.noArgs());
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }

      Object[] fallbackArgs = ReflectionHelper.packArgs(null);
      Method fallbackMethod = ReflectionHelper.resolve(6435252194528852573L, key);
      Object found;
      try {
        found = fallbackMethod.invoke(candidate, fallbackArgs);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
      return (LicenseRecord) found;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The key is rebuilt from its three parts and used to resolve the method that hands the runnable
   * to the Application. Inside the runnable, the task is called reflectively. Its value goes to
   * onSuccess, or an Exception goes to onFailure, each posted through SwingUtilities.invokeLater
   * so both callbacks run on the event thread.
   */
  private static void runInBackground(Callable task, char high, Consumer onSuccess, int middle, int low, Consumer onFailure) {
    try {
      // Reverses the split done by callers: high fills bits 48 to 63, middle fills bits 16 to 47
      // (the <<32 drops any sign bits), and low is masked to bits 0 to 15.
      long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
      Application application = ApplicationManager.getApplication();
      Object[] args = ReflectionHelper.packArgs((Runnable) () -> {
        try {
          long taskKey = 24464002451595L;
          try {
            Object[] callArgs = ReflectionHelper.noArgs();
            Method callMethod = ReflectionHelper.resolve(638894271368524079L, taskKey);
            Object value;
            try {
              // The unwrap below means the task's own exception reaches the Exception catch. A
              // thrown Error skips onFailure and is rethrown by the outer catch.
              value = callMethod.invoke(task, callArgs);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
            // The value is captured here and delivered later on the event thread, so onSuccess
            // never runs on the background thread.
            SwingUtilities.invokeLater(() -> {
              try {
                long successKey = 122874313886317L;
                Object[] successArgs = ReflectionHelper.packArgs(value);
                Method successMethod = ReflectionHelper.resolve(-3880428983000281793L, successKey);
                try {
                  successMethod.invoke(onSuccess, successArgs);
                } catch (InvocationTargetException successError) {
                  throw successError.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          } catch (Exception failure) {
            // Only Exception subclasses are delivered to onFailure; the captured exception is
            // passed as it was thrown.
            SwingUtilities.invokeLater(() -> {
              try {
                long failureKey = 99656947894561L;
                Object[] failureArgs = ReflectionHelper.packArgs(failure);
                Method failureMethod = ReflectionHelper.resolve(-8545079989726540173L, failureKey);
                try {
                  failureMethod.invoke(onFailure, failureArgs);
                } catch (InvocationTargetException failureError) {
                  throw failureError.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method method = ReflectionHelper.resolve(6001756097568553462L, key);
      try {
        // The Application instance is the receiver, and the packed runnable is its only argument.
        method.invoke(application, args);
      } catch (InvocationTargetException invocationError) {
        throw invocationError.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Reports a null argument (codes 0-2) or a null return value (codes 3-4).
  private static void throwFailure(int code) {
    // Fixed key shared by every decodeString call in this method, so only the id and seed pick the
    // text.
    long key = 56230543816477L;
    String token = ControlToken.get();

    String format;
    // Return-value codes 3 and 4 share one format; argument codes 0 to 2 share the other.
    switch (code) {
      case 3:
      case 4:
        format = decodeString(-831901290 + -(char) -15626, 831901290 + (char) -12475, (int) key);
        break;
      default:
        format = decodeString(-831901290 + -(char) -15627, 832032360 - (char) -11230, (int) key);
        break;
    }

    int size;
    if (token == null) {
      size = code;
    } else {
      // With a token, argument codes need three format parameters and return codes need two,
      // matching the slots filled below.
      switch (code) {
        case 3:
        case 4:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] params = new Object[size];
    if (token != null) {
      // The first parameter depends on the code: codes 1 and 2 each have their own text, 3 and 4
      // share one, and 0 takes the default.
      switch (code) {
        case 1:
          params[0] = decodeString(-831901290 + -(char) -15632, -831901290 + -(char) -10643, (int) key);
          break;
        case 2:
          params[0] = decodeString(-831901290 + -(char) -15631, -831901290 + -(char) -3888, (int) key);
          break;
        case 3:
        case 4:
          params[0] = decodeString(-831901290 + -(char) -15630, 831901290 + (char) -14559, (int) key);
          break;
        default:
          params[0] = decodeString(-831901290 + -(char) -15633, 832032360 - (char) -5947, (int) key);
          break;
      }
    }

    switch (code) {
      case 3:
        params[1] = decodeString(-831901290 + -(char) -15652, -831901290 + -(char) -3828, (int) key);
        if (token == null) {
          params[1] = decodeString(-831901290 + -(char) -15651, 831901290 + (char) -16703, (int) key);
        }
        break;
      case 4:
        params[1] = decodeString(-831901290 + -(char) -15651, 831901290 + (char) -16703, (int) key);
        break;
      default:
        params[1] = decodeString(-831901290 + -(char) -15653, 831901290 + (char) -4970, (int) key);
        if (token == null) {
          params[1] = decodeString(-831901290 + -(char) -15652, -831901290 + -(char) -3828, (int) key);
          params[1] = decodeString(-831901290 + -(char) -15651, 831901290 + (char) -16703, (int) key);
        }
        break;
    }

    // Only argument codes fill a third parameter; return codes stop at two.
    switch (code) {
      case 3:
      case 4:
        break;
      default:
        params[2] = decodeString(-831901290 + -(char) -15650, -831901290 + -(char) -12104, (int) key);
        break;
    }

    String message = String.format(format, params);
    RuntimeException failure;
    // Codes 3 and 4 become IllegalStateException and all others IllegalArgumentException, each
    // carrying the formatted message.
    switch (code) {
      case 3:
      case 4:
        failure = new IllegalStateException(message);
        break;
      default:
        failure = new IllegalArgumentException(message);
        break;
    }
    throw failure;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int id, int seed, int key) {
    // The table slot is the low 16 bits of id XOR key XOR a constant. Any slot at or beyond the
    // table length gives an empty string instead of an exception.
    int index = (id ^ key ^ 0xffff99b6) & 0xffff;
    if (index >= ENCODED_STRINGS.length || ENCODED_STRINGS[index] == null || ENCODED_STRINGS[index].isEmpty()) {
      return "";
    }
    if (DECODED_STRINGS[index] == null) {
      char[] chars = ENCODED_STRINGS[index].toCharArray();
      int base;
      // The low byte of the first encoded character picks one of 256 base offsets; the default
      // covers the last value, 255.
      switch (chars[0] & 0xff) {
        case 0: base = 187; break;
        case 1: base = 110; break;
        case 2: base = 255; break;
        case 3: base = 111; break;
        case 4: base = 154; break;
        case 5: base = 108; break;
        case 6: base = 159; break;
        case 7: base = 2; break;
        case 8: base = 139; break;
        case 9: base = 136; break;
        case 10: base = 161; break;
        case 11: base = 218; break;
        case 12: base = 183; break;
        case 13: base = 134; break;
        case 14: base = 61; break;
        case 15: base = 202; break;
        case 16: base = 101; break;
        case 17: base = 164; break;
        case 18: base = 80; break;
        case 19: base = 16; break;
        case 20: base = 233; break;
        case 21: base = 177; break;
        case 22: base = 206; break;
        case 23: base = 24; break;
        case 24: base = 109; break;
        case 25: base = 63; break;
        case 26: base = 54; break;
        case 27: base = 224; break;
        case 28: base = 122; break;
        case 29: base = 89; break;
        case 30: base = 105; break;
        case 31: base = 41; break;
        case 32: base = 82; break;
        case 33: base = 84; break;
        case 34: base = 185; break;
        case 35: base = 138; break;
        case 36: base = 75; break;
        case 37: base = 208; break;
        case 38: base = 215; break;
        case 39: base = 247; break;
        case 40: base = 143; break;
        case 41: base = 26; break;
        case 42: base = 79; break;
        case 43: base = 182; break;
        case 44: base = 200; break;
        case 45: base = 190; break;
        case 46: base = 100; break;
        case 47: base = 205; break;
        case 48: base = 31; break;
        case 49: base = 150; break;
        case 50: base = 124; break;
        case 51: base = 227; break;
        case 52: base = 69; break;
        case 53: base = 198; break;
        case 54: base = 147; break;
        case 55: base = 9; break;
        case 56: base = 222; break;
        case 57: base = 74; break;
        case 58: base = 146; break;
        case 59: base = 55; break;
        case 60: base = 39; break;
        case 61: base = 230; break;
        case 62: base = 132; break;
        case 63: base = 211; break;
        case 64: base = 7; break;
        case 65: base = 73; break;
        case 66: base = 15; break;
        case 67: base = 173; break;
        case 68: base = 141; break;
        case 69: base = 30; break;
        case 70: base = 76; break;
        case 71: base = 148; break;
        case 72: base = 98; break;
        case 73: base = 1; break;
        case 74: base = 219; break;
        case 75: base = 140; break;
        case 76: base = 217; break;
        case 77: base = 244; break;
        case 78: base = 225; break;
        case 79: base = 88; break;
        case 80: base = 91; break;
        case 81: base = 23; break;
        case 82: base = 29; break;
        case 83: base = 189; break;
        case 84: base = 68; break;
        case 85: base = 22; break;
        case 86: base = 181; break;
        case 87: base = 90; break;
        case 88: base = 168; break;
        case 89: base = 103; break;
        case 90: base = 125; break;
        case 91: base = 151; break;
        case 92: base = 77; break;
        case 93: base = 249; break;
        case 94: base = 0; break;
        case 95: base = 179; break;
        case 96: base = 245; break;
        case 97: base = 10; break;
        case 98: base = 195; break;
        case 99: base = 171; break;
        case 100: base = 212; break;
        case 101: base = 28; break;
        case 102: base = 188; break;
        case 103: base = 6; break;
        case 104: base = 165; break;
        case 105: base = 131; break;
        case 106: base = 25; break;
        case 107: base = 99; break;
        case 108: base = 14; break;
        case 109: base = 19; break;
        case 110: base = 145; break;
        case 111: base = 167; break;
        case 112: base = 130; break;
        case 113: base = 102; break;
        case 114: base = 250; break;
        case 115: base = 203; break;
        case 116: base = 40; break;
        case 117: base = 166; break;
        case 118: base = 169; break;
        case 119: base = 153; break;
        case 120: base = 126; break;
        case 121: base = 60; break;
        case 122: base = 5; break;
        case 123: base = 170; break;
        case 124: base = 119; break;
        case 125: base = 36; break;
        case 126: base = 178; break;
        case 127: base = 251; break;
        case 128: base = 135; break;
        case 129: base = 13; break;
        case 130: base = 199; break;
        case 131: base = 97; break;
        case 132: base = 44; break;
        case 133: base = 112; break;
        case 134: base = 152; break;
        case 135: base = 235; break;
        case 136: base = 174; break;
        case 137: base = 142; break;
        case 138: base = 197; break;
        case 139: base = 156; break;
        case 140: base = 123; break;
        case 141: base = 47; break;
        case 142: base = 48; break;
        case 143: base = 64; break;
        case 144: base = 71; break;
        case 145: base = 70; break;
        case 146: base = 184; break;
        case 147: base = 20; break;
        case 148: base = 207; break;
        case 149: base = 33; break;
        case 150: base = 72; break;
        case 151: base = 113; break;
        case 152: base = 236; break;
        case 153: base = 213; break;
        case 154: base = 234; break;
        case 155: base = 129; break;
        case 156: base = 186; break;
        case 157: base = 163; break;
        case 158: base = 209; break;
        case 159: base = 193; break;
        case 160: base = 246; break;
        case 161: base = 38; break;
        case 162: base = 157; break;
        case 163: base = 120; break;
        case 164: base = 175; break;
        case 165: base = 94; break;
        case 166: base = 180; break;
        case 167: base = 106; break;
        case 168: base = 85; break;
        case 169: base = 50; break;
        case 170: base = 93; break;
        case 171: base = 11; break;
        case 172: base = 226; break;
        case 173: base = 201; break;
        case 174: base = 214; break;
        case 175: base = 221; break;
        case 176: base = 95; break;
        case 177: base = 96; break;
        case 178: base = 49; break;
        case 179: base = 242; break;
        case 180: base = 4; break;
        case 181: base = 194; break;
        case 182: base = 8; break;
        case 183: base = 66; break;
        case 184: base = 27; break;
        case 185: base = 104; break;
        case 186: base = 117; break;
        case 187: base = 160; break;
        case 188: base = 196; break;
        case 189: base = 229; break;
        case 190: base = 59; break;
        case 191: base = 210; break;
        case 192: base = 118; break;
        case 193: base = 46; break;
        case 194: base = 116; break;
        case 195: base = 92; break;
        case 196: base = 144; break;
        case 197: base = 191; break;
        case 198: base = 35; break;
        case 199: base = 176; break;
        case 200: base = 115; break;
        case 201: base = 51; break;
        case 202: base = 137; break;
        case 203: base = 231; break;
        case 204: base = 241; break;
        case 205: base = 121; break;
        case 206: base = 253; break;
        case 207: base = 228; break;
        case 208: base = 21; break;
        case 209: base = 57; break;
        case 210: base = 239; break;
        case 211: base = 83; break;
        case 212: base = 237; break;
        case 213: base = 220; break;
        case 214: base = 107; break;
        case 215: base = 32; break;
        case 216: base = 216; break;
        case 217: base = 12; break;
        case 218: base = 149; break;
        case 219: base = 17; break;
        case 220: base = 133; break;
        case 221: base = 52; break;
        case 222: base = 56; break;
        case 223: base = 172; break;
        case 224: base = 223; break;
        case 225: base = 3; break;
        case 226: base = 114; break;
        case 227: base = 240; break;
        case 228: base = 162; break;
        case 229: base = 42; break;
        case 230: base = 192; break;
        case 231: base = 65; break;
        case 232: base = 127; break;
        case 233: base = 67; break;
        case 234: base = 128; break;
        case 235: base = 204; break;
        case 236: base = 86; break;
        case 237: base = 78; break;
        case 238: base = 37; break;
        case 239: base = 53; break;
        case 240: base = 45; break;
        case 241: base = 43; break;
        case 242: base = 62; break;
        case 243: base = 87; break;
        case 244: base = 243; break;
        case 245: base = 232; break;
        case 246: base = 158; break;
        case 247: base = 238; break;
        case 248: base = 254; break;
        case 249: base = 34; break;
        case 250: base = 155; break;
        case 251: base = 252; break;
        case 252: base = 248; break;
        case 253: base = 81; break;
        case 254: base = 58; break;
        default: base = 18; break;
      }

      // Both starting keys are bytes of seed XOR key, lowered by the base and wrapped into 0 to
      // 255. For example, mixed 0x1234 with base 18 gives an even key of 0x34 - 18 = 34 and an odd
      // key of 0x12 - 18 = 0.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate running keys. After each character is decoded, its key
      // is rotated right by 3 within a byte and XORed with that decoded character, so 34 rotates
      // to 68 before the XOR.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned and cached, so later calls for the same slot skip decoding and return the same
      // instance.
      DECODED_STRINGS[index] = new String(chars).intern();
    }
    return DECODED_STRINGS[index];
  }

  /**
   * Casting to an erased type variable lets any Throwable, checked or not, leave without a throws
   * clause. The RuntimeException return type only lets callers write throw sneakyThrow(...); this
   * method never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
