// Stand-in for the licence server protocol (com.jetbrains.ls.responses): only what the client reads; the stand-in server refuses every request.
package com.jetbrains.ls.responses;

public abstract class AbstractResponse {

    private final ResponseCode responseCode;
    private final Action action;
    private final String message;

    protected AbstractResponse(ResponseCode responseCode, Action action, String message) {
        this.responseCode = responseCode;
        this.action = action;
        this.message = message;
    }

    public ResponseCode getResponseCode() {
        return responseCode;
    }

    public Action getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    // The id the response's signature is checked against; a refusal carries none.
    public String getSalt() {
        return null;
    }

    // How long (ms) a licence may be used before it is checked again; a refusal grants none.
    public long getValidationPeriod() {
        return 0L;
    }

    // Until when (ms since the epoch) a licence may be used offline; a refusal grants none.
    public long getValidationDeadline() {
        return 0L;
    }
}
