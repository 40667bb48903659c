package com.valnevex.j2a.abacusconnector;

import ch.abacus.abaconnect.LoginType;
import ch.abacus.abaconnect.UserLoginType;

public class AbacusUser {

    /**
     * One login object is created per user and handed out by reference. Changes made through
     * getUserLogin show up in every later getLoginInfo.
     */
    private final UserLoginType userLogin = new UserLoginType();

    /**
     * Login token of a logged in session, sent along with the user login. May be null.
     */
    private String loginToken;

    public AbacusUser(String user, String password, int mandant) {

        userLogin.setUserName(user);
        userLogin.setPassword(password);
        userLogin.setMandant(mandant);
    }

    public UserLoginType getUserLogin() {
        return userLogin;
    }

    /**
     * A new LoginType is built on each call. An empty token is sent as it is, even though
     * hasLoginToken treats it as unset.
     */
    public LoginType getLoginInfo() {
        LoginType login = new LoginType();
        login.setLoginToken(loginToken);
        login.setUserLogin(getUserLogin());
        return login;
    }

    /**
     * Login token.
     *
     * @return String. Null if no login token is set.
     */
    public String getCurrentLoginToken() {
        return loginToken;
    }

    /**
     * Set the login token for this module if login was performed.
     *
     * @param loginToken the token of the logged in session
     */
    public void setCurrentLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * Whether a non-empty login token is set.
     *
     * @return boolean
     */
    public boolean hasLoginToken() {
        // Both null and the empty string count as no token.
        return getCurrentLoginToken() != null && !getCurrentLoginToken().equals("");
    }
}
