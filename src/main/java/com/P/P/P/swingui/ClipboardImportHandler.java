/*
 * Transfer handler that fills the bridge's text component from a drop or paste, and copies the
 * component's selected text out on COPY. An import tries three sources in order. First, a single
 * dropped file is read as UTF-8 and capped at 15000 bytes. Next comes the best text flavor, then
 * the plain string flavor, each capped at 15000 characters. Reflective calls are resolved through
 * ReflectionHelper by numeric keys, and any Exception raised during an import becomes a false
 * result.
 */
package com.P.P.P.swingui;

import com.P.P.P.startup.ReflectionHelper;
import com.intellij.ide.dnd.FileCopyPasteUtil;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

class ClipboardImportHandler extends TransferHandler {
   final ClientBridge bridge;

   ClipboardImportHandler(ClientBridge bridge) {
      this.bridge = bridge;
   }

   @Override
   public boolean canImport(TransferHandler.TransferSupport support) {
      // Every transfer is accepted here; importData does the actual checks and reports a rejection
      // by returning false.
      return true;
   }

   @Override
   public void exportToClipboard(JComponent component, Clipboard clipboard, int action) throws IllegalStateException {
      // Only a COPY action writes to the clipboard; any other action leaves the clipboard
      // untouched.
      if (action == COPY) {
         clipboard.setContents(new StringSelection(this.bridge.textComponent.getSelectedText()), null);
      }
   }

   @Override
   public boolean importData(TransferHandler.TransferSupport support) {
      try {
         long key = 129207686399091L;
         // When ClientBridge.state() is non-null, the import returns false right after the file
         // list is fetched, before any data is read.
         String state = ClientBridge.state();
         Transferable transferable = support.getTransferable();
         try {
            List fileList = FileCopyPasteUtil.getFileList(support.getTransferable());
            if (state != null) {
               return false;
            }
            if (fileList != null) {
               Object[] countArgs = ReflectionHelper.noArgs();
               // The count of list entries comes from a method resolved by ReflectionHelper.
               // Unwrapping InvocationTargetException lets the callee's own exception reach the
               // catch blocks below.
               Method countMethod = ReflectionHelper.findMethod(297925788863633705L, key);
               int count;
               try {
                  count = (Integer) countMethod.invoke(fileList, countArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
               // Only a list with exactly one entry is read; zero or several entries fall through
               // to the text flavors.
               if (count == 1) {
                  Object[] firstArgs = ReflectionHelper.noArgs();
                  Method firstMethod = ReflectionHelper.findMethod(307411905930678926L, key);
                  Object first;
                  try {
                     first = firstMethod.invoke(fileList, firstArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  Object[] fileArgs = ReflectionHelper.noArgs();
                  // A second reflective call on the list entry yields the object cast to File. A
                  // value of another type throws ClassCastException, which the Exception handler
                  // turns into false.
                  Method fileMethod = ReflectionHelper.findMethod(307115521133447123L, key);
                  Object fileObject;
                  try {
                     fileObject = fileMethod.invoke(first, fileArgs);
                  } catch (InvocationTargetException e) {
                     throw e.getTargetException();
                  }
                  File file = (File) fileObject;
                  try (FileInputStream stream = new FileInputStream(file)) {
                     // The file is read in 16384-byte chunks. As soon as the total passes 15000
                     // bytes, the import fails outright instead of falling back; a 20000-byte
                     // file, for example, stops after its first 16384-byte chunk.
                     byte[] buffer = new byte[16384];
                     ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                     int read = stream.read(buffer);
                     // A read result of -1 at end of stream ends the loop.
                     while (read > 0) {
                        bytes.write(buffer, 0, read);
                        if (bytes.size() > 15000) {
                           return false;
                        }
                        read = stream.read(buffer);
                     }
                     this.bridge.textComponent.setText(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                     return true;
                  } catch (IOException e) {
                     // An unreadable file falls back to the text flavors below
                  }
               }
            }

            // Text of at most 15000 characters from the best flavor is used. Longer text, or data
            // that is not a String, moves on to the string flavor.
            Object data = transferable.getTransferData(DataFlavor.selectBestTextFlavor(transferable.getTransferDataFlavors()));
            if (data instanceof String && ((String) data).length() <= 15000) {
               this.bridge.textComponent.setText((String) data);
               return true;
            }

            // The plain string flavor is the last attempt and applies the same 15000-character
            // limit.
            data = transferable.getTransferData(DataFlavor.stringFlavor);
            if (!(data instanceof String)) {
               return false;
            }
            if (((String) data).length() <= 15000) {
               this.bridge.textComponent.setText((String) data);
               return true;
            }
            return false;
         } catch (Exception e) {
            return false;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable leaves unchanged even when it is
      // checked. The RuntimeException return type exists only so callers can write throw
      // rethrow(...).
      throw (T) thrown;
   }
}
