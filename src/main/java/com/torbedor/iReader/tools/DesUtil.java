package com.torbedor.iReader.tools;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption with a key given as text.
 */
public class DesUtil {

    /**
     * Encrypts data with DES (ECB, PKCS5 padding) under the key's UTF-8 bytes, of which the first
     * eight are used.
     */
    public static byte[] encrypt(byte[] data, String key) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(Charset.forName("UTF-8"))));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(data);
    }
}
