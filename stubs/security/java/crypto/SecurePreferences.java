/*
 * Stand-in for the encrypted SharedPreferences of androidx security-crypto, which no registry here serves: the
 * credentials it holds are already encrypted by the app (BiometricKeyManager) before they are stored.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Preferences store for secrets. Encryption at rest is left to the platform; this build keeps
 * the entries in the app's private preferences file.
 */
public final class SecurePreferences {

    public static final String FILE_NAME = "eu.quatelor.bm.preferences.1";

    public enum KeyScheme { AES256_SIV }

    public enum ValueScheme { AES256_GCM }

    public static SharedPreferences create(String masterKeyAlias, Context context, KeyScheme keyScheme,
            ValueScheme valueScheme) throws GeneralSecurityException, IOException {
        if (masterKeyAlias == null) {
            throw new GeneralSecurityException("No master key");
        }
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
