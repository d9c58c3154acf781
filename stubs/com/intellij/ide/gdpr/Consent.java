// Stand-in for the IDE host's data-sharing consent Consent (com.intellij platform): its id and whether it is accepted.
package com.intellij.ide.gdpr;

public final class Consent {
    private final String id;
    private final boolean accepted;

    public Consent(String id, boolean accepted) {
        this.id = id;
        this.accepted = accepted;
    }

    public String getId() {
        return id;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public Consent derive(boolean accepted) {
        return new Consent(id, accepted);
    }
}
