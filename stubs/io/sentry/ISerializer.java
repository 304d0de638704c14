// Stand-in for the Sentry SDK's serializer: a reads an object of a class, b writes one.
package io.sentry;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

public interface ISerializer {
    <T> T a(Reader reader, Class<T> type) throws IOException;

    void b(Object value, Writer writer) throws IOException;
}
