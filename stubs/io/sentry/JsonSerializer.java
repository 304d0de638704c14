// Stand-in for the Sentry SDK's JSON serializer: an object's public fields as one JSON object (org.json).
package io.sentry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.stream.Collectors;
import org.json.JSONObject;

public final class JsonSerializer implements ISerializer {
    @Override
    public <T> T a(Reader reader, Class<T> type) throws IOException {
        try {
            JSONObject json = new JSONObject(new BufferedReader(reader).lines().collect(Collectors.joining("\n")));
            T value = type.getDeclaredConstructor().newInstance();
            // Maps public fields by reflection; the SDK uses each type's own deserializer.
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && json.has(field.getName()) && !json.isNull(field.getName())) {
                    Object read = json.get(field.getName());
                    // Numbers come back as Integer, Long or Double; they are narrowed to the field's type.
                    if (field.getType() == long.class || field.getType() == Long.class) read = json.getLong(field.getName());
                    field.set(value, read);
                }
            }
            return value;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            // The SDK instead logs the error and returns null.
            throw new IOException(e);
        }
    }

    @Override
    public void b(Object value, Writer writer) throws IOException {
        JSONObject json = new JSONObject();
        try {
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) json.put(field.getName(), JSONObject.wrap(field.get(value)));
            }
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IOException(e);
        }
        writer.write(json.toString());
    }
}
