/*
 * When the action fires, collects the plug-ins whose boxes are checked and enables all of them in
 * one call.
 */
package com.P.P.P.swingui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginEnabler;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Enables the disabled paid plug-ins whose boxes are checked.
 */
class SelectAllListener implements ActionListener {
    final PluginListPanel panel;
    /**
     * plugins and checkBoxes run in parallel: the box at index i stands for the plug-in at index
     * i. Both lists must therefore share one order, and plugins must have at least as many entries
     * as checkBoxes.
     */
    final List<IdeaPluginDescriptor> plugins;
    final List<JBCheckBox> checkBoxes;

    SelectAllListener(PluginListPanel panel, List<IdeaPluginDescriptor> plugins, List<JBCheckBox> checkBoxes) {
        this.panel = panel;
        this.plugins = plugins;
        this.checkBoxes = checkBoxes;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        List<IdeaPluginDescriptor> chosen = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (checkBoxes.get(i).isSelected()) {
                chosen.add(plugins.get(i));
            }
        }
        // When no box is checked, the call receives an empty list.
        PluginEnabler.HEADLESS.enable(chosen);
    }
}
