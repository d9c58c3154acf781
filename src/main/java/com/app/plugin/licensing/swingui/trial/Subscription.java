package com.app.plugin.licensing.swingui.trial;

/** The result of the licence dialog's trial page, handed on to the product's licence panel. */
public class Subscription {
}
