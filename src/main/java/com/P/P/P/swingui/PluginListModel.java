/*
 * Holds the product list's entries in order. The host product comes first when the model has one,
 * followed by the plug-ins that have licence settings. List listeners are notified when an entry
 * is appended.
 */
package com.P.P.P.swingui;

import com.plugin.app.core.ProductContext;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * The entries of the product list: the host first, then its plug-ins.
 */
public class PluginListModel extends AbstractListModel<ProductContext> {
    private final List<ProductContext> items = new ArrayList<>();

    public PluginListModel(long key, LicenseModel model) {
        if (model.getRootContext() != null) {
            items.add(model.getRootContext());
        }
        model.getChildContexts().forEach(items::add);
    }

    public void append(long key, ProductContext item) {
        items.add(item);
        // Reports just the new last index, so a list growing from 3 to 4 entries fires an interval
        // of 3 to 3.
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
    }

    public ProductContext getItem(long key, int index) {
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException from the backing
        // ArrayList.
        return items.get(index);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public ProductContext getElementAt(int index) {
        return items.get(index);
    }
}
