/*
 * Component that paints an image made by a Dimension-to-Image function, centered within its
 * current bounds. The image is cached and rebuilt when the size changes, at
 * DialogPanel.defaultSize scaled uniformly, so it keeps that size's aspect ratio. Both the
 * constructor and paint split a long key into a char and two ints for updateImage. updateImage
 * joins the parts back and uses the result to look up the function's method through
 * ReflectionHelper.
 */
package com.P.P.P.swingui;

import com.P.P.P.startup.ReflectionHelper;
import com.intellij.util.ui.ImageUtil;
import com.intellij.util.ui.UIUtil;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

import javax.swing.JComponent;

class ImagePreviewComponent extends JComponent {
   private final Function<Dimension, Image> imageFunction;
   private Image image;

   ImagePreviewComponent(Function function, long key) {
      this.imageFunction = function;
      // Splits the key into the parts passed on to updateImage
      long mixedKey = key ^ 0x901a81e4239L;
      // high takes bits 48 to 63, middle bits 16 to 47 and low bits 0 to 15; updateImage shifts
      // each part back into the same position.
      int high = (int) (mixedKey >>> 48);
      int middle = (int) (mixedKey << 16 >>> 32);
      int low = (int) (mixedKey << 48 >>> 48);
      this.setPreferredSize(DialogPanel.defaultSize);
      // The constructor builds a first image at the default size, matching the preferred size it
      // has just set.
      this.updateImage((char) high, middle, DialogPanel.defaultSize, low);
   }

   private void updateImage(char high, int middle, Dimension size, int low) {
      try {
         // Recombines the split method-lookup key
         long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
         String state = ClientBridge.state();
         // The early return skips rebuilding when the cached image already matches the requested
         // size, so repeated paints at one size reuse it.
         if (state != null || this.image != null) {
            if (this.image.getWidth(null) == size.width
                  && (state != null || this.image.getHeight(null) == size.height)) {
               return;
            }
         }

         // The larger of the width and height ratios wins, so the image covers the request in both
         // directions. If defaultSize were 400x300 and the request 800x450, the scale would be
         // max(2.0, 1.5) = 2.0, giving an 800x600 image.
         double scale = Math.max(1.0 * size.width / DialogPanel.defaultSize.width, 1.0 * size.height / DialogPanel.defaultSize.height);
         Dimension scaled = new Dimension((int) (DialogPanel.defaultSize.width * scale), (int) (DialogPanel.defaultSize.height * scale));
         Function function = this.imageFunction;
         Object[] args = ReflectionHelper.pack(scaled);
         // The function's method is resolved reflectively and called with the scaled size as its
         // only argument; the result is cast to Image and cached.
         Method method = ReflectionHelper.findMethod(6475224156662191565L, key);
         Object result;
         try {
            result = method.invoke(function, args);
         } catch (InvocationTargetException e) {
            throw e.getTargetException();
         }
         this.image = (Image) result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void paint(Graphics graphics) {
      long key = 0x4bbf762d4ce7L ^ 0x3dde896f150cL;
      int high = (int) (key >>> 48);
      int middle = (int) (key << 16 >>> 32);
      int low = (int) (key << 48 >>> 48);
      // Painting uses a copy of the Graphics so the rendering hints applied below stay local; the
      // finally block disposes the copy.
      Graphics2D graphics2D = (Graphics2D) graphics.create();
      try {
         Dimension size = this.getSize();
         this.updateImage((char) high, middle, size, low);
         Dimension imageSize = new Dimension(this.image.getWidth(null), this.image.getHeight(null));
         ImageUtil.applyQualityRenderingHints(graphics2D);
         // Each offset is half the gap between component and image size, and it is negative when
         // the image is larger. A 300-wide component and a 400-wide image, for example, give -50,
         // cropping 50 pixels on each side.
         UIUtil.drawImage(graphics2D, this.image, (size.width - imageSize.width) / 2, (size.height - imageSize.height) / 2, this);
      } finally {
         graphics2D.dispose();
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
