/*
 * Drives the account screens end to end under Robolectric against the local server from AppTest,
 * with one test per account job: unlock after a lost session, biometric login, wanted credentials,
 * register, reset and change password, terms, delete account, my profile, security question and
 * department change. Tests open screens the way the app does and wait with JobHost.runUntil until
 * background work reaches a screen. They then check both the screen and the user record held by
 * the server. The helpers read dialogs, toasts and field errors, and set up a device that can do
 * biometric login.
 */
package eu.quatelor.x_mobileapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.biometric.PromptHost;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import app.biometric.BiometricLogin;
import app.datastore.CredentialStore;
import app.security.biometric.BiometricKeyManager;
import crypto.EncryptedData;
import eu.quatelor.sas.client.R;
import eu.quatelor.x_mobileapp.ui.account.MyProfileActivity;
import eu.quatelor.x_mobileapp.ui.account.UnlockActivity;
import eu.quatelor.x_mobileapp.ui.account.changepassword.ChangePasswordActivity;
import eu.quatelor.x_mobileapp.ui.account.credentials.CredentialsActivity;
import eu.quatelor.x_mobileapp.ui.account.delete.DeleteAccountActivity;
import eu.quatelor.x_mobileapp.ui.account.login.LoginActivity;
import eu.quatelor.x_mobileapp.ui.account.register.RegisterActivity;
import eu.quatelor.x_mobileapp.ui.account.register.RegistrationSubmittedActivity;
import eu.quatelor.x_mobileapp.ui.account.resetpassword.ResetPasswordActivity;
import eu.quatelor.x_mobileapp.ui.account.security.SecurityQuestionActivity;
import eu.quatelor.x_mobileapp.ui.account.terms.AcceptTermsActivity;
import eu.quatelor.x_mobileapp.ui.general.departments.DepartmentSelectorActivity;
import eu.quatelor.x_mobileapp.ui.general.settings.SettingsActivity;
import eu.quatelor.x_mobileapp.ui.objects.AlarmObjectsActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import javax.crypto.Cipher;

/** The account jobs, each from the screen or server answer that opens it. */
public class AccountTest extends AppTest {

    /**
     * Email of the account most tests log in with; the server data holds it with the password
     * typed below.
     */
    private static final String ANNA = "anna@example.com";

    // ---- helpers -------------------------------------------------------------------------

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the view is not a TextView or a subclass such as EditText.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        CharSequence error = ((TextView) screen.findViewById(id)).getError();
        // getError is null when the field shows no error, and then this returns null rather than a
        // string.
        return error == null ? null : error.toString();
    }

    /** The text of the captcha the stand-in server drew last. */
    private String captcha() {
        // The server records each captcha text it draws under shownCaptchas, newest last, so an
        // empty list would throw here.
        JsonArray shown = server.list("shownCaptchas");
        return shown.get(shown.size() - 1).getAsString();
    }

    private void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text ends the wait
        // at once.
        JobHost.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean ownedBy(Dialog dialog, Activity screen) {
        // A dialog's context wraps the activity that created it, so the base context tells which
        // screen owns the dialog.
        return ((android.content.ContextWrapper) dialog.getContext()).getBaseContext() == screen;
    }

    /** The alert dialog the screen shows next (after the one it shows now, if any). */
    private static AlertDialog nextDialog(Activity screen, Runnable action) {
        // The dialog that was latest before the action is kept, so it is not returned again.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        action.run();
        // ProgressDialog is itself an AlertDialog, so it is skipped, and the dialog must be
        // showing and belong to this screen.
        JobHost.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ownedBy(ShadowAlertDialog.getLatestAlertDialog(), screen));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The session ends on the server while the app is away; back in front the app asks to unlock. */
    private Intent loginAgain(AlarmObjectsActivity screen) throws Exception {
        // Logging out directly through the shared service ends the session on the server without
        // the app noticing.
        XmobileApplication.restService.getService().Logout().execute();
        // Going to the background and back makes the app find the session gone and start the
        // unlock screen, whose intent is returned for launch.
        app.appInBackground();
        app.appInForeground();
        return runUntilStarted(screen, UnlockActivity.class);
    }

    private String endpointKey() {
        // Key under which this server's biometric data is stored: the base URL followed by a fixed
        // suffix.
        return server.getBaseUrl() + "-KlantSAS";
    }

    /** The device has a secure lock screen, a strong biometric sensor and its key store. */
    private void biometricHost() {
        KeyStoreHost.install();
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        // Shadow.extract reaches Robolectric's shadow of the framework BiometricManager, whose
        // answers the app's capability checks read.
        ShadowBiometricManager sensor = Shadow.extract(app.getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(true);
        sensor.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    // ---- 1. unlock after LoginAgain ------------------------------------------------------

    @Test
    public void unlockAfterLoginAgainLogsTheSameUserInWithThePassword() throws Exception {
        // The unlock screen is launched with the intent the app started after the session was
        // lost.
        UnlockActivity unlock = launch(UnlockActivity.class, loginAgain(objectsOf(ANNA, "anna-pass-1")));
        assertEquals(ANNA, text(unlock, R.id.labelUser));
        // No biometric host was set up here, so the biometric button stays hidden.
        assertEquals(View.GONE, unlock.findViewById(R.id.buttonBiometricLogin).getVisibility());

        type(unlock, R.id.editPassword, "anna-pass-1");
        unlock.findViewById(R.id.buttonLogon).performClick();
        runUntilStarted(unlock, AlarmObjectsActivity.class);
        // Unlocking also finishes the unlock screen as the objects screen starts.
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void unlockAsksForTheCaptchaAfterWrongPasswordsAndCancelGoesToLogin() throws Exception {
        Intent opened = loginAgain(objectsOf(ANNA, "anna-pass-1"));
        UnlockActivity unlock = launch(UnlockActivity.class, opened);
        unlock.findViewById(R.id.buttonLogon).performClick();
        // An empty password is refused on the screen with the must-have-value error on the field.
        assertEquals(app.getString(R.string.validate_must_have_value), error(unlock, R.id.editPassword));

        // Three wrong passwords in a row, each awaited by its failure toast, bring up the captcha.
        for (int attempt = 1; attempt <= 3; attempt++) {
            int shown = ShadowToast.shownToastCount();
            type(unlock, R.id.editPassword, "wrong");
            unlock.findViewById(R.id.buttonLogon).performClick();
            // The wait uses the toast count rather than the text, since each failure can repeat
            // the same text.
            JobHost.runUntil(() -> ShadowToast.shownToastCount() > shown);
        }
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.imageCaptcha).getVisibility());
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.editCaptcha).getVisibility());
        assertEquals("", text(unlock, R.id.editPassword));

        type(unlock, R.id.editPassword, "anna-pass-1");
        // With the captcha shown, the login sends the correct password together with the captcha
        // text the server drew last.
        type(unlock, R.id.editCaptcha, captcha());
        unlock.findViewById(R.id.buttonLogon).performClick();
        runUntilStarted(unlock, AlarmObjectsActivity.class);

        // A second unlock screen from the same intent tests Cancel on its own.
        UnlockActivity other = launch(UnlockActivity.class, opened);
        other.findViewById(R.id.buttonCancel).performClick();
        Intent login = shadowOf(other).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of true means this passes only if the extra is present and false.
        assertFalse(login.getBooleanExtra("param_extra_logout", true));
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, so login starts in a fresh task with
        // nothing behind it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    // ---- 2. biometric registration and unlock --------------------------------------------

    @Test
    public void typedLoginRegistersBiometricUnlockWhichLogsInAfterLoginAgain() throws Exception {
        biometricHost();
        LoginActivity login = loginAs(ANNA, "anna-pass-1");
        // After a typed login the app opens the biometric prompt with a crypto object, and
        // PromptHost passes it and returns that object to the app's callback.
        JobHost.runUntil(() -> PromptHost.isWaiting(login));
        PromptHost.pass(login);
        AlarmObjectsActivity objects = open(login, AlarmObjectsActivity.class);

        // Passing the prompt stores an entry under the endpoint key.
        CredentialStore.StoredEntry entry = CredentialStore.loadDataList(app).entries.get(0);
        assertEquals(endpointKey(), entry.alias);
        // ISO-8859-1 maps each byte to one char, so the plain password would be found anywhere in
        // the stored bytes.
        assertFalse(new String(android.util.Base64.decode(entry.key, 0), "ISO-8859-1").contains("anna-pass-1"));

        // the prompt opens by itself on the unlock screen; passing it logs in with the stored user
        UnlockActivity unlock = launch(UnlockActivity.class, loginAgain(objects));
        // The stored entry makes the biometric button visible on the unlock screen.
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.buttonBiometricLogin).getVisibility());
        JobHost.runUntil(() -> PromptHost.isWaiting(unlock));
        PromptHost.pass(unlock);
        runUntilStarted(unlock, AlarmObjectsActivity.class);
    }

    @Test
    public void biometricUnlockIsOfferedOnlyWhenSwitchedOnAndDroppedWhenItFails() throws Exception {
        biometricHost();
        chooseDepartment();
        SettingsActivity settings = launch(SettingsActivity.class, null);
        // The first click switches biometric login off for this server, as the isEnabled check
        // confirms.
        settings.findViewById(R.id.settings_biometric_switch).performClick();
        assertFalse(BiometricLogin.isEnabled(app, endpointKey()));
        AlarmObjectsActivity objects = open(loginAs(ANNA, "anna-pass-1"), AlarmObjectsActivity.class);
        // With the switch off, a login stores no credentials at all, so the list is null.
        assertNull(CredentialStore.loadDataList(app));

        // The second click switches it on again, and the next typed login stores credentials after
        // the prompt is passed.
        settings.findViewById(R.id.settings_biometric_switch).performClick();
        LoginActivity login = launch(LoginActivity.class, null);
        typeLogin(login, ANNA, "anna-pass-1");
        JobHost.runUntil(() -> PromptHost.isWaiting(login));
        PromptHost.pass(login);
        objects = open(login, AlarmObjectsActivity.class);

        // the password changed elsewhere: the stored one fails once and is forgotten
        Intent opened = loginAgain(objects);
        // The password is changed in the server data after the session is dropped, so the stored
        // password no longer works.
        user(ANNA).addProperty("Password", "anna-pass-2");
        UnlockActivity unlock = launch(UnlockActivity.class, opened);
        JobHost.runUntil(() -> PromptHost.isWaiting(unlock));
        PromptHost.pass(unlock);
        waitForToast(app.getString(R.string.login_failed));
        // The failed biometric login removes the stored entry and hides the button on the same
        // screen.
        assertNull(CredentialStore.loadKeyPair(app, endpointKey()));
        assertEquals(View.GONE, unlock.findViewById(R.id.buttonBiometricLogin).getVisibility());
    }

    @Test
    public void storedCredentialsAreEncryptedRoundTripAndKeptOncePerAccount() throws Exception {
        KeyStoreHost.install();
        BiometricKeyManager keys = new BiometricKeyManager();
        String json = "{\"firstText\":\"k\",\"secondText\":\"anna\",\"thirdText\":\"pw\"}";
        EncryptedData sealed = keys.encryptData(keys.getCipherForEncryption(), json);
        // The sealed bytes must not show the user name in plain text.
        assertFalse(new String(sealed.data, "ISO-8859-1").contains("anna"));

        // Server-A and server-a differ only by case and count as one entry. The later store
        // replaces the earlier one, which leaves two entries.
        CredentialStore.storeData(app, "Server-A", keys.encryptData(keys.getCipherForEncryption(), "old"));
        CredentialStore.storeData(app, "server-a", sealed);
        CredentialStore.storeData(app, "server-b", sealed);
        assertEquals(2, CredentialStore.loadDataList(app).entries.size());

        // Lookup also ignores case: SERVER-A finds the entry stored as server-a and gives back the
        // later data.
        EncryptedData loaded = CredentialStore.loadKeyPair(app, "SERVER-A");
        // Decryption needs the iv stored with the data, and the cipher is built from it.
        Cipher cipher = keys.getCipherForDecryption(loaded.iv);
        assertEquals(json, keys.decryptData(loaded.data, cipher));
        // the wrong iv does not give the text back
        byte[] otherIv = keys.getCipherForEncryption().getIV();
        // A fresh encryption cipher brings its own iv, which serves here as a wrong one.
        assertFalse(json.equals(keys.decryptData(loaded.data, keys.getCipherForDecryption(otherIv))));

        // removeEntry also ignores case and leaves the other server's entry in place.
        new BiometricLogin(app, null, null).removeEntry(app, "Server-A");
        assertNull(CredentialStore.loadKeyPair(app, "server-a"));
        assertNotNull(CredentialStore.loadKeyPair(app, "server-b"));
    }

    // ---- 3. credentials ------------------------------------------------------------------

    @Test
    public void wantedCredentialsAreAskedWithACaptchaAndSent() {
        // The server data marks this user as still needing credentials, so login leads to the
        // credentials screen.
        LoginActivity login = loginAs("eva@example.com", "eva-pass-5");
        Intent opened = runUntilStarted(login, CredentialsActivity.class);
        CredentialsActivity screen = launch(CredentialsActivity.class, opened);
        // The code field has the numeric id 1 rather than a layout id.
        EditText code = screen.findViewById(1);
        assertEquals("Code from the text message", code.getHint().toString());

        String first = captcha();
        code.setText("111111");
        type(screen, R.id.editCaptcha, first);
        screen.findViewById(R.id.buttonSetCredentials).performClick();
        // A wrong code is refused with the server's message. The captcha field is cleared and a
        // new captcha is drawn.
        waitForToast("The code is not correct.");
        assertEquals("", text(screen, R.id.editCaptcha));
        assertFalse(first.equals(captcha()));

        code.setText("246810");
        type(screen, R.id.editCaptcha, captcha());
        screen.findViewById(R.id.buttonSetCredentials).performClick();
        // The screen finishes once code and captcha are accepted, and the server then marks the
        // user as verified.
        JobHost.runUntil(screen::isFinishing);
        assertTrue(user("eva@example.com").get("CredentialsVerified").getAsBoolean());

        CredentialsActivity other = launch(CredentialsActivity.class, opened);
        other.findViewById(R.id.buttonLogout).performClick();
        // Logout starts login with the logout extra true, and the default of false means the extra
        // must be present for this to pass.
        assertTrue(shadowOf(other).getNextStartedActivity().getBooleanExtra("param_extra_logout", false));
    }

    // ---- 4. register ---------------------------------------------------------------------

    private RegisterActivity registerScreen() {
        chooseDepartment();
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.buttonRegister).performClick();
        RegisterActivity screen = open(login, RegisterActivity.class);
        // PasswordPolicyCallback fills passwordPolicyHolder when the policy answer arrives.
        // Waiting for it makes the checks below use the server's policy.
        JobHost.runUntil(() -> screen.passwordPolicyHolder != null);
        return screen;
    }

    @Test
    public void registerSubmitsTheAccountAndLoginOpensWithTheUser() {
        RegisterActivity screen = registerScreen();
        // The terms text carries link spans, and the first one must point at the server's terms
        // page.
        URLSpan[] links = ((Spanned) ((TextView) screen.findViewById(R.id.checkTermsText)).getText())
                .getSpans(0, 1000, URLSpan.class);
        assertEquals("http://127.0.0.1:8080/terms", links[0].getURL());

        type(screen, R.id.editUser, "gijs@example.com");
        type(screen, R.id.editPassword, "gijs-pass-7");
        type(screen, R.id.editPassword2, "gijs-pass-7");
        type(screen, R.id.editCaptcha, captcha());
        ((CheckBox) screen.findViewById(R.id.checkTerms)).setChecked(true);
        screen.findViewById(R.id.buttonRegister).performClick();

        // With a valid user, matching passwords, the captcha and the terms box, the submitted
        // screen opens and the server holds the new user with the typed password.
        RegistrationSubmittedActivity submitted = open(screen, RegistrationSubmittedActivity.class);
        assertEquals(app.getString(R.string.registrationsubmitted), text(submitted, R.id.registerSubmittedText));
        assertEquals("gijs-pass-7", user("gijs@example.com").get("Password").getAsString());
        submitted.findViewById(R.id.buttonOk).performClick();
        LoginActivity login = open(submitted, LoginActivity.class);
        // OK on the submitted screen opens login with the new user name already filled in.
        assertEquals("gijs@example.com", text(login, R.id.editUser));
    }

    @Test
    public void registerChecksThePasswordPolicyAndTheFieldsBeforeSending() {
        RegisterActivity screen = registerScreen();
        type(screen, R.id.editUser, "not-an-address");
        type(screen, R.id.editPassword, "abcdefgh");
        type(screen, R.id.editPassword2, "abcdefgX");
        // All fields are wrong at once, and one click shows all five errors, so every field is
        // checked rather than stopping at the first.
        screen.findViewById(R.id.buttonRegister).performClick();
        assertEquals(app.getString(R.string.validate_invalid_email), error(screen, R.id.editUser));
        // Eight letters meet the length rule but contain no digit, so the digit rule reports.
        assertEquals("The password must contain a digit.", error(screen, R.id.editPassword));
        assertEquals(app.getString(R.string.validate_passwords_not_match), error(screen, R.id.editPassword2));
        assertEquals(app.getString(R.string.validate_captcha), error(screen, R.id.editCaptcha));
        assertEquals(app.getString(R.string.validate_agree_terms), error(screen, R.id.checkTerms));

        type(screen, R.id.editPassword, "short1");
        screen.findViewById(R.id.buttonRegister).performClick();
        // short1 has a digit but only six characters, so the length rule reports instead.
        assertEquals("The password must have at least 8 characters.", error(screen, R.id.editPassword));
    }

    // ---- 5. reset password ---------------------------------------------------------------

    @Test
    public void resetPasswordSendsTheMailAfterTheCaptchaAndGoesBackToLogin() {
        chooseDepartment();
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.editUser, ANNA);
        login.findViewById(R.id.buttonForgotPassword).performClick();
        ResetPasswordActivity screen = open(login, ResetPasswordActivity.class);
        // The user typed on login is carried over to the reset screen.
        assertEquals(ANNA, text(screen, R.id.editUser));

        type(screen, R.id.editCaptcha, "WRONG");
        screen.findViewById(R.id.buttonApply).performClick();
        // A wrong captcha shows the captcha error, and no reset token is created for the user.
        waitForToast(app.getString(R.string.captcha_error));
        assertFalse(user(ANNA).has("ResetToken"));

        type(screen, R.id.editCaptcha, captcha());
        // nextDialog clicks Apply and waits for the confirmation dialog owned by this screen.
        AlertDialog sent = nextDialog(screen, () -> screen.findViewById(R.id.buttonApply).performClick());
        assertEquals(app.getString(R.string.reset_email_sent, ANNA), shadowOf(sent).getMessage().toString());
        assertTrue(user(ANNA).has("ResetToken"));
        sent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = runUntilStarted(screen, LoginActivity.class);
        // Confirming leads back to login with the logout extra set to true.
        assertTrue(next.getBooleanExtra("param_extra_logout", false));
    }

    // ---- 6. change password --------------------------------------------------------------

    private ChangePasswordActivity changePasswordScreen() {
        LoginActivity login = loginAs("dirk@example.com", "dirk-pass-4");
        ChangePasswordActivity screen = open(login, ChangePasswordActivity.class);
        // PasswordPolicyCallback fills passwordPolicy, and waiting for it makes the new-password
        // checks use the server's policy.
        JobHost.runUntil(() -> screen.passwordPolicy != null);
        // This user's password has expired, so the screen opens with a dialog, which is closed
        // before each test goes on.
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your password has expired. Please choose a new one.", shadowOf(expired).getMessage().toString());
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return screen;
    }

    private static void changePassword(ChangePasswordActivity screen, String old, String password) {
        type(screen, R.id.editOldPassword, old);
        type(screen, R.id.editNewPassword, password);
        type(screen, R.id.editNewPassword2, password);
        screen.findViewById(R.id.buttonChangePassword).performClick();
    }

    @Test
    public void expiredPasswordIsChanged() {
        ChangePasswordActivity screen = changePasswordScreen();
        assertEquals("dirk@example.com", text(screen, R.id.labelUser));

        // The right old password and a new one that differs lead to the confirmation dialog.
        AlertDialog done = nextDialog(screen, () -> changePassword(screen, "dirk-pass-4", "dirk-pass-44"));
        assertEquals("Your password has been changed.", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the click, so the screen can finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals("dirk-pass-44", user("dirk@example.com").get("Password").getAsString());
    }

    @Test
    public void changePasswordRefusalsClearTheirFieldsAndBringTheCaptcha() {
        ChangePasswordActivity screen = changePasswordScreen();
        // A wrong old password clears only the old password field and keeps the new one.
        changePassword(screen, "wrong", "dirk-pass-44");
        waitForToast("The current password is not correct.");
        assertEquals("", text(screen, R.id.editOldPassword));
        assertEquals("dirk-pass-44", text(screen, R.id.editNewPassword));

        // A new password equal to the old one clears both new fields and keeps the old one.
        changePassword(screen, "dirk-pass-4", "dirk-pass-4");
        waitForToast("The new password must differ from the current one.");
        assertEquals("dirk-pass-4", text(screen, R.id.editOldPassword));
        assertEquals("", text(screen, R.id.editNewPassword));
        assertEquals("", text(screen, R.id.editNewPassword2));

        // Starting at 2 counts the first wrong attempt above, so three wrong old passwords in all
        // bring up the captcha.
        for (int attempt = 2; attempt <= 3; attempt++) {
            int shown = ShadowToast.shownToastCount();
            changePassword(screen, "wrong", "dirk-pass-44");
            JobHost.runUntil(() -> ShadowToast.shownToastCount() > shown);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageContainer).getVisibility());
        changePassword(screen, "dirk-pass-4", "dirk-pass-44");
        // With the captcha shown, a submit without it is refused on the screen with the captcha
        // error.
        assertEquals(app.getString(R.string.validate_captcha), error(screen, R.id.editCaptcha));

        type(screen, R.id.editCaptcha, captcha());
        // With the captcha typed, the change goes through and the server holds the new password.
        nextDialog(screen, () -> changePassword(screen, "dirk-pass-4", "dirk-pass-44"));
        assertEquals("dirk-pass-44", user("dirk@example.com").get("Password").getAsString());
    }

    // ---- 7. accept terms -----------------------------------------------------------------

    @Test
    public void termsAreAcceptedAndTheObjectsFollow() {
        // This user has not yet accepted the terms, so login leads to the terms screen.
        LoginActivity login = loginAs("carla@example.com", "carla-pass-3");
        AcceptTermsActivity screen = open(login, AcceptTermsActivity.class);
        screen.findViewById(R.id.buttonSubmit).performClick();
        // Submitting without the box checked puts the terms error on the checkbox.
        assertEquals(app.getString(R.string.validate_agree_terms), error(screen, R.id.checkTerms));

        ((CheckBox) screen.findViewById(R.id.checkTerms)).setChecked(true);
        screen.findViewById(R.id.buttonSubmit).performClick();
        runUntilStarted(screen, AlarmObjectsActivity.class);
        // Acceptance is stored on the server as the object list opens.
        assertTrue(user("carla@example.com").get("TermsAccepted").getAsBoolean());
    }

    // ---- 8. delete account ---------------------------------------------------------------

    private static ProgressDialog progress(Activity screen) {
        // Returns a progress dialog of this screen that is still showing, or null, so tests can
        // confirm the wait ended.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing() && ownedBy(dialog, screen)) {
                return (ProgressDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void deleteAccountAsksToConfirmAndEndsAtLogin() {
        AlarmObjectsActivity objects = objectsOf(ANNA, "anna-pass-1");
        // The delete screen is reached from the objects screen's menu.
        shadowOf(objects).clickMenuItem(R.id.action_delete_account);
        DeleteAccountActivity screen = open(objects, DeleteAccountActivity.class);

        type(screen, R.id.passwordText, "anna-pass-1");
        nextDialog(screen, () -> screen.findViewById(R.id.buttonSubmit).performClick())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(progress(screen));
        assertNotNull(user(ANNA));

        type(screen, R.id.passwordText, "wrong");
        nextDialog(screen, () -> screen.findViewById(R.id.buttonSubmit).performClick())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("The password is not correct.");
        assertNull(progress(screen));

        type(screen, R.id.passwordText, "anna-pass-1");
        nextDialog(screen, () -> screen.findViewById(R.id.buttonSubmit).performClick())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent login = runUntilStarted(screen, LoginActivity.class);
        // After deletion, login opens with the logout extra present and false, and the server no
        // longer has the user.
        assertFalse(login.getBooleanExtra("param_extra_logout", true));
        assertNull(user(ANNA));
    }

    // ---- 9. my profile -------------------------------------------------------------------

    @Test
    public void myProfileShowsAndSavesTheUsersPhones() {
        AlarmObjectsActivity objects = objectsOf(ANNA, "anna-pass-1");
        shadowOf(objects).clickMenuItem(R.id.action_my_profile);
        MyProfileActivity screen = open(objects, MyProfileActivity.class);
        // contact is filled once the profile has loaded, and the checks below wait for it.
        JobHost.runUntil(() -> screen.contact != null);
        // Runs of whitespace are collapsed, so the name compares the same however it is split over
        // spaces or lines.
        assertEquals("Anna Smit", text(screen, R.id.name_text).replaceAll("\\s+", " "));
        assertEquals(app.getString(R.string.label_code_1) + ": U1", text(screen, R.id.code_text));
        assertEquals("+31 6 5555 1234", text(screen, R.id.phoneView_0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.phoneView_1).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.phoneView_2).getVisibility());

        type(screen, R.id.phoneView_0, "+31 6 5555 9999");
        type(screen, R.id.phoneView_1, "+31 30 123 4567");
        // Saving rewrites the user's phone list on the server in the order of the fields.
        screen.findViewById(R.id.button_save).performClick();
        JobHost.runUntil(screen::isFinishing);
        assertEquals(app.getString(R.string.label_my_profile_saved), ShadowToast.getTextOfLatestToast());
        JsonArray phones = user(ANNA).getAsJsonObject("ContactMember").getAsJsonArray("Phones");
        assertEquals(2, phones.size());
        assertEquals("+31 6 5555 9999", phones.get(0).getAsJsonObject().get("Dial").getAsString());
        assertEquals("+31 30 123 4567", phones.get(1).getAsJsonObject().get("Dial").getAsString());
    }

    // ---- 10. security question -----------------------------------------------------------

    @Test
    public void anEmptySecurityQuestionIsAskedAfterLoginAndSaved() {
        // The question is removed from the user in the server data, so the app asks for one after
        // login.
        user(ANNA).remove("SecurityQuestion");
        LoginActivity login = loginAs(ANNA, "anna-pass-1");
        SecurityQuestionActivity screen = open(login, SecurityQuestionActivity.class);
        // The answer field already holds text before anything is typed.
        assertEquals("Pluto", text(screen, R.id.answer_text));
        JobHost.runUntil(() -> screen.findViewById(R.id.examplesButton).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.examplesButton).performClick();
        androidx.appcompat.app.AlertDialog examples = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Picking the third example, at position 2, sets it as the question.
        examples.getListView().performItemClick(null, 2, 2);
        assertEquals("What is your favourite book?", text(screen, R.id.question_text));

        type(screen, R.id.answer_text, " ");
        screen.findViewById(R.id.saveButton).performClick();
        // An answer of only a space is refused with the error toast, so a blank answer counts as
        // empty.
        assertEquals(app.getString(R.string.alert_message_security_question_error), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.answer_text, "Dune");
        screen.findViewById(R.id.saveButton).performClick();
        JobHost.runUntil(screen::isFinishing);
        assertEquals(app.getString(R.string.alert_message_security_question_success), ShadowToast.getTextOfLatestToast());
        // Saving stores both the question and the answer on the server.
        assertEquals("What is your favourite book?", user(ANNA).get("SecurityQuestion").getAsString());
        assertEquals("Dune", user(ANNA).get("SecurityAnswer").getAsString());
    }

    // ---- the department selector's change mode -------------------------------------------

    @Test
    public void changeDepartmentShowsTheListEvenWithAStoredChoice() {
        chooseDepartment();
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.buttonChangeDepartment).performClick();
        DepartmentSelectorActivity selector = open(login, DepartmentSelectorActivity.class);
        assertFalse(selector.isFinishing());
        RecyclerView list = selector.findViewById(R.id.department_selector);
        // The list is measured and laid out by hand so that its first row exists as a child view.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The stored department shows as checked in the first row.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checked_imageview).getVisibility());
        list.getChildAt(0).performClick();
        // Picking a department leads back to login.
        runUntilStarted(selector, LoginActivity.class);
    }
}
