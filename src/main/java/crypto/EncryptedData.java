package crypto;

/**
 * Ciphertext together with the iv it was encrypted with.
 */
public final class EncryptedData {
    /**
     * The iv is needed again to decrypt data. The constructor keeps both arrays as given, without
     * copying them.
     */
    public final byte[] iv;
    public final byte[] data;

    public EncryptedData(byte[] iv, byte[] data) {
        this.iv = iv;
        this.data = data;
    }
}
