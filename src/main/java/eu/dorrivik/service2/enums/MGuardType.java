/*
 * Four guard type constants: DEFAULT, RETAIL, EXTERNAL and ALL.
 */
package eu.dorrivik.service2.enums;

public enum MGuardType {
    DEFAULT,
    RETAIL,
    EXTERNAL,
    ALL
}
