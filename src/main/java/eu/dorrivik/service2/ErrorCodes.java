/*
 * Collects the error identifier strings as constants. The number in each constant's name groups it
 * by HTTP status (401, 403, 408, 410), while the value is the identifier text itself.
 */
package eu.dorrivik.service2;

public class ErrorCodes {
    public static final String ERROR_401_USER_OR_PASS_INVALID = "UsernameOrPasswordNotValid";
    public static final String ERROR_401_USER_NOT_ALLOWED = "UserNotAllowed";
    public static final String ERROR_401_PASS_NOT_ALLOWED = "PasswordNotAllowed";
    public static final String ERROR_401_LOGIN_AGAIN = "LoginAgain";
    public static final String ERROR_401_USER_LOCKED = "UserLocked";
    /**
     * Values are case-sensitive text; compare them with equals, not by reference.
     */
    public static final String ERROR_403_CAPTCH_REQUIRED = "CaptchaRequired";
    public static final String ERROR_403_NO_AUTHORIZATION = "NoAuthorization";
    public static final String ERROR_403_WANT_CREDENTIALS = "WantCredentials";
    public static final String ERROR_403_RESET_PASSWORD_AGAIN = "ResetPasswordAgainInfo";
    public static final String ERROR_403_REGISTER_AGAIN = "RegisterAgain";
    public static final String ERROR_403_UPDATE_APP = "UpdateApp";
    public static final String ERROR_403_COOKIE_EXPIRED = "CookieExpired";
    public static final String ERROR_408_TIME_OUT = "TimeOut";
    public static final String ERROR_410_BAD_REQUEST = "NoConnectionError";
}
