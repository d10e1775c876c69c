/*
 * Sorts strings by the pinyin of their first character, and builds lowercase initials strings for
 * text. toPinyin keeps characters up to 128 and replaces each higher one with the first letter of
 * its first toneless reading, so "Ab中" becomes "Abz". compare looks up the readings of each
 * string's first character with the default format and compares the joined readings. A first
 * character with no reading gives an empty key, so such strings sort before any whose first
 * character has a reading.
 */
package com.lanlalor.birdrv.pinyin;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinComparator implements Comparator {
	
	public static String toPinyin(String text) {
		char[] nameChar = text.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        String reStr = "";
		for (int i = 0; i < nameChar.length; i++) {
			if (nameChar[i] > 128) {
				try {
					// A character above 128 with no reading is kept as it is.
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
					reStr += (readings != null && readings.length > 0) ? readings[0].charAt(0) : nameChar[i];
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					// A format error prints the exception and adds nothing for that character.
					e.printStackTrace();
				}
			} else {
				reStr += nameChar[i];
			}
		}
		return reStr;
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		// Both arguments must be non-empty Strings; the cast fails otherwise, and charAt(0) throws
		// on an empty string.
		String str = (String) arg0;
		String str1 = (String) arg1;
		char ch = str.charAt(0);
		char ch1 = str1.charAt(0);

		return join(PinyinHelper.toHanyuPinyinStringArray(ch))
				.compareTo(join(PinyinHelper.toHanyuPinyinStringArray(ch1)));
	}

	private String join(String[] array) {
		StringBuffer sb = new StringBuffer();
		if (array != null && array.length > 0) {
			for (int i = 0; i < array.length; i++)
				sb.append(array[i]);
		}
		return sb.toString();
	}
}
