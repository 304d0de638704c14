/*
 * Parses a stream read from uri into an object; failures are IOExceptions.
 */
package loading;

import android.net.Uri;
import datasource.SourceInputStream;
import java.io.IOException;

public interface StreamParser {
    Object parseXmlEntry(Uri uri, SourceInputStream inputStream) throws IOException;
}
