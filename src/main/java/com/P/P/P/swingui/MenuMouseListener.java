/*
 * Mouse listener that builds a fresh menu on each click, with an item for the task's refresh
 * action and a settings item, and pops it up just below the clicked component.
 */
package com.P.P.P.swingui;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenu;

class MenuMouseListener extends MouseAdapter {
   final RefreshTask task;

   MenuMouseListener(RefreshTask task) {
      this.task = task;
   }

   @Override
   public void mouseClicked(MouseEvent event) {
      long key = 0x5ba7053bfa0eL ^ 0x7e24eb3c9cfL;
      int high = (int) (key >>> 48);
      int middle = (int) (key << 16 >>> 32);
      int low = (int) (key << 48 >>> 48);
      JMenu menu = new JMenu();
      menu.add(new ActionItem((char) high, middle, low, this.task.refresh));
      menu.add(new SettingsItem());
      JComponent component = (JComponent) event.getComponent();
      Insets insets = component.getInsets();
      // The popup opens at the component's left inset, 5 pixels below its inner bottom edge.
      menu.getPopupMenu().show(component, insets.left, component.getHeight() - insets.bottom + 5);
   }
}
