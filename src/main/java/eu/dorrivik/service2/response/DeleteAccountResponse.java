package eu.dorrivik.service2.response;

/**
 * Answer to deleting the account; the screen reads ResultCode, ResultText and the captcha. It adds no fields of its own to AppRestResult.
 */
public class DeleteAccountResponse extends AppRestResult {

	private static final long SerialVersionUID = 1L;

}
