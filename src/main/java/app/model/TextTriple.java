/*
 * Mutable holder for three public strings, each null until assigned.
 */
package app.model;

/**
 * Holds three texts.
 */
public final class TextTriple {
    public String firstText;
    public String secondText;
    public String thirdText;
}
