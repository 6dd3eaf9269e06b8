package eu.dorrivik.service2.response;

/**
 * Answer to accepting the terms. It adds no fields of its own to AppRestResult.
 */
public class AcceptTermsResponse extends AppRestResult {

	private static final long SerialVersionUID = 1L;

}
