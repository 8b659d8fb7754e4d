/*
 * Null-tolerant readers for org.json values that return a default instead of throwing. When the
 * container is null, the key is missing, the index is out of range or the read fails, getItem and
 * getJsonArray return null and getString returns an empty string.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils
{
	public static Object getItem(JSONArray array, int index)
	{
		// Valid indices are 0 to length minus 1, so index 3 on a three-element array returns null.
		if ((array != null) && (index < array.length()) && (index >= 0)) {
			try
			{
				Object item = array.get(index);
				return item;
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static String getString(JSONObject object, String key)
	{
		if (hasKey(object, key)) {
			try
			{
				String value = object.getString(key);
				return value;
			}
			catch (JSONException e)
			{
				String message = JsonUtils.class.toString() + " get " + key + " failed!!";
				LogUtils.error("uppay", message);
			}
		}
		return "";
	}
	
	public static JSONArray getJsonArray(JSONObject object, String key)
	{
		if (hasKey(object, key)) {
			try
			{
				JSONArray array = object.getJSONArray(key);
				return array;
			}
			catch (JSONException e)
			{
				String message = JsonUtils.class.toString() + " get " + key + " failed!!";
				LogUtils.error("uppay", message);
			}
		}
		return null;
	}
	
	public static boolean hasKey(JSONObject object, String key)
	{
		return (object != null) && (object.has(key));
	}
}
