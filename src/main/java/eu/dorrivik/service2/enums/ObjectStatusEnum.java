/*
 * Object states with integer codes 0 to 7; each code equals its ordinal.
 */
package eu.dorrivik.service2.enums;

public enum ObjectStatusEnum {

    TO_DO(0),
    GO_TO(1),
    ON_SITE(2),
    LEAVE(3),
    SHOW_LEAVE(4),
    NEW_ALARM(5),
    SHOW_COLLECTIVE(6),
    DONT_KNOW(7);

    private int value;

    private ObjectStatusEnum(int value) {this.value = value;}

    public int getValue() {return value;}
}
