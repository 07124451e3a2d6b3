/*
 * Checks that JsonUtil's fromJson, in its Class, TypeToken and reflected-Type forms, and
 * findObject give null for null, empty, truncated or non-JSON text, an empty key or an absent key,
 * yet still parse well-formed input.
 */
package com.norsarix.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** JsonUtil answers null, never an exception, for empty or malformed input. */
public class JsonUtilTest {

    @Test
    public void emptyOrMalformedJsonGivesNull() {
        assertNull(JsonUtil.fromJson(null, Map.class));
        assertNull(JsonUtil.fromJson("", Map.class));
        assertNull(JsonUtil.fromJson("{\"a\":", Map.class));
        assertNull(JsonUtil.fromJson("[1,", new TypeToken<List<Integer>>() { }));
        assertNull(JsonUtil.fromJson("{\"a\":[", new TypeToken<Map<String, Object>>() { }.getType()));
        // Good input must still parse, so the nulls above come from the bad text rather than from
        // a helper that always gives null.
        assertEquals(2, JsonUtil.fromJson("[1,2]", new TypeToken<List<Integer>>() { }).size());
    }

    @Test
    public void findObjectGivesNullForEmptyMalformedOrMissing() {
        assertNull(JsonUtil.findObject("", "a"));
        assertNull(JsonUtil.findObject("{\"a\":1}", ""));
        assertNull(JsonUtil.findObject("not json", "a"));
        assertNull(JsonUtil.findObject("{\"a\":1}", "b"));
        assertEquals(1, JsonUtil.findObject("{\"a\":1}", "a"));
    }
}
