/*
 * Serializable request type with no fields of its own.
 */
package eu.dorrivik.service2.request;

import java.io.Serializable;

public class CheckCredentialsRequest implements Serializable {

	private static final long SerialVersionUID = 1L;
}
