/*
 * Decrypts a string with Triple DES in CBC mode with PKCS5 padding. BytesDecoder.decode turns the
 * text into cipher bytes, and the resulting plaintext bytes are read as UTF-8.
 */
package com.lanlalor.birdrv.net;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtil
{
  public static String decrypt(String encrypted)
    throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    // DESedeKeySpec needs at least 24 key bytes, taken here in the platform default charset, or it
    // throws InvalidKeyException.
    DESedeKeySpec keySpec = new DESedeKeySpec("REPLACE_WITH_24_BYTE_KEY".getBytes());
    SecretKey secretKey = SecretKeyFactory.getInstance("desede").generateSecret(keySpec);
    Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
    IvParameterSpec ivSpec = new IvParameterSpec("01234567".getBytes());
    // Mode 2 is Cipher.DECRYPT_MODE. The 8-byte IV matches the DES block size and must equal the
    // IV used when encrypting.
    cipher.init(2, secretKey, ivSpec);
    return new String(cipher.doFinal(BytesDecoder.decode(encrypted)), "utf-8");
  }
}
