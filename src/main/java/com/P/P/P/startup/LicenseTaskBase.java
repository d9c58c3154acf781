/*
 * Base of a licence check task: the constructor registers it with its TaskStore, and shutdown,
 * reached through dispose, removes it. resolveState refreshes the channel and every pending
 * sub-check, then takes the channel's asset or else the first AssetItem among the given licences
 * and maps it to a LicenseState. When that state's validity changes, onActivated or onDeactivated
 * runs. As a CacheListener the task keeps the last adopted asset, which holds the state at PENDING
 * until clear() drops it, as applyHandler does before it runs a new session. notifyLicense opens
 * the licence dialogs later on the application thread.
 */
package com.P.P.P.startup;

import com.app.client.licensing.LicenseContext;
import com.app.common.model.AssetItem;
import com.app.platform.license.LicenseSettings;
import com.app.platform.license.Node;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ModalityState;
import com.intellij.ui.LicensingFacade;
import com.licensing.model.status.LicenseStatus;
import com.licensing.plugin.core.ErrorHandler;
import com.licensing.plugin.ide.ErrorPresenter;
import com.licensing.plugin.core.support.LicenseSession;
import com.jetbrains.security.core.Pair;
import com.P.P.P.swingui.LicenseFlow;
import com.P.P.P.swingui.LicenseModel;
import com.plugin.app.core.ProductContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Deferred;

/**
 * The lifecycle of a licence task: it is the application state its licence sources work in and the
 * listener of the licences they adopt; it resolves the licence state from its channel, tells the task
 * when the licence becomes active or inactive, and hands over to the licence dialogs when it is refused.
 */
public abstract class LicenseTaskBase extends CacheHost implements CacheListener {
    private static final Logger LOG = Logger.getLogger(LicenseTaskBase.class.getName());
    /**
     * notifyLicense splits this into three values for LicenseFlow.runLicenseCheck: bits 48–63 as a
     * char, bits 16–47 as an int and bits 0–15 as an int.
     */
    static final long FLOW_KEY = 0x28a027c18262L;
    /**
     * Not assigned here, yet resolveState and notifyLicense dereference it, so a subclass has to
     * set it before either is called.
     */
    protected TaskChannel channel;
    /**
     * Sub-checks that resolveState refreshes along with the channel and that collectPendingTasks
     * filters.
     */
    protected final Collection<PendingTask> pendingTasks = new ArrayList<>();
    protected boolean pending;
    private final TaskIdentity identity;
    private final TaskStore store;
    private Node parent;
    /**
     * The latest asset reported through onEvent; while it is non-null, resolveState answers
     * PENDING whatever the channel says.
     */
    private volatile AssetItem adopted;
    /**
     * The asset the last resolveState found, or null; getSettings builds its settings from it.
     */
    private volatile AssetItem asset;
    /**
     * Null until the first resolveState, so that first call never fires onActivated or
     * onDeactivated.
     */
    private LicenseState state;

    protected LicenseTaskBase(TaskIdentity identity, TaskStore store) {
        // The superclass gets settings without an asset; getSettings is overridden to report the
        // resolved one instead.
        super(new LicenseSettings(identity.getOwner(), null, false));
        this.identity = identity;
        this.store = store;
        // Paired with store.remove in shutdown, which dispose calls.
        store.register(this);
    }

    protected boolean isActive() {
        return true;
    }

    // The owner's settings with the licence the check found, if any.
    @Override
    public LicenseSettings getSettings() {
        // A new settings object on each call, built from the current asset.
        return new LicenseSettings(this.identity.getOwner(), this.asset, false);
    }

    public abstract ErrorPresenter getErrorPresenter();

    protected abstract Node createNode();

    protected abstract LicenseSession createSession(LicenseContext oldContext, ErrorHandler handler, String newKey);

    public abstract void start(ErrorHandler handler);

    protected Node getParent() {
        // Created by createNode on the first call and reused after that.
        if (this.parent == null) {
            this.parent = this.createNode();
        }
        return this.parent;
    }

    // Asks the licence sources of the channel and of the pending sub-checks.
    protected LicenseState resolveState(List<?> licenses) {
        // A null status means the channel found no licence; the loop below then looks for a
        // fallback.
        LicenseStatus status = this.channel.refresh();
        // Refreshed for their side effects only; their statuses do not feed this result.
        for (PendingTask task : this.pendingTasks) {
            task.refresh();
        }
        AssetItem asset = status == null ? null : status.getAsset();
        // Only the first AssetItem is taken, and only when the channel had none: for example, a
        // null status with licences ["x", a1, a2] gives a1.
        for (Object license : licenses) {
            if (asset == null && license instanceof AssetItem) {
                asset = (AssetItem) license;
            }
        }
        this.asset = asset;
        LicenseState resolved;
        // An adopted asset not yet applied outranks everything, so the state stays PENDING until
        // clear() runs.
        if (this.adopted != null) {
            resolved = LicenseState.PENDING;
        } else if (asset == null) {
            resolved = LicenseState.MISSING;
        } else {
            resolved = asset.isExpired() ? LicenseState.EXPIRED : LicenseState.ACTIVE;
        }
        LicenseState previous = this.state;
        this.state = resolved;
        // For example, ACTIVE then EXPIRED calls onDeactivated, PENDING then ACTIVE calls
        // onActivated, and EXPIRED then MISSING calls neither, because both states are invalid.
        if (previous != null && previous.isValid() != resolved.isValid()) {
            if (resolved.isValid()) {
                this.onActivated();
            } else {
                this.onDeactivated();
            }
        }
        return resolved;
    }

    protected Collection<PendingTask> collectPendingTasks(boolean unresolvedOnly, LicenseContext context) {
        List<PendingTask> result = new ArrayList<>();
        for (PendingTask task : this.pendingTasks) {
            // unresolvedOnly keeps only tasks whose getStatus() is still null, and a null context
            // matches any task; for example, (true, null) returns every task without a status.
            if ((!unresolvedOnly || task.getStatus() == null) && (context == null || context.equals(task.getContext()))) {
                result.add(task);
            }
        }
        return result;
    }

    protected void finish(ErrorHandler handler) {
        // The pending flag is cleared before the handler runs, so the handler already sees the
        // task as no longer pending.
        this.pending = false;
        handler.handle();
    }

    protected boolean isValidFor(long key) {
        // The key is ignored; the answer is just isActive, which the base class always makes true.
        return this.isActive();
    }

    protected long getRetryDelay() {
        // 60000 ms is one minute; LicenseScheduler.schedule takes its delay in milliseconds.
        return 60000L;
    }

    // Applies the licence a source adopted: the check runs again in a new session.
    protected void applyHandler(Application application) {
        // The adopted asset is dropped first, so the new session's resolveState no longer answers
        // PENDING.
        this.clear();
        this.createSession(this.identity.getOwner(), ErrorHandler.DEFAULT, null).run();
    }

    protected boolean performInit(LicenseState result, Collection<?> unresolvedTasks) {
        // True only when the task is not active, which with the base isActive never happens.
        return !this.isActive();
    }

    // Asks the user for a licence: the licence dialogs, on the application thread.
    protected void notifyLicense(Application application, LicenseContext context, Pair<?, String> message) {
        if (message != null) {
            // Only the text half of the pair is logged.
            LOG.info(message.second);
        }
        LicenseContext owner = this.identity.getOwner();
        ProductContext descriptor = new ProductContext(owner.getCode(), this.identity.getName(), false);
        // With no context, or the owner's own context, the dialog shows the task's own descriptor;
        // otherwise it shows one built from that context's code and product name.
        ProductContext product = context == null || context.equals(owner) ? descriptor : new ProductContext(context.getCode(), context.getProductName(), false);
        Map<ProductContext, LicenseSettings> settings = new HashMap<>();
        // Settings are passed only when a licence was resolved; otherwise the map stays empty.
        if (this.getSettings().getAsset() != null) {
            settings.put(descriptor, this.getSettings());
        }
        LicenseModel model = new LicenseModel(descriptor, product, settings, this.channel.getSources());
        // Runs later on the application thread, once no modal dialog is open, rather than inside
        // the caller.
        application.invokeLater(() -> LicenseFlow.runLicenseCheck((char) (FLOW_KEY >>> 48), (int) (FLOW_KEY << 16 >>> 32), model,
                (int) (FLOW_KEY << 48 >>> 48)), ModalityState.nonModal());
    }

    protected void notifyUser(boolean licensed) {
        LOG.info(this.identity.getName() + (licensed ? " is licensed" : " is not licensed"));
    }

    protected void onActivated() {
    }

    protected void onDeactivated() {
    }

    public Deferred<?> requestLicense() {
        // Completed before it is returned, so awaiting it yields the facade instance at once.
        CompletableDeferred<LicensingFacade> facade = new CompletableDeferred<>();
        facade.complete(LicensingFacade.getInstance());
        return facade;
    }

    protected void shutdown() {
        this.store.remove(this);
    }

    public final void dispose() {
        // Declared final, so every subclass disposes through shutdown and its store removal.
        this.shutdown();
    }

    @Override
    public void onEvent(AssetItem item) {
        // Replaces any earlier adopted asset; only the latest is kept.
        this.adopted = item;
    }

    @Override
    public AssetItem getPending() {
        return this.adopted;
    }

    @Override
    public void clear() {
        this.adopted = null;
    }
}
