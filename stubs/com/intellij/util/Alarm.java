// Stand-in for the IDE host's Alarm (com.intellij platform): runs a request once after a delay on the EDT.
package com.intellij.util;

import com.intellij.openapi.Disposable;

import javax.swing.Timer;

public final class Alarm {
    public Alarm(Disposable parent) {
    }

    public void addRequest(Runnable request, int delayMillis) {
        Timer timer = new Timer(delayMillis, event -> request.run());
        timer.setRepeats(false);
        timer.start();
    }
}
