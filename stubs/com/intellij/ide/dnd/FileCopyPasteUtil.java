// Stand-in for the IDE host's FileCopyPasteUtil (com.intellij platform): the files a transfer carries, or null.
package com.intellij.ide.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.List;

public final class FileCopyPasteUtil {

    private FileCopyPasteUtil() {
    }

    @SuppressWarnings("unchecked")
    public static List<File> getFileList(Transferable transferable) {
        if (!transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            return null;
        }
        try {
            return (List<File>) transferable.getTransferData(DataFlavor.javaFileListFlavor);
        } catch (Exception e) {
            return null;
        }
    }
}
