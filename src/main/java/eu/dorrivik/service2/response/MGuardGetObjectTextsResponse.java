/*
 * Reuses GetObjectTextsResponse unchanged under its own type name.
 */
package eu.dorrivik.service2.response;

public class MGuardGetObjectTextsResponse extends GetObjectTextsResponse
{

}
