// Stand-in for a class of Mob's com.mob.tools library (no registry serves it); written from its
// caller cn.sharesdk.socialization.comment.CommentManager, with only what it uses.
package com.mob.tools.b;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 encryption of text.
 */
public class b {

	/**
	 * Encrypts data (UTF-8) with AES/ECB/PKCS5Padding; the key is the first 16 bytes of key in
	 * UTF-8, padded with zeros when shorter.
	 */
	public static byte[] a(String key, String data) throws Exception {
		byte[] keyBytes = Arrays.copyOf(key.getBytes("UTF-8"), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
		return cipher.doFinal(data.getBytes("UTF-8"));
	}
}
