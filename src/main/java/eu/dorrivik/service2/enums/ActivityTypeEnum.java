/*
 * Activity kinds: alarm, planned, planned collective, or DONT_KNOW.
 */
package eu.dorrivik.service2.enums;

public enum ActivityTypeEnum {
    ALARM,
    PLANNED,
    PLANNED_COLLECTIVE,
    DONT_KNOW
}
