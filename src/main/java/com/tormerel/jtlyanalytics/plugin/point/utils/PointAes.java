package com.tormerel.jtlyanalytics.plugin.point.utils;

import app.sdk.core.crypto.DataCipher;

/**
 * The log protocol's cipher for request and reply bodies: the SDK's own DataCipher, which the log
 * server also reads. Both return null on failure.
 */
public class PointAes {

    public static byte[] Encrypt(byte[] plain) {
        try {
            return DataCipher.getInstance().encrypt(plain);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static byte[] Decrypt(byte[] data) {
        try {
            return DataCipher.getInstance().decrypt(data, 0, data.length);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
