/*
 * DoHandle's login and send_ helpers are the only callers shown; login_success gets token,
 * username and qudaoID.
 */
package com.mellerel.common.listen;

/** The game's answers to login, pay and logout, as JSON. */
public interface MellerelListen {
    void login_success(String json);
    void pay_success(String json);
    void pay_defeat(String json);
    void logout_success(String json);
}
