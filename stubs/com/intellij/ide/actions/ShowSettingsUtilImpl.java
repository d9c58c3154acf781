// Stand-in for the IDE host's settings dialog (com.intellij platform): the host's own window; the stand-in only
// logs the request.
package com.intellij.ide.actions;

public final class ShowSettingsUtilImpl {

    private ShowSettingsUtilImpl() {
    }

    public static void showSettingsDialog(Object project, String idToSelect, String filter) {
        System.out.println("host: show settings " + idToSelect);
    }
}
