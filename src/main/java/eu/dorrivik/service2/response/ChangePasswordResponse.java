package eu.dorrivik.service2.response;

/**
 * Answer to a password change; the screen reads ResultCode (Ok, OldPasswordWrong, PasswordNotAllowed), ResultText and the captcha. It adds no fields of its own to AppRestResult.
 */
public class ChangePasswordResponse extends AppRestResult {

	private static final long SerialVersionUID = 1L;

}
