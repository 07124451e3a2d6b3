/*
 * Wraps one shared Gson for converting objects to and from JSON, adds lookups on maps decoded from
 * JSON, and offers an org.json key lookup. The parsing helpers return null for empty text or a
 * missing type and turn syntax errors into null. Callers must therefore treat null as meaning both
 * absent and invalid.
 */
package com.norsarix.library.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.norsarix.library.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	private static Gson gson;

	static {
		GsonBuilder builder=new GsonBuilder();
        // A JsonObject target receives the parsed tree itself; an element that is not an object
        // makes getAsJsonObject throw.
        builder.registerTypeAdapter(JsonObject.class, new JsonDeserializer<Object>() {
                public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        return json.getAsJsonObject();
                }

        });
		// With HTML escaping off, characters such as < > & are written literally instead of as
		// unicode escapes.
		gson = builder.disableHtmlEscaping().create();
	}

	public static String toJson(Object obj) {
		if (obj == null) {
			// Null input gives null, not the text null that Gson itself would write.
			return null;
		}
		return gson.toJson(obj);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		if (StringUtil.isEmpty(json) || clazz == null) {
			return null;
		}
		try {
			return gson.fromJson(json, clazz);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static <T> T fromJson(String json,TypeToken<T> token){
		if (StringUtil.isEmpty(json) || token == null) {
			return null;
		}
		try {
			// Unlike the other overloads, this one drops a syntax error without printing a trace.
			return gson.fromJson(json, token.getType());
		} catch (JsonSyntaxException e) {
		}
		return null;
	}

	public static <T> T fromJson(String json, Type typeOfT) {
		if (StringUtil.isEmpty(json) || typeOfT == null) {
			return null;
		}
		try {
			return gson.fromJson(json, typeOfT);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Map<String, Object> toMap(Object obj) {
		JsonElement jsonObj = gson.toJsonTree(obj);
		// Gson decodes untyped numbers as Double, so an id of 42 appears as 42.0 in the map;
		// getLong and getLongList convert it back.
		return gson.fromJson(jsonObj, Map.class);
	}

	public static <T> T fromObject(Object obj, Class<T> clazz) {
		JsonElement jsonObj = gson.toJsonTree(obj);
		// Converts between types through the JSON tree, so fields are matched by their serialised
		// names.
		return gson.fromJson(jsonObj, clazz);
	}
	
	public static <T> T fromObject(Object obj, TypeToken<T> typeToken) {
		JsonElement jsonObj = gson.toJsonTree(obj);
		return gson.fromJson(jsonObj, typeToken.getType());
	}

	public static Map<String, Object> getMap(Map<String, Object> map, String key) {
		if (map == null || key == null) return null;

		Object obj = map.get(key);
		if (obj instanceof Map) {
			return (Map<String, Object>) obj;
		}
		return null;
	}

	public static Long getLong(Map<String, Object> map, String key) {
		if (map == null || key == null) return null;

		Object obj = map.get(key);
		if (obj == null) {
			return null;
		}

		if (obj instanceof Number) {
			// Fractions are truncated here: 3.9 gives 3.
			return ((Number) obj).longValue();
		}

		try {
			// Other values are parsed from their text: "42" gives 42, while "4.2" or "abc" give
			// null.
			return Long.parseLong(obj.toString());
		} catch (NumberFormatException e) {
			return null;
		}

	}

	public static List<Long> getLongList(Map<String, Object> map, String key) {
		if (map == null || key == null) return Collections.emptyList();

		Object obj = map.get(key);
		if (obj == null) {
			return Collections.emptyList();
		}

		if (obj instanceof List) {
			List<?> list = (List<?>) obj;
			List<Long> result = new ArrayList<Long>();

			for (Object objItem : list) {
				// Only numeric items are kept: [1, "2", 3.0] gives [1, 3], whereas getLong would
				// parse "2".
				if (objItem instanceof Number) {
					result.add(((Number) objItem).longValue());
				}
			}

			// A found list comes back as a new mutable ArrayList, while the missing cases return
			// the immutable empty list.
			return result;
		}
		return Collections.emptyList();
	}

    public static Object findObject(String json,String key){
       if(StringUtil.isEmpty(json)||StringUtil.isEmpty(key)){
           return null;
       }
        Object object=null;
        try {
            JSONObject jsonObject=new JSONObject(json);
            
            if (!jsonObject.has(key)){
                return null;
            }
            // A key holding JSON null still counts as present, so get returns JSONObject.NULL
            // rather than null.
            object = jsonObject.get(key);
             
            
        }catch (JSONException e){
            // Malformed JSON is printed and gives null.
            e.printStackTrace();
        }
        return  object;
    }

}
