/*
 * Turns an array into a new ArrayList, so callers can add or remove elements.
 */
package foren.framework.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Array helpers.
 */
public class ArrayUtil {

	public static <T> List<T> convertArrayToList(T[] array) {
		return new ArrayList<T>(Arrays.asList(array));
	}
}
