/*
 * Builds reply envelopes as org.json arrays and returns their text as UTF-8 bytes in a new
 * ByteBuffer.
 */
package codecs;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;

/** Encodes method call replies as JSON arrays: [result] on success, [code, message, details] on error. */
public final class JsonCodec {
    public static final JsonCodec INSTANCE = new JsonCodec();

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // Example: result "ok" becomes ["ok"], six bytes; JSONObject.wrap turns null into
        // JSONObject.NULL, written as null.
        return encode(new JSONArray().put(JSONObject.wrap(result)));
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        // The code is put as given, not wrapped.
        return encode(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    private static ByteBuffer encode(JSONArray envelope) {
        return ByteBuffer.wrap(envelope.toString().getBytes(StandardCharsets.UTF_8));
    }
}
