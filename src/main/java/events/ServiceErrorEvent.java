package events;

/**
 * Posted by a background service when a call could not be made at all; the application then
 * sends the user back to login.
 */
public class ServiceErrorEvent {
}
