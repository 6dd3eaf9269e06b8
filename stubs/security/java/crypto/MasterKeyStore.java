/*
 * Stand-in for the master key of androidx security-crypto, which no registry here serves: the
 * credentials it holds are already encrypted by the app (BiometricKeyManager) before they are stored.
 */
package crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/**
 * Names the master key that protects the secure preferences. The key itself lives in the
 * platform key store.
 */
public final class MasterKeyStore {

    public static final String MASTER_KEY_ALIAS = "_androidx_security_master_key_";

    public static final KeyGenParameterSpec DEFAULT_KEY_SPEC = new KeyGenParameterSpec.Builder(
            MASTER_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build();

    /**
     * Returns the alias of the master key described by spec.
     */
    public static String getOrCreate(KeyGenParameterSpec spec) {
        return spec.getKeystoreAlias();
    }
}
