// Stand-in for the IDE host's ModalityState (com.intellij platform): which modal dialogs a queued UI task may run under.
package com.intellij.openapi.application;

public final class ModalityState {
    private static final ModalityState NON_MODAL = new ModalityState();
    private static final ModalityState ANY = new ModalityState();

    private ModalityState() {
    }

    public static ModalityState nonModal() {
        return NON_MODAL;
    }

    public static ModalityState any() {
        return ANY;
    }
}
