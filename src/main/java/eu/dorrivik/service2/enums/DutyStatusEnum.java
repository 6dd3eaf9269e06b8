/*
 * Duty states with integer codes 0 to 5; each code equals the constant's ordinal.
 */
package eu.dorrivik.service2.enums;

public enum DutyStatusEnum {

    NOT_STARTED(0),
    STAND_BY(1),
    GO_TO(2),
    ON_SITE(3),
    FINISHED(4),
    DONT_KNOW(5);

    private int value;

    private DutyStatusEnum(int value) {this.value = value;}

    public int getValue() {return value;}
}
