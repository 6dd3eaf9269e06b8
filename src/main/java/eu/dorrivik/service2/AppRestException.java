/*
 * Declares an empty class with no members and only Object as supertype.
 */
package eu.dorrivik.service2;

public class AppRestException  {
}
