// Stand-in for the licence server protocol (com.jetbrains.ls.responses): only what the client reads; the stand-in server refuses every request.
package com.jetbrains.ls.responses;

public final class ObtainTrialResponse extends AbstractResponse {

    public ObtainTrialResponse(ResponseCode responseCode, Action action, String message) {
        super(responseCode, action, message);
    }

    public EncodedAsset getAsset() {
        return null;
    }
}
