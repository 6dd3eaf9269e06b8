/*
 * Checked exception declared by the getService methods; it adds no fields.
 */
package eu.dorrivik.service2;

public class NoConfigException extends Exception {
}
