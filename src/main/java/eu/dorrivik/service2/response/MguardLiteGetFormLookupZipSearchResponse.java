/*
 * Adds nothing to MGuardGetFormLookupResponse; it only gives this lookup its own response type.
 */
package eu.dorrivik.service2.response;

@SuppressWarnings("unused")
public class MguardLiteGetFormLookupZipSearchResponse extends MGuardGetFormLookupResponse {
}
