/*
 * Callback handed the running Application at startup, with an optional no-op setUp hook.
 */
package com.P.P.P.swingui;

import com.intellij.openapi.application.Application;

public interface ApplicationListener {
   void startApplication(Application application);

   default void setUp() {
   }
}
