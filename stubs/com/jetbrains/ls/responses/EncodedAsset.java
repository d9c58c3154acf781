// Stand-in for the licence server protocol (com.jetbrains.ls.responses): only what the client reads; the stand-in server refuses every request.
package com.jetbrains.ls.responses;

public final class EncodedAsset {

    private final String encoded;

    public EncodedAsset(String encoded) {
        this.encoded = encoded;
    }

    // Decoding checks the asset's signature against the server's key, which the stand-in doesn't have.
    public License getLicense() throws com.jetbrains.w.P.B {
        throw new com.jetbrains.w.P.B("licence asset can't be verified: no licence server");
    }
}
