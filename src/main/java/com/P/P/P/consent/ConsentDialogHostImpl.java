package com.P.P.P.consent;

import com.P.P.P.startup.ProductKind;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ConsentDialogHostImpl implements ConsentDialogHost {
    final Object owner;
    final ProductKind productKind;
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    public ConsentDialogHostImpl(Object owner, ProductKind productKind) {
        this.owner = owner;
        this.productKind = productKind;
    }

    @Override
    public void bindActions(ChangeListener listener, char keyHigh, int keyMiddle, int keyLow) {
        listeners.add(listener);
    }

    // Tells the bound listeners that the account or consent state changed.
    public void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }
}
