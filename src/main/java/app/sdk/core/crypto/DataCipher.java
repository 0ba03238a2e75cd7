package app.sdk.core.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK's own cipher for request and response bodies, H5 data and stored values:
 * AES/CBC/PKCS5Padding with the key below. Each ciphertext is a fresh random 16-byte IV followed by
 * the encrypted bytes; the text forms are that ciphertext in Base64.
 */
public class DataCipher {

    private static final byte[] KEY = "edf-sdk-data-key".getBytes(StandardCharsets.UTF_8);
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DataCipher INSTANCE = new DataCipher();

    public static DataCipher getInstance() {
        return INSTANCE;
    }

    /** UTF-8 text to ciphertext bytes (HTTP request bodies). */
    public static byte[] encryptToBytes(String plain) {
        return INSTANCE.encrypt(plain.getBytes(StandardCharsets.UTF_8));
    }

    /** Ciphertext bytes (HTTP response bodies) to UTF-8 text. */
    public static String decrypt(byte[] data) {
        return new String(INSTANCE.decrypt(data, 0, data.length), StandardCharsets.UTF_8);
    }

    /** UTF-8 text to Base64 ciphertext. */
    public static String encrypt(String plain) {
        return Base64.getEncoder().encodeToString(encryptToBytes(plain));
    }

    /** Base64 ciphertext (line breaks allowed) to UTF-8 text. */
    public static String decrypt(String data) {
        return decrypt(Base64.getMimeDecoder().decode(data));
    }

    public byte[] encrypt(byte[] plain) {
        byte[] iv = new byte[IV_LENGTH];
        RANDOM.nextBytes(iv);
        byte[] body = run(Cipher.ENCRYPT_MODE, iv, plain, 0, plain.length);
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return out;
    }

    public byte[] decrypt(byte[] data, int offset, int length) {
        if (length < IV_LENGTH) {
            throw new IllegalArgumentException("ciphertext too short");
        }
        byte[] iv = Arrays.copyOfRange(data, offset, offset + IV_LENGTH);
        return run(Cipher.DECRYPT_MODE, iv, data, offset + IV_LENGTH, length - IV_LENGTH);
    }

    private static byte[] run(int mode, byte[] iv, byte[] data, int offset, int length) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data, offset, length);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
