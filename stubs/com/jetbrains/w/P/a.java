// Stand-in for the licence-server client library (com.jetbrains.w.P): the licence-server requests.
// The stand-in server refuses every licence, trial, free-licence and agreement request, and a
// response's signature can't be verified without the server's key: no licence comes from here.
package com.jetbrains.w.P;

import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.Action;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.util.List;

public final class a {

    static final String REFUSED = "licence server stand-in: request refused";

    private a() {
    }

    public static ObtainAgreementResponse P(String product, String agreementId, String version, String license,
                                            String account, Object extra, long buildDate, long key, boolean eap)
            throws IOException, n {
        return new ObtainAgreementResponse(ResponseCode.ERROR, Action.NONE, REFUSED);
    }

    public static ObtainLicenseResponse obtainLicense(String account, String product, int version, char keyHigh,
                                                      Object extra, int keyMiddle, long buildDate, int keyLow)
            throws IOException, n {
        return new ObtainLicenseResponse(ResponseCode.ERROR, Action.NONE, REFUSED);
    }

    public static ObtainTrialResponse obtainTrial(String account, String product, int version, long key,
                                                  Object extra, long buildDate, List<String> licenseIds,
                                                  String license) throws IOException, n {
        return new ObtainTrialResponse(ResponseCode.ERROR, Action.NONE, REFUSED);
    }

    public static ObtainFreeLicenseResponse obtainFreeLicense(String account, String product, long key, int version,
                                                              Object extra, long buildDate,
                                                              List<String> licenseIds) throws IOException, n {
        return new ObtainFreeLicenseResponse(ResponseCode.ERROR, Action.NONE, REFUSED);
    }

    // The response's signed payload: the stand-in server signs nothing.
    public static String signedPart(AbstractResponse response, long key) {
        return "";
    }

    public static void verify(String signed, long key, String id, g[] checks) throws n {
        throw new n("licence server response signature can't be verified");
    }
}
