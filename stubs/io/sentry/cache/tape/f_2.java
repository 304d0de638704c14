// Stand-in for the queue's converter: c writes an entry, o reads one back.
package io.sentry.cache.tape;

import java.io.IOException;
import java.io.OutputStream;

public interface f_2 {
    void c(Comparable value, OutputStream outputStream) throws IOException;

    Object o(byte[] bytes);
}
