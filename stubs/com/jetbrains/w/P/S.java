// Stand-in for the account server's login provider descriptor (com.jetbrains.w.P.S): its id and icon addresses.
package com.jetbrains.w.P;

public final class S {
    private final String id;
    private final String darkIconUrl;
    private final String lightIconUrl;

    public S(String id, String darkIconUrl, String lightIconUrl) {
        this.id = id;
        this.darkIconUrl = darkIconUrl;
        this.lightIconUrl = lightIconUrl;
    }

    public String getId() {
        return id;
    }

    public String getDarkIconUrl() {
        return darkIconUrl;
    }

    public String getLightIconUrl() {
        return lightIconUrl;
    }
}
