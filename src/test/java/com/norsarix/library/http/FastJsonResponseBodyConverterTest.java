/*
 * Feeds JSON bodies through FastJsonResponseBodyConverter with the global ParserConfig and default
 * features, and checks when the envelope's data comes back and when an APIException is thrown
 * instead. Code 2000000 with data returns the data. Without data it becomes code 1015. An empty
 * body or code -10086 becomes -10086, and other codes keep their code and message.
 */
package com.norsarix.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.google.gson.JsonParseException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server envelope {code, message, data}: what reaches the app and what becomes an APIException. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FastJsonResponseBodyConverterTest {

    public static class Item {
        public String name;
    }

    private static <T> T convert(Class<T> type, String body) throws Exception {
        // A fresh converter per call, so no state carries between cases.
        return new FastJsonResponseBodyConverter<T>(type, ParserConfig.getGlobalInstance(), JSON.DEFAULT_PARSER_FEATURE)
                .convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    private static APIException failure(String body) throws Exception {
        try {
            convert(Item.class, body);
        } catch (APIException e) {
            return e;
        }
        fail("no APIException for " + body);
        // fail always throws, so this return only satisfies the method's return type.
        return null;
    }

    @Test
    public void successDeliversData() throws Exception {
        assertEquals("a", convert(Item.class, "{\"code\":2000000,\"message\":\"ok\",\"data\":{\"name\":\"a\"}}").name);
    }

    @Test
    public void dataThatIsNotJsonIsAParseErrorUnlessTheTargetIsAString() throws Exception {
        String body = "{\"code\":2000000,\"message\":\"ok\",\"data\":\"<p>text</p>\"}";
        assertEquals("<p>text</p>", convert(String.class, body));
        try {
            // A plain string cannot become an Item, so Gson's JsonParseException is thrown, not an
            // APIException.
            convert(Item.class, body);
            fail("no parse error");
        } catch (JsonParseException expected) {
        }
    }

    @Test
    public void successWithoutDataBecomes1015() throws Exception {
        APIException e = failure("{\"code\":2000000,\"message\":\"ok\"}");
        assertEquals("1015", e.getCode());
        assertEquals("ok", e.getDisplayMessage());
    }

    @Test
    public void emptyBodyOrMinus10086IsServerError() throws Exception {
        assertEquals("-10086", failure("").getCode());
        assertEquals("-10086", failure("{\"code\":-10086,\"message\":\"x\"}").getCode());
    }

    @Test
    public void otherCodesCarryCodeAndMessage() throws Exception {
        APIException e = failure("{\"code\":4000001,\"message\":\"手机号已注册\"}");
        assertEquals("4000001", e.getCode());
        assertEquals("手机号已注册", e.getDisplayMessage());
        assertEquals(false, e.isLoginExpired());
        assertEquals(true, failure("{\"code\":5000102,\"message\":\"expired\"}").isLoginExpired());
        // Without a message in the body, the display message is null.
        assertNull(failure("{\"code\":4000002}").getDisplayMessage());
    }
}
