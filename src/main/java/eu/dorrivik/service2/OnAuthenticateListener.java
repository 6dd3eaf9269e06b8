/*
 * Supplies the email and password used for automatic re-login; null from either one skips the
 * login.
 */
package eu.dorrivik.service2;

public interface OnAuthenticateListener {
    String getEmail();
    String getPassword();
}
