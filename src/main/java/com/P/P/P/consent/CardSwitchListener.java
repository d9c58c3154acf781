package com.P.P.P.consent;

import java.awt.CardLayout;
import java.util.function.Consumer;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the card of the model's state: logged in; the input card (the last one) while a step waits; else logged out.
 */
final class CardSwitchListener implements ChangeListener, Consumer<FeatureFlags> {
    private final LoginPanel panel;
    private final CardLayout layout;
    private final JPanel cards;

    CardSwitchListener(LoginPanel panel, CardLayout layout, JPanel cards) {
        this.panel = panel;
        this.layout = layout;
        this.cards = cards;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        accept(panel.model.getLoginState());
    }

    @Override
    public void accept(FeatureFlags state) {
        ProgressTask task = panel.model.getTask();
        if (state != FeatureFlags.LOGGED_IN && task != null && !task.isFinished(0L)) {
            layout.last(cards);
        } else {
            layout.show(cards, state.name());
        }
    }
}
