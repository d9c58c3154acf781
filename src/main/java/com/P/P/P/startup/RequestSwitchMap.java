package com.P.P.P.startup;

/**
 * The case number of each LoadMode in the account licence cache's switch.
 */
final class RequestSwitchMap {

    static final int[] BY_ORDINAL = new int[LoadMode.values().length];

    static {
        BY_ORDINAL[LoadMode.FETCH.ordinal()] = 1;
        BY_ORDINAL[LoadMode.EVALUATION.ordinal()] = 2;
        BY_ORDINAL[LoadMode.PAID.ordinal()] = 3;
    }

    private RequestSwitchMap() {
    }
}
