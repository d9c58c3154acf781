package com.P.P.P.consent;

import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.util.Pair;

import java.util.List;

/**
 * Finds the host's data-sharing consent that the login screen offers.
 */
final class ConsentLookup {
    private ConsentLookup() {
    }

    static Consent findConsent(long key) {
        Pair<List<String>, Boolean> consents = ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent());
        return consents.first.isEmpty() ? null : new Consent(consents.first.get(0), !consents.second);
    }
}
