/*
 * Reuses the form lookup response unchanged, giving search calls their own result type.
 */
package eu.dorrivik.service2.response;

public class MGuardGetFormLookupSearchResponse extends MGuardGetFormLookupResponse 
{

}
