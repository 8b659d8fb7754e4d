/*
 * Treats null, empty and whitespace-only strings as blank; the pattern is recompiled on every
 * call.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	public static boolean isBlank(String str){
		if (str == null) {
			return true;
		}
		String pattern = "^\\s*$";
		Pattern r = Pattern.compile(pattern);
		Matcher m = r.matcher(str);
		return m.matches();
	}
}
