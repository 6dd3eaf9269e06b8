/*
 * Reports whether strong biometric authentication can be offered. The answer is true only on
 * Android P or later, with a secure device lock, a success status from BiometricManager for
 * BIOMETRIC_STRONG, and encrypted preferences available from CredentialStore; every other path
 * returns false.
 */
package app.security;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.biometric.BiometricManager;

import app.datastore.CredentialStore;

public final class BiometricSupport {

    public static boolean isAvailable(Context ctx) {
        boolean biometricAvailable = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            boolean isKeyguardSecure = false;
            // Any failure while reading the keyguard state counts as an insecure device.
            try {
                KeyguardManager keyguardManager =
                        (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
                isKeyguardSecure = keyguardManager.isDeviceSecure();
            } catch (Exception e) {
            }
            if (isKeyguardSecure) {
                BiometricManager androidXBiometricManager =
                        BiometricManager.from(ctx);
                // 15: strong biometric authenticators
                switch (androidXBiometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
                    // Error statuses are only logged; statuses not listed here also leave the
                    // result false.
                    case 1:
                        Log.e("c6.a", "BIOMETRIC_ERROR_HW_UNAVAILABLE");
                        break;
                    case 11:
                        Log.e("c6.a", "BIOMETRIC_ERROR_NONE_ENROLLED");
                        break;
                    case 12:
                        Log.e("c6.a", "BIOMETRIC_ERROR_NO_HARDWARE");
                        break;
                    case -1:
                        Log.e("c6.a", "BIOMETRIC_STATUS_UNKNOWN");
                        break;
                    case 0:
                        biometricAvailable = true;
                }

                // Checked after the status switch, so missing encrypted preferences override a
                // successful biometric check.
                if (CredentialStore.getEncryptedPreferences(ctx) == null) {
                    biometricAvailable = false;
                }
            }
        }

        return biometricAvailable;
    }
}
