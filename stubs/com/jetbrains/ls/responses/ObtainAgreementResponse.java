// Stand-in for the licence server protocol (com.jetbrains.ls.responses): only what the client reads; the stand-in server refuses every request.
package com.jetbrains.ls.responses;

public final class ObtainAgreementResponse extends AbstractResponse {

    public ObtainAgreementResponse(ResponseCode responseCode, Action action, String message) {
        super(responseCode, action, message);
    }

    public String getDocumentHtml() {
        return null;
    }

    public String getDocumentText() {
        return null;
    }
}
