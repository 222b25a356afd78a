package com.torbedor.iReader.tools;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with the Base64 (X.509) public keys the reader carries.
 */
public class RsaUtil {

    private static PublicKey publicKey(String key) throws Exception {
        byte[] encoded = BASE64.decode(key);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * Encrypts data's UTF-8 bytes with the public key (PKCS#1) and returns them in Base64, or
     * null when the key or the encryption fails.
     */
    public static String encrypt(String data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey(key));
            return BASE64.encode(cipher.doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            LOG.e(e);
            return null;
        }
    }

    /**
     * True only when sign (Base64) is a valid SHA1withRSA signature of content's UTF-8 bytes
     * under the public key; false on any failure.
     */
    public static boolean verify(String content, String sign, String key) {
        try {
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(publicKey(key));
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(BASE64.decode(sign));
        } catch (Exception e) {
            LOG.e(e);
            return false;
        }
    }
}
