/*
 * Bundles a code, a reference date and a display name immutably.
 */
package com.P.P.P.startup;

import java.util.Date;

public record StatusRequest(String code, Date referenceDate, String displayName) {
}
