package com.wellatro.news.ui.guide.newuser.guestAccout.domain.exception;

import unnamed.LoginError;

/**
 * A guest account could not be created; the login error says why.
 */
public class CreateGuestException extends Exception {

    private final LoginError loginError;

    public CreateGuestException(LoginError loginError) {
        super(loginError != null ? loginError.getErrorMessage() : null);
        this.loginError = loginError;
    }

    public LoginError getLoginError() {
        return loginError;
    }
}
