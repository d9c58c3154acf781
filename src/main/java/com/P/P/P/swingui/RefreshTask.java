package com.P.P.P.swingui;

/**
 * The refresh of a licence panel, offered in the menu under its button.
 */
class RefreshTask {
    final Runnable refresh;

    RefreshTask(Runnable refresh) {
        this.refresh = refresh;
    }
}
