/*
 * A label that acts as a hyperlink. A mouse click runs the given action through activate. The
 * accessible context reports the HYPERLINK role with exactly one action, which runs the same path,
 * so mouse and assistive-technology users trigger the same code. That context is created on first
 * request and cached in the inherited accessibleContext field.
 */
package com.P.P.P.swingui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * A hyperlink label: clicking it, or its accessible action, runs the link's action.
 */
public class LinkPanel extends JLabel {
   final Runnable action;

   public LinkPanel(String text, Runnable action) {
      super(text);
      this.action = action;
      addMouseListener(new MouseAdapter() {
         @Override
         public void mouseClicked(MouseEvent event) {
            // mouseClicked fires once per click, so each click of a double click runs the action
            // again.
            activate(0x3426c51b2862L);
         }
      });
   }

   // Activates the link.
   void activate(long key) {
      action.run();
   }

   @Override
   public AccessibleContext getAccessibleContext() {
      // Creating the context only when it is null keeps one accessible context per label for its
      // whole life.
      if (accessibleContext == null) {
         accessibleContext = new LinkAccessibleLabel(this);
      }
      return accessibleContext;
   }

   public class LinkAccessibleLabel extends JLabel.AccessibleJLabel implements AccessibleAction {
      final LinkPanel linkPanel;
      private static final String lookupKey;

      // Decodes the obfuscated lookup key
      static {
         char[] chars = "".toCharArray();
         int index = 0;
         if (chars.length > 0) do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 125;
                  break;
               case 1:
                  mask = 64;
                  break;
               case 2:
                  mask = 60;
                  break;
               case 3:
                  mask = 110;
                  break;
               case 4:
                  mask = 42;
                  break;
               case 5:
                  mask = 26;
                  break;
               default:
                  mask = 11;
                  break;
            }
            chars[index] = (char) (chars[index] ^ (1 ^ mask));
            index++;
         } while (index < chars.length);
         lookupKey = new String(chars).intern();
      }

      protected LinkAccessibleLabel(LinkPanel linkPanel) {
         // The qualified super call makes the given label the enclosing JLabel of this accessible
         // context.
         linkPanel.super();
         this.linkPanel = linkPanel;
      }

      @Override
      public AccessibleRole getAccessibleRole() {
         return AccessibleRole.HYPERLINK;
      }

      @Override
      public AccessibleAction getAccessibleAction() {
         return this;
      }

      @Override
      public int getAccessibleActionCount() {
         return 1;
      }

      @Override
      public String getAccessibleActionDescription(int index) {
         // Only index 0 has a description, looked up in the look and feel defaults under
         // lookupKey; every other index gives null.
         return index == 0 ? UIManager.getString(lookupKey) : null;
      }

      @Override
      public boolean doAccessibleAction(int index) {
         long key = 0x7c0f007bbb9L ^ 0x33e6351c93dbL;
         String state = ClientBridge.state();
         if (state != null) {
            return (index & 1) != 0;
         }
         // Index 0 is the only action, matching getAccessibleActionCount, so any other index is
         // refused with false.
         if (index != 0) {
            return false;
         }
         this.linkPanel.activate(key);
         return true;
      }
   }
}
