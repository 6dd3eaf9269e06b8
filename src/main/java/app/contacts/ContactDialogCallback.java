/*
 * Lets the contact edit dialog tell its target fragment whether the user changed anything.
 */
package app.contacts;

public interface ContactDialogCallback {
    void onDialogResult(boolean dataChanged);
}
