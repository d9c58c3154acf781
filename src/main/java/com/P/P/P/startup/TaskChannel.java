package com.P.P.P.startup;

import com.app.client.licensing.CacheApi;
import com.app.common.model.AssetItem;
import com.app.platform.license.Node;
import com.licensing.model.status.LicenseStatus;
import com.licensing.plugin.core.TaskResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The check channel of a licence task: the licence source of its node, and the status it gave.
 */
class TaskChannel {
    private final Node node;
    private final CacheApi source;
    private final List<TaskResource> resources = new ArrayList<>();
    private volatile LicenseStatus status;

    TaskChannel(LicenseTaskBase task, Node node) {
        this.node = node;
        this.source = task.getAssets();
        if (this.source != null) {
            this.resources.add(this.source::stop);
        }
    }

    // Asks the licence source again; its licence, if it holds one, is the channel's status.
    LicenseStatus refresh() {
        if (this.source == null) {
            return null;
        }
        this.source.refresh();
        AssetItem asset = this.source.getCurrent();
        if (asset == null) {
            this.status = null;
        } else {
            // a pending licence still needs the user's confirmation
            this.status = asset.isPending() ? new ExtendedStatus(asset, false) : new LicenseStatus(asset);
        }
        return this.status;
    }

    LicenseStatus getStatus() {
        return this.status;
    }

    String getKey() {
        return this.node.getContext().getCode();
    }

    List<CacheApi> getSources() {
        return this.source == null ? List.of() : List.of(this.source);
    }

    Iterable<TaskResource> getResources() {
        return this.resources;
    }
}
