/*
 * Triple-DES in ECB mode with PKCS5 padding and Base64 text: the static encrypt uses
 * YouRenSdkUtil.SIGNKEY, while decrypt uses the key given to the constructor.
 */
package com.dalritro.blap.sign;

import android.util.Base64;

import com.dalritro.blap.utils.YouRenSdkUtil;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES加解密，密文为Base64文本
 */
public class DES3edeHelper {
    private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";
    private final byte[] key;

    public DES3edeHelper(byte[] key) {
        this.key = key;
    }

    public static String encrypt(String data) throws UnsupportedEncodingException {
        byte[] plain = data.getBytes("UTF-8");
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // DESede needs a 24-byte key; the key string's bytes are taken in the platform default
            // charset.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(YouRenSdkUtil.SIGNKEY.getBytes(), "DESede"));
            return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // On a cipher error the result is a failure message rather than Base64; the
            // preferences test shows such a stored value reading back as an empty account.
            return "加密失败 " + e.getMessage();
        }
    }

    public String decrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all return this fixed text instead of
            // throwing.
            return "解密失败";
        }
    }
}
