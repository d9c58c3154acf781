package com.P.P.P.consent;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

/**
 * Fills the input card for the running step: its prompt, and the field and button enabled while it waits.
 */
final class ProvidersListener implements ChangeListener {
    private final LoginPanel panel;
    private final JEditorPane prompt;
    private final JTextComponent field;
    private final JButton submit;
    private ProgressTask shown;

    ProvidersListener(LoginPanel panel, JEditorPane prompt, JTextComponent field, JButton submit) {
        this.panel = panel;
        this.prompt = prompt;
        this.field = field;
        this.submit = submit;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        ProgressTask task = panel.model.getTask();
        if (task != null && task != shown) {
            prompt.setText(task.getDescription(0x1d2b55e0e0b3L));
            field.setText("");
        }
        shown = task;
        boolean waiting = task != null && !task.isFinished(0L);
        field.setEnabled(waiting);
        submit.setEnabled(waiting);
    }
}
