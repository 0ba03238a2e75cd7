package com.tormerel.jtlyanalytics.plugin.point.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The log protocol's cipher, for request and reply bodies: AES-GCM under the log server's key,
 * each message a fresh 12-byte IV followed by the ciphertext. Both return null on failure.
 */
public class PointAes {

    private static final SecretKeySpec KEY =
            new SecretKeySpec("edf-point-log-v1".getBytes(StandardCharsets.UTF_8), "AES");
    private static final int IV_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] Encrypt(byte[] plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain);
            return ByteBuffer.allocate(IV_LENGTH + sealed.length).put(iv).put(sealed).array();
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] Decrypt(byte[] message) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, KEY, new GCMParameterSpec(128, message, 0, IV_LENGTH));
            return cipher.doFinal(message, IV_LENGTH, message.length - IV_LENGTH);
        } catch (Exception e) {
            return null;
        }
    }
}
