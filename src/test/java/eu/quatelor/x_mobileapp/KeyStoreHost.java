/*
 * Provides an in-memory key store under the provider name "AndroidKeyStore", with two services: an
 * AES key generator and a key store. Both services are backed by the single static keys map. The
 * generator takes the alias from the KeyGenParameterSpec passed to init and files each new 256-bit
 * key under it. The store reads, lists and deletes from the same map, so a key made through
 * KeyGenerator is at once visible through KeyStore. install must run before the code under test
 * asks for either service; it empties the map and replaces any provider of that name.
 */
package eu.quatelor.x_mobileapp;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The device's "AndroidKeyStore" (which Robolectric lacks) in tests: AES keys generated under the
 * alias of their KeyGenParameterSpec and kept in memory.
 */
final class KeyStoreHost extends Provider {

    /**
     * Maps each alias to its key and is shared by every Generator and Store instance. A
     * ConcurrentHashMap, so put, get and remove from different threads need no outside locking.
     */
    static final Map<String, SecretKey> keys = new ConcurrentHashMap<>();

    private KeyStoreHost() {
        super("AndroidKeyStore", 1.0, "in-memory device key store");
        // Each Service overrides newInstance to construct its SPI directly, instead of relying on
        // the default reflective construction from the class name.
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", Generator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Generator();
            }
        });
    }

    static void install() {
        // Keys from an earlier install are dropped, so each install starts with an empty store.
        keys.clear();
        // Removing first is needed because addProvider does nothing when a provider of the same
        // name is already installed; otherwise the earlier instance would stay in use.
        Security.removeProvider("AndroidKeyStore");
        // The provider is added at the end of the preference order, so a request for "AES" that
        // does not name a provider may be served by another provider first. Requests that name
        // "AndroidKeyStore" reach this one.
        Security.addProvider(new KeyStoreHost());
    }

    static final class Generator extends KeyGeneratorSpi {
        /**
         * The alias is set only by the spec-based init and read at each generateKey.
         */
        private String alias;

        /**
         * Both initialisations without a parameter spec are refused, since the alias that the key
         * is stored under comes only from the spec.
         */
        @Override protected void engineInit(SecureRandom random) { throw new IllegalStateException("a KeyGenParameterSpec is needed"); }
        @Override protected void engineInit(int keysize, SecureRandom random) { throw new IllegalStateException("a KeyGenParameterSpec is needed"); }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Any spec other than a KeyGenParameterSpec throws ClassCastException. Only the alias
            // is read; purposes, block modes and authentication settings in the spec are not
            // applied.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // Thirty-two random bytes give a 256-bit AES key.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Generating again for the same alias replaces the earlier key.
            keys.put(alias, key);
            return key;
        }
    }

    /** Only what BiometricKeyManager asks of the store: load, look up, delete. */
    static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias yields null, which KeyStore reports as a
         * missing entry.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
        @Override public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
        @Override public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
        @Override public void engineDeleteEntry(String alias) { keys.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }
        @Override public int engineSize() { return keys.size(); }
        /**
         * Loading does nothing because the content lives in the static map. The load(null) call
         * that KeyStore requires before use therefore leaves existing keys in place.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
        /**
         * Entries hold only secret keys, so every certificate query reports none.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Keys enter only through Generator; setting entries or storing to a stream is refused.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
    }
}
