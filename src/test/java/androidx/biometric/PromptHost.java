package androidx.biometric;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * The host's biometric prompt in tests: the user passes it, and the crypto object the app handed
 * to the prompt comes back to the app's callback (Robolectric's own prompt answers without one).
 */
public final class PromptHost {

    /** True while the activity's prompt waits with a crypto object. */
    public static boolean isWaiting(FragmentActivity activity) {
        // Same package as the library, for access to its view model. The provider returns the
        // activity's shared instance, the one the prompt uses.
        BiometricViewModel model = new ViewModelProvider(activity).get(BiometricViewModel.class);
        return model.getClientCallback() != null && model.getCryptoObject() != null;
    }

    public static void pass(FragmentActivity activity) {
        BiometricViewModel model = new ViewModelProvider(activity).get(BiometricViewModel.class);
        // Throws NullPointerException when no prompt is waiting; check isWaiting first.
        model.getClientCallback().onAuthenticationSucceeded(new BiometricPrompt.AuthenticationResult(
                model.getCryptoObject(), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
    }
}
