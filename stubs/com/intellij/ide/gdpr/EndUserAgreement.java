// Stand-in for the IDE host's EndUserAgreement (com.intellij platform): the accepted agreement versions
// (this host has none on record) and the agreement texts, kept in memory for the session.
package com.intellij.ide.gdpr;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EndUserAgreement {

    private static final Map<String, String> CONTENT = new ConcurrentHashMap<>();

    private EndUserAgreement() {
    }

    public static Version getAcceptedVersion(String agreementId) {
        return Version.UNKNOWN;
    }

    public static void updateContent(String agreementId, String content) {
        CONTENT.put(agreementId, content);
    }

    public static final class Document {
        private final String name;
        private final String text;

        public Document(String name, String text) {
            this.name = name;
            this.text = text;
        }
    }
}
