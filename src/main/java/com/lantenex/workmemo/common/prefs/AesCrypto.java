/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key built from a
 * fixed string literal and an IV cut from the first 16 characters of that same literal. Ciphertext
 * is carried as Base64 text, so decrypt runs encrypt's steps in reverse: Base64-decode, decrypt
 * with the same key and IV, then read the bytes as UTF-8. Because key and IV never change, the
 * same plaintext always yields the same ciphertext.
 */
package com.lantenex.workmemo.common.prefs;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * A public, mutable static array that both methods read on every call, so changing it breaks
     * decryption of text encrypted earlier. getBytes() here uses the platform default charset.
     */
    public static byte[] IV = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER".substring(0, 16).getBytes();

    public static String encrypt(String text)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] textBytes = text.getBytes("UTF-8");
        IvParameterSpec ivParams = new IvParameterSpec(IV);
        SecretKeySpec newKey = new SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, newKey, ivParams);

        // PKCS5 pads up to the next multiple of 16. A 5-byte text gives 16 bytes (24 Base64
        // characters); a 16-byte text gives 32. decrypt must decode with the same Base64.DEFAULT
        // flag.
        return Base64.encodeToString(cipher.doFinal(textBytes), Base64.DEFAULT);
    }

    /**
     * Input that encrypt did not produce, or that was encrypted under another key or IV, usually
     * fails with BadPaddingException; text that is not Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String decrypt(String text)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] textBytes = Base64.decode(text, Base64.DEFAULT);
        IvParameterSpec ivParams = new IvParameterSpec(IV);
        SecretKeySpec newKey = new SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes("UTF-8"), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, newKey, ivParams);

        return new String(cipher.doFinal(textBytes), "UTF-8");
    }

}
