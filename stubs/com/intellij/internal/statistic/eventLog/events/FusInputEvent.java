// Stand-in for the IDE host's usage-statistics input event FusInputEvent (com.intellij platform): the event's source and modifiers.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.event.ActionEvent;

public final class FusInputEvent {
    private final ActionEvent event;

    private FusInputEvent(ActionEvent event) {
        this.event = event;
    }

    public static FusInputEvent from(ActionEvent event) {
        return event == null ? null : new FusInputEvent(event);
    }

    @Override
    public String toString() {
        return event.getActionCommand() + "/" + event.getModifiers();
    }
}
