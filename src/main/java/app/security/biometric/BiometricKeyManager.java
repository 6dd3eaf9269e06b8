/*
 * Manages one AES key in the Android keystore that needs user authentication, and hands out
 * CBC/PKCS7 ciphers for encrypting and decrypting UTF-8 text with it. getCipher first makes sure
 * the key exists through createKey, reads it through getKey, and initialises a cipher; callers
 * then pass that cipher to encryptData or decryptData. createKey also stores a loaded keystore in
 * the static keyStore field, which deleteKey relies on. Failures are logged and reported as null
 * rather than thrown, so every caller must check for null.
 */
package app.security.biometric;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import android.security.keystore.KeyPermanentlyInvalidatedException;

import crypto.EncryptedData;

public final class BiometricKeyManager {

    /**
     * Set by createKey; deleteKey uses it without loading it again, so createKey must run first.
     */
    public static KeyStore keyStore;

    private static final String TAG = "a6.a";
    private static final String KEY_NAME = "eu.quatelor.biometric.key.alias.112";

    /**
     * Loads the key store, then deletes the key if it is present.
     */
    public final void deleteKey() {
        try {
            // Loads the static keyStore used below; if no key exists, one is generated here before
            // being looked up.
            createKey();
            Key key = keyStore.getKey(KEY_NAME, null);
            if (key != null) {
                keyStore.deleteEntry(KEY_NAME);
            }
        } catch (KeyStoreException kse) {
            Log.e(TAG, "KeyStoreException occurred", kse);
        } catch (NoSuchAlgorithmException nsae) {
            Log.e(TAG, "KeyStoreException occurred", nsae);
        } catch (UnrecoverableKeyException uke) {
            Log.e(TAG, "KeyStoreException occurred", uke);
        }
    }

    /**
     * Loads the key store and creates the key if it is missing.
     */
    public final void createKey() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            // An existing key is kept; when loading throws, the method still goes on to generate a
            // key.
            if (keyStore.containsAlias(KEY_NAME)) {
                return;
            }
        } catch (KeyStoreException kse) {
            Log.e(TAG, "KeyStoreException occurred", kse);
        } catch (java.io.IOException ioe) {
            Log.e(TAG, "IOException occurred", ioe);
        } catch (NoSuchAlgorithmException nsae) {
            Log.e(TAG, "NoSuchAlgorithmException occurred", nsae);
        } catch (CertificateException ce) {
            Log.e(TAG, "CertificateException occurred", ce);
        }

        try {
            KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGen.init(createKeySpec());
            keyGen.generateKey();
        } catch (NoSuchAlgorithmException nsae) {
            Log.e(TAG, "NoSuchAlgorithmException occurred", nsae);
        } catch (NoSuchProviderException nspe) {
            Log.e(TAG, "NoSuchProviderException occurred", nspe);
        } catch (InvalidAlgorithmParameterException iape) {
            Log.e(TAG, "InvalidAlgorithmParameterException occurred", iape);
        }
    }

    /**
     * The specs of the created key.
     */
    public final KeyGenParameterSpec createKeySpec() {
        // setUnlockedDeviceRequired exists only from API 28, so older devices get the same spec
        // without it; both specs require user authentication before the key can be used and a
        // fresh random IV for each encryption.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setRandomizedEncryptionRequired(true)
                    .setUnlockedDeviceRequired(false)
                    .setUserAuthenticationRequired(true)
                    .build();
        } else {
            return new KeyGenParameterSpec.Builder(KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .setRandomizedEncryptionRequired(true)
                        .setUserAuthenticationRequired(true)
                        .build();
        }
    }

    /**
     * Returns the stored key, or null if it cannot be read.
     */
    public final SecretKey getKey() {
        SecretKey secret = null;
        try {
            // Uses a local keystore instance rather than the static field, so this works even if
            // createKey has not run; a missing alias yields null.
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            secret = (SecretKey) keyStore.getKey(KEY_NAME, null);
        } catch (KeyStoreException kse) {
            Log.e(TAG, "KeyStoreException occurred", kse);
        } catch (java.io.IOException ioe) {
            Log.e(TAG, "IOException occurred", ioe);
        } catch (NoSuchAlgorithmException nsae) {
            Log.e(TAG, "NoSuchAlgorithmException occurred", nsae);
        } catch (CertificateException ce) {
            Log.e(TAG, "CertificateException occurred", ce);
        } catch (UnrecoverableKeyException uke) {
            Log.e(TAG, "UnrecoverableKeyException occurred", uke);
        }
        return secret;
    }


    /**
     * A cipher ready to encrypt with the stored key (created if missing), or null.
     */
    public final Cipher getCipherForEncryption() {
        return getCipher(Cipher.ENCRYPT_MODE, null);
    }

    /**
     * A cipher ready to decrypt data encrypted with iv, or null.
     */
    public final Cipher getCipherForDecryption(byte[] iv) {
        return getCipher(Cipher.DECRYPT_MODE, iv);
    }

    private Cipher getCipher(int mode, byte[] iv) {
        // createKey runs first, so a key that was invalidated and deleted on an earlier call is
        // regenerated here.
        createKey();
        SecretKey key = getKey();
        if (key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Encryption passes no IV so the keystore picks a random one, which encryptData reads
            // back with getIV; decryption must supply that same IV.
            if (iv == null) {
                cipher.init(mode, key);
            } else {
                cipher.init(mode, key, new IvParameterSpec(iv));
            }
            return cipher;
        } catch (KeyPermanentlyInvalidatedException kpie) {
            Log.e(TAG, "KeyPermanentlyInvalidatedException occurred", kpie);
            deleteKey();
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred", e);
        }
        return null;
    }

    /**
     * Encrypts text (UTF-8) with an initialised cipher; null on failure.
     */
    public final EncryptedData encryptData(Cipher cipher, String text) {
        try {
            // The IV is stored next to the ciphertext because CBC decryption needs it, and it must
            // be passed back to getCipherForDecryption.
            byte[] data = cipher.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new EncryptedData(cipher.getIV(), data);
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred", e);
            return null;
        }
    }

    /**
     * Decrypts data with an initialised cipher into UTF-8 text; null on failure.
     */
    public final String decryptData(byte[] data, Cipher cipher) {
        try {
            // Any failure in doFinal, such as a padding error, is logged and returns null, so
            // callers cannot tell a decryption failure from other errors.
            return new String(cipher.doFinal(data), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(TAG, "Exception occurred", e);
            return null;
        }
    }
}
