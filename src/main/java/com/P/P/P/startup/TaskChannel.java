package com.P.P.P.startup;

import com.app.common.model.AssetItem;
import com.app.platform.license.Node;
import com.licensing.model.status.LicenseStatus;
import com.licensing.plugin.core.TaskResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The check channel of a licence task: the account licence source of its node, and the status it gave.
 */
class TaskChannel {
    private final Node node;
    private final PrefsBackedCache source;
    private final List<TaskResource> resources = new ArrayList<>();
    private volatile LicenseStatus status;

    TaskChannel(LicenseTaskBase task, Node node) {
        this.node = node;
        this.source = new PrefsBackedCache(node, task);
        this.resources.add(this.source::stop);
    }

    // Asks the licence source again; its licence, if it holds one, is the channel's status.
    LicenseStatus refresh() {
        this.source.refresh();
        AssetItem asset = this.source.getCurrent();
        this.status = asset == null ? null : new LicenseStatus(asset);
        return this.status;
    }

    LicenseStatus getStatus() {
        return this.status;
    }

    String getKey() {
        return this.node.getContext().getCode();
    }

    List<PrefsBackedCache> getSources() {
        return List.of(this.source);
    }

    Iterable<TaskResource> getResources() {
        return this.resources;
    }
}
