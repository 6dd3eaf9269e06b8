package app.biometric;

/**
 * The texts shown in one biometric prompt.
 */
public final class PromptTexts {
    /**
     * Every field stays null until the caller assigns it.
     */
    public String title;
    public String subtitle;
    public String negativeButtonText;
}
