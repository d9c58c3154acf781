package com.P.P.P.consent;

/**
 * The variant of the login screen: plain, with the data-sharing consent, or the manual one that goes on
 * by itself once signed in.
 */
public enum LoginContext {
    SimpleLoginContext,
    ConsentLoginContext,
    ManualLoginContext;

    public String labelFor(String userName, long key) {
        return userName;
    }

    // The card to open on: the model's login state.
    public String cardFor(ConsentDialogHost model, long key) {
        return model.getLoginState().name();
    }
}
