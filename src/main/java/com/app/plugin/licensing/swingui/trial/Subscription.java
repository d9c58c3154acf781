package com.app.plugin.licensing.swingui.trial;

/**
 * The result of starting a trial, handed from the licence dialog to the product's licence panel.
 */
public class Subscription {
}
