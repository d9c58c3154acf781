/*
 * The licence kinds that recordType can write into a usage event.
 */
package com.plugin.app.core.usage;

public enum LicenseType {
    None, Trial, Student, OpenSource, Pro
}
