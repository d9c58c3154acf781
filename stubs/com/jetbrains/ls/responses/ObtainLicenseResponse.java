// Stand-in for the licence server protocol (com.jetbrains.ls.responses): only what the client reads; the stand-in server refuses every request.
package com.jetbrains.ls.responses;

import java.util.Collection;
import java.util.List;

public final class ObtainLicenseResponse extends AbstractResponse {

    public ObtainLicenseResponse(ResponseCode responseCode, Action action, String message) {
        super(responseCode, action, message);
    }

    public Collection<EncodedAsset> getAssets() {
        return List.of();
    }
}
