// Stand-in for the IDE host's ConsentOptions (com.intellij platform): the user's data-sharing consents, kept in java.util.prefs.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.function.Predicate;
import java.util.prefs.Preferences;

public final class ConsentOptions {
    private static final ConsentOptions INSTANCE = new ConsentOptions();
    private static final String EAP_FEEDBACK = "eap.feedback";
    private final Preferences prefs = Preferences.userNodeForPackage(ConsentOptions.class);

    private ConsentOptions() {
    }

    public static ConsentOptions getInstance() {
        return INSTANCE;
    }

    public static Predicate<String> condEAPFeedbackConsent() {
        return EAP_FEEDBACK::equals;
    }

    // The consents the condition selects, and whether one of them still needs the user's confirmation.
    public Pair<List<String>, Boolean> getConsents(Predicate<String> condition) {
        List<String> consents = condition.test(EAP_FEEDBACK) ? List.of(EAP_FEEDBACK) : List.of();
        boolean needsConfirmation = !consents.isEmpty() && !this.prefs.getBoolean(EAP_FEEDBACK, false);
        return new Pair<>(consents, needsConfirmation);
    }

    // Keeps the user's choice on the consent.
    public void setConsent(Consent consent) {
        this.prefs.putBoolean(consent.getId(), consent.isAccepted());
    }
}
