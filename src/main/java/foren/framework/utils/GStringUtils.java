package foren.framework.utils;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;

/**
 * String helpers; left, isEmpty and isNumeric come from commons-lang3.
 */
public class GStringUtils extends StringUtils {

	/**
	 * The rest of the text from pos: "1.0.1" from 2 gives "0.1".
	 */
	public static String mid(String str, int pos) {
		// A pos past the end gives "", a negative pos counts from the end, and null stays null.
		return substring(str, pos);
	}

	/**
	 * Hex text to bytes; null stays null.
	 */
	public static byte[] HexTobytes(String hex) throws Exception {
		// decodeHex throws on odd-length text or any non-hex character.
		return hex == null ? null : Hex.decodeHex(hex);
	}
}
