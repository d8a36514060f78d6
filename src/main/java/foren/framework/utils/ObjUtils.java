package foren.framework.utils;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Object helpers; isEmpty (null, empty text, array, collection or map) comes from commons-lang3.
 */
public class ObjUtils extends ObjectUtils {

	public static int parseInt(String str, int defaultValue) {
		// Null, blank or non-numeric text gives defaultValue instead of throwing.
		return NumberUtils.toInt(str, defaultValue);
	}
}
