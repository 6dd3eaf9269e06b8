/*
 * Push-notification acceptance response that only reuses the inherited result fields.
 */
package eu.dorrivik.service2.response;

public class AcceptPushNotificationsResponse extends AppRestResult {

	private static final long SerialVersionUID = 1L;

}
