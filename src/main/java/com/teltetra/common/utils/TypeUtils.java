/*
 * Static helpers that move between byte arrays, ints, hex text and UTF-8 strings. They handle both
 * little-endian and big-endian layouts. Padding, trimming and slicing helpers feed the
 * conversions; for example, byteToInt pads at the head, and byteToString trims trailing zeros
 * through subByte.
 */
package com.teltetra.common.utils;

import java.io.UnsupportedEncodingException;

public class TypeUtils {
	private static String hexChars = "0123456789ABCDEF";

	/**
	 * 向字节数组末尾添加0，没有截断
	 */
	public static byte[] addEndZero(byte[] b, int n) {
		// The result is always n bytes long: positions past the end of b become zero, and bytes of
		// b beyond n are not copied.
		int c = n;
		byte[] add_b = new byte[c];
		for (int i = 0; i < add_b.length; i++) {
			if (i < b.length) {
				add_b[i] = b[i];
			} else {
				add_b[i] = (byte) 0;
			}
		}
		return add_b;
	}

	/**
	 * 向字节数组开头添加0，没有截断
	 */
	public static byte[] addHeadZero(byte[] b, int n) {
		int c = n;
		byte[] add_b = new byte[c];
		for (int i = 0; i < add_b.length; i++) {
			// Requires n >= b.length; for example, b={0x12,0x34} and n=4 give {0,0,0x12,0x34}.
			if (i < add_b.length - b.length) {
				add_b[i] = (byte) 0;
			} else {
				add_b[i] = b[i - (add_b.length - b.length)];
			}
		}
		return add_b;
	}

	/**
	 * 字节数组转int
	 * 
	 * 小端
	 * 
	 * 如果传入的字节数组过长，截掉末尾的几位
	 */
	public static int byteArray2Int(byte[] b) {

		// Needs at least four bytes and reads only the first four. The masks drop the sign
		// extension from shifting negative bytes, so {0x01,0,0,0} gives 1.
		return b[0] & 0xFF | (b[1] << 8) & 0xFF00 | (b[2] << 16) & 0xFF0000
				| (b[3] << 24) & 0xFF000000;
	}

	/**
	 * 字节数组转int
	 * 
	 * 大端
	 * 
	 * 如果传入的字节数组过长，截掉末尾的几位
	 */
	public static int byteArray2Int1(byte[] b) {
		return b[3] & 0xFF | (b[2] << 8) & 0xFF00 | (b[1] << 16) & 0xFF0000
				| (b[0] << 24) & 0xFF000000;
	}

	/**
	 * 字节数组逆序
	 */
	public static byte[] byteArrayReverse(byte[] b) {
		int len = b.length;
		// Reverses in place and returns the same array object.
		for (int i = 0; i < len / 2; i++) {
			byte tmp = b[i];
			b[i] = b[len - 1 - i];
			b[len - 1 - i] = tmp;
		}
		return b;
	}

	/**
	 * 数组 转int
	 */
	public static int byteToInt(byte[] b) {
		if (b.length < 4) {
			// Short arrays are padded at the front, so they read as big-endian; {0x01,0x02}
			// becomes 0x0102 = 258.
			return byteArray2Int1(addHeadZero(b, 4));
		} else {
			return byteArray2Int1(b);
		}
	}

	/**
	 * 数组 转String
	 * 
	 * @throws UnsupportedEncodingException
	 */
	public static String byteToString(byte[] b)
			throws UnsupportedEncodingException {
		// Trailing zero bytes, such as padding in a fixed-size field, are dropped before decoding.
		b = removeEndZero(b);
		return new String(b, "UTF-8");
	}

	/**
	 * Bytes 到hex转换
	 */
	public static String bytes2HexString(byte[] b) {
		String ret = "";
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF keeps negative bytes in 00..FF, and single digits get a leading
			// zero; for example, (byte)-1 gives "FF".
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret += hex.toUpperCase();
		}
		return ret;
	}

	/**
	 * hexString String到Bytes转换
	 */
	public static byte[] hexString2Bytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		// An odd final character is ignored, because only length/2 pairs are read.
		int length = hexString.length() / 2;
		char[] hexDigits = hexString.toCharArray();
		byte[] b = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			b[i] = (byte) (hexChars.indexOf(hexDigits[pos]) << 4 | hexChars
					.indexOf(hexDigits[pos + 1]));
		}
		return b;
	}

	/**
	 * int转byte数组
	 * 
	 * 小端
	 */
	public static byte[] intToByteArray(int num) {
		// Little-endian order: 0x01020304 gives {04,03,02,01}.
		return new byte[] { (byte) ((num) & 0xFF),
				(byte) ((num & 0xFF00) >> 8), (byte) ((num & 0xFF0000) >> 16),
				(byte) ((num & 0xFF000000) >> 24), };
	}

	/**
	 * int转byte数组 大端
	 */
	public static byte[] intToByteArray1(int i) {
		byte[] bytes = new byte[4];
		bytes[3] = (byte) (0xff & i);
		bytes[2] = (byte) ((0xff00 & i) >> 8);
		bytes[1] = (byte) ((0xff0000 & i) >> 16);
		bytes[0] = (byte) ((0xff000000 & i) >> 24);
		return bytes;
	}

	/**
	 * 删除byte末尾的0
	 */
	public static byte[] removeEndZero(byte[] b) {
		int i = b.length - 1;
		for (; i >= 0; i--) {
			if (b[i] == 0) {
				continue;
			} else {
				break;
			}
		}
		// An all-zero array leaves i at -1. It is reset to 0, so the result is the single byte
		// {0}.
		if (i < 0) {
			i = 0;
		}

		return subByte(b, 0, i);
	}

	/**
	 * 剪切字节数组
	 * 
	 * @param b
	 *            被剪切字节数组
	 * @param start
	 *            开始剪切位置
	 * @param end
	 *            剪切结束位置
	 */
	public static byte[] subByte(byte[] b, int start, int end) {
		// end is inclusive, so subByte(b,1,2) returns two bytes.
		byte[] ret = new byte[end - start + 1];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = b[start + i];
		}
		return ret;
	}

}
