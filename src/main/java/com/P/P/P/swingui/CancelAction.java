/*
 * Swing action whose label is a resource key, computed once when the class loads and formatted by
 * MessageFormatter; firing the action cancels the DialogPanel it was built with.
 */
package com.P.P.P.swingui;

import com.product.plugin.core.MessageFormatter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CancelAction extends AbstractAction {
   final DialogPanel dialogPanel;
   private static final String resourceKey;

   // Decodes the obfuscated resource key
   static {
      char[] chars = "".toCharArray();
      int index = 0;
      // Each character is XORed with 27 combined with a mask chosen by its index modulo 7, so the
      // masks repeat every seven characters; for example, index 8 uses the mask for case 1, which
      // is 33.
      if (chars.length > 0) do {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 46;
               break;
            case 1:
               mask = 33;
               break;
            case 2:
               mask = 83;
               break;
            case 3:
               mask = 11;
               break;
            case 4:
               mask = 38;
               break;
            case 5:
               mask = 60;
               break;
            default:
               mask = 127;
               break;
         }
         chars[index] = (char) (chars[index] ^ (27 ^ mask));
         index++;
      } while (index < chars.length);
      resourceKey = new String(chars).intern();
   }

   CancelAction(DialogPanel dialogPanel, long key) {
      super(MessageFormatter.format(resourceKey));
      this.dialogPanel = dialogPanel;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // Cancel handling is left entirely to the panel, so the action holds no state of its own
      // beyond that reference.
      this.dialogPanel.doCancelAction();
   }
}
