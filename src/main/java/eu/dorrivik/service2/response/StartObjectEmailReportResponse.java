package eu.dorrivik.service2.response;

/**
 * Answer to starting an object e-mail report. It adds no fields of its own to AppRestResult.
 */
public class StartObjectEmailReportResponse extends AppRestResult {

	private static final long SerialVersionUID = 1L;

}
