package app.biometric;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import app.model.TextTriple;
import app.security.biometric.BiometricKeyManager;
import androidx.core.content.ContextCompat;
import app.datastore.CredentialStore;
import app.security.BiometricSupport;
import crypto.EncryptedData;

import com.google.gson.Gson;

import javax.crypto.Cipher;

/**
 * Class that handles biometric authentication login process
 */
public final class BiometricLogin
{
    public PromptTexts registerInfo;
    public PromptTexts loginInfo;
    
    public BiometricKeyManager cipherHelper;
    public Callback2 callback;
    public Context context;
    // 1: register, 2: login
    public int mode = 1;
    public TextTriple credentials;
    public String accountName;

    /**
     * Provides information how the biometric authentication process has ended
     */
    public static abstract class Callback2
    {
        /**
         * Called when biometric prompt has been successfully passed
         * @param result containing credentials
         */
        public void onSuccess(TextTriple result) {
        }
        
        /**
         * Called when the credentials have been stored
         */
        public void onStored() {
        }
        
        /**
         * Called when the authentication has failed
         */
        public abstract void onFailure();
        
        /**
         * Called when user has cancelled biometric prompt
         */
        public abstract void onCancel();
    }

    /**
     * Checks whether biometric login is enabled for given account
     * @param context the context
     * @param accountName account name to check
     * @return stored flag, true if none has been stored
     */
    public static boolean isEnabled(
            @NonNull Context context,
            @NonNull String accountName
    )
    {
        // Each account gets its own flag key, so accounts never share an enabled state; a missing
        // key reads as enabled.
        String key = "eu.quatelor.bm.key.enabled." + accountName;
        SharedPreferences sharedPref = context.getSharedPreferences("eu.quatelor.bm.name", Context.MODE_PRIVATE);
        return sharedPref.getBoolean(key, true);
    }

    /**
     * Stores whether biometric login is enabled for given account
     */
    public static void setEnabled(
            @NonNull Context context,
            final boolean isEnabled,
            @NonNull String account
    )
    {
        // Key and preferences file must match isEnabled exactly, or the stored flag is never read
        // back.
        String key = "eu.quatelor.bm.key.enabled." + account;
        SharedPreferences sharedPreferences = context.getSharedPreferences("eu.quatelor.bm.name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, isEnabled);
        // apply writes asynchronously; an isEnabled call straight after still sees the new value
        // from the in-memory preferences.
        editor.apply();
    }

    public BiometricLogin(
        @NonNull Context context,
        @Nullable final PromptTexts registerInfo,
        @Nullable final PromptTexts loginInfo
    )
    {
        this.registerInfo = registerInfo;
        this.loginInfo = loginInfo;
        this.context = context;
        this.cipherHelper = new BiometricKeyManager();
        
        // Either prompt text set may be passed as null; a default is filled in so authenticate can
        // always read title, subtitle and negativeButtonText.
        if (this.registerInfo == null)
        {
            PromptTexts info = new PromptTexts();
            this.registerInfo = info;
            info.title = "> Register Biometric for my app";
            info.subtitle = "> Register Biometric login for my app";
            info.negativeButtonText = "> Cancel";
        }
        
        if (this.loginInfo == null)
        {
            PromptTexts info = new PromptTexts();
            this.loginInfo = info;
            info.title = "> Login";
            info.subtitle = "> Biometric login for my app";
            info.negativeButtonText = "> Use password";
        }
    }
    
    /**
     * Checks whether biometric data exists
     *
     * @param context context
     * @param accountName account name to check
     * @return returns true if biometric data exists
     */
    @SuppressWarnings("unused")
    public final boolean hasEntry(@NonNull Context context, @NonNull String accountName)
    {
        return CredentialStore.loadKeyPair(context, accountName) != null;
    }
    
    /**
     * Checks for the availability of credentials and asks for user verification.
     *
     * @param activity    activity required by the authenticate dialog
     * @param accountName identifier to present data stored
     * @param callback    object to use when verification completes
     */
    public final void login(
        @NonNull FragmentActivity activity,
        @NonNull String accountName,
        @NonNull Callback2 callback
    )
    {
        // Without biometric support the callback fails at once and no state is kept, so a later
        // prompt cannot reuse a stale account name.
        if (!BiometricSupport.isAvailable(activity)) {
            new Error();
            callback.onFailure();
            return;
        }
        
        this.callback = callback;
        this.accountName = accountName;
        // Mode must be set before authenticate, which picks both the prompt texts and the cipher
        // direction from it.
        this.mode = 2;
        authenticate(activity);
    }
    
    /**
     * Asks for user verification and stores the credentials, encrypted, under credentials.firstText.
     *
     * @param activity    activity required by the authenticate dialog
     * @param credentials account key (firstText), user name and password
     * @param callback    object to use when storing completes
     */
    public final void register(
        @NonNull FragmentActivity activity,
        @NonNull TextTriple credentials,
        @NonNull Callback2 callback
    )
    {
        if (!BiometricSupport.isAvailable(activity)) {
            callback.onFailure();
            return;
        }

        this.callback = callback;
        this.credentials = credentials;
        this.accountName = credentials.firstText;
        this.mode = 1;
        authenticate(activity);
    }

    /**
     * Shows the biometric prompt for the current mode.
     *
     * @param activity activity required by the authenticate dialog
     */
    public final void authenticate(FragmentActivity activity)
    {
        BiometricPrompt.PromptInfo promptInfo;
        if (this.mode == 1)
        {
            BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
            builder.setTitle(this.registerInfo.title);
            builder.setSubtitle(this.registerInfo.subtitle);
            builder.setNegativeButtonText(this.registerInfo.negativeButtonText);
            promptInfo = builder.build();
        }
        else
        {
            BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
            builder.setTitle(this.loginInfo.title);
            builder.setSubtitle(this.loginInfo.subtitle);
            builder.setNegativeButtonText(this.loginInfo.negativeButtonText);
            promptInfo = builder.build();
        }

        BiometricPrompt prompt = new  BiometricPrompt(
            activity, ContextCompat.getMainExecutor(activity),
            new BiometricPrompt.AuthenticationCallback()
        {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result)
            {
                // Only a cipher unlocked by this prompt may touch the stored data; without one the
                // result is treated as a failure.
                BiometricPrompt.CryptoObject taskCrypto = result.getCryptoObject();
                if (callback != null)
                {
                    if ((taskCrypto == null) || (taskCrypto.getCipher() == null))
                    {
                        new Error();
                        callback.onFailure();
                        return;
                    }
                    
                    if (mode == 1)
                    {
                        Gson gson = new Gson();
                        // Credentials are serialized whole, so login restores every field of the
                        // TextTriple.
                        String jsonData = gson.toJson(credentials);
                        EncryptedData data = cipherHelper.encryptData(taskCrypto.getCipher(), jsonData);
                        // The entry is keyed by credentials.firstText, which must equal the
                        // account name later passed to login, or loadData finds nothing.
                        CredentialStore.storeData(context, credentials.firstText, data);
                        callback.onStored();
                    }
                    else if (mode == 2)
                    {
                        String overallData = null;
                        // The entry is read again here, so the ciphertext decrypted is the one
                        // whose iv set up the cipher before the prompt.
                        EncryptedData encryptedData = CredentialStore.loadKeyPair(context, accountName);
                        if (encryptedData != null)
                        {
                            if ((encryptedData.data != null) && (taskCrypto.getCipher() != null))
                            {
                                overallData = cipherHelper.decryptData(encryptedData.data, taskCrypto.getCipher());
                            }
                        }
                        
                        if (overallData != null)
                        {
                            // Restore the credentials from the decrypted JSON
                            Gson gson = new Gson();
                            TextTriple userData = gson.fromJson(overallData, TextTriple.class);
                            String secondText = userData.secondText;
                            callback.onSuccess(userData);
                        }
                        else
                        {
                            // Remove the entry as it could not be decrypted
                            if ((context != null) && (accountName != null))
                            {
                                // An entry that fails to decrypt is dropped, so the next login
                                // does not keep failing on the same data.
                                removeEntry(context, accountName);
                            }
                            new Error();
                            callback.onFailure();
                        }
                    }
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString)
            {
                if (callback != null)
                {
                    new Error();
                    callback.onFailure();
                }
            }

            @Override
            public void onAuthenticationFailed()
            {
                if (callback != null)
                {
                    callback.onCancel();
                }
            }
        });

        // Registering needs a fresh encryption cipher; login needs a decryption cipher built from
        // the stored iv, so a missing entry or iv leaves no crypto object.
        Cipher cipher = null;
        BiometricPrompt.CryptoObject cryptoHolder = null;

        if (this.mode == 1) {
            cipher = this.cipherHelper.getCipherForEncryption();
            if (cipher != null) {
                cryptoHolder = new BiometricPrompt.CryptoObject(cipher);
            }
        }

        if (this.mode == 2) {
            EncryptedData encryptedData = CredentialStore.loadKeyPair(this.context, this.accountName);
            if (
                    (encryptedData != null) && (encryptedData.iv != null)
            ) {
                cipher = this.cipherHelper.getCipherForDecryption(encryptedData.iv);
                if (cipher != null) {
                    cryptoHolder = new BiometricPrompt.CryptoObject(cipher);
                }
            }
        }

        if (cryptoHolder != null) {
            try {
                // authenticate throws when the key can no longer be used; the stored entry and the
                // key are both removed so a new registration starts from nothing.
                prompt.authenticate(promptInfo, cryptoHolder);
            } catch (Exception e) {
                //lets remove rotten information, if it still exists
                if ((this.context != null) && (this.accountName != null)) {
                    this.removeEntry(this.context, this.accountName);
                }

                this.cipherHelper.deleteKey();

                if (this.callback != null) {
                    new Error();
                    this.callback.onFailure();
                }
            }
        } else {
            //lets remove rotten information, if it still exists
            if ((this.context != null) && (this.accountName != null)) {
                this.removeEntry(this.context, this.accountName);
            }
            if (this.callback != null) {
                new Error();
                this.callback.onFailure();
            }
        }
    }
    
    /**
     * Removes entry from credential stored
     * @param context context
     * @param accountName account name to remove entry for
     */
    public final void removeEntry(
        final @NonNull Context context,
        final @NonNull String accountName
    )
    {
        // The list is loaded, filtered and written back as a whole under one fixed preferences
        // key.
        int version = CredentialStore.DEFAULT_VERSION;
        try
        {
            CredentialStore.EntryList entries = CredentialStore.loadDataList(context);
            if (entries != null)
            {
                CredentialStore.removeEntry(entries, accountName);
    
                Gson gson = new Gson();
                String toJson = gson.toJson(entries);
    
                SharedPreferences prefs = CredentialStore.getEncryptedPreferences(context);
                SharedPreferences.Editor editor = prefs.edit();
                // The key must match the one the store reads entries from, or the removal is lost.
                editor.putString("eu.quatelor.bm.datastore.datalist.1", toJson);
                editor.apply();
            }
        } catch (Exception e)
        {
        }
    }
}
