package at.lorrelia.aessentials.util;

public class MathUtils {

	/**
	 * True when the text parses as an int, such as "64" or "-3"; false for "x", "1.5" or a number
	 * too large for an int.
	 */
	public static boolean isInteger(String text) {
		try {
			Integer.parseInt(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
