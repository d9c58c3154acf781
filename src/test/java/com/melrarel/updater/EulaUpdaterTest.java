/*
 * Checks that building an EulaUpdater with a fixed key and the product code "PC" fails with
 * NumberFormatException.
 */
package com.melrarel.updater;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertThrows;

class EulaUpdaterTest {

    private static final long KEY = 0x4c69L;

    @Test
    void theBlankBuildDatePatternStopsTheAgreementUpdate() {
        assertThrows(NumberFormatException.class, () -> new EulaUpdater(KEY, "PC", "PC"));
    }
}
