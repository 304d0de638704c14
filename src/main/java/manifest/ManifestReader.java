/*
 * Walks pull-parser events to the end of the document. It builds a ManifestModel from the
 * SmoothStreamingMedia element and records the Type of each later StreamIndex. A missing required
 * attribute, a non-numeric value or a missing root element all end in ParseFailure, so callers
 * handle a single IOException type.
 */
package manifest;

import java.io.IOException;
import mediacommon.ParseFailure;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads a Smooth Streaming manifest into a ManifestModel. */
public final class ManifestReader {
    private final String uri;

    public ManifestReader(String uri) {
        this.uri = uri;
    }

    public Object read(XmlPullParser parser) throws XmlPullParserException, IOException {
        ManifestModel model = null;
        // Starts from the parser's current event, so the root is still read when the parser
        // already sits on its START_TAG.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("SmoothStreamingMedia".equals(parser.getName())) {
                // TimeScale is optional and defaults to 10 MHz; the other attributes are required.
                String timescale = parser.getAttributeValue(null, "TimeScale");
                // Example: MajorVersion="2", MinorVersion="0", Duration="300000000" and no
                // TimeScale give timescale 10_000_000. A TimeScale that is present but non-numeric
                // fails rather than falling back.
                model = new ManifestModel(uri, (int) number(parser, "MajorVersion"), (int) number(parser, "MinorVersion"),
                        timescale != null ? number(parser, "TimeScale") : 10_000_000L, number(parser, "Duration"));
            } else if ("StreamIndex".equals(parser.getName()) && model != null) {
                model.streamTypes.add(attribute(parser, "Type"));
            }
        }
        if (model == null) {
            throw ParseFailure.create("No SmoothStreamingMedia element in " + uri, null);
        }
        return model;
    }

    private static String attribute(XmlPullParser parser, String name) throws ParseFailure {
        String value = parser.getAttributeValue(null, name);
        if (value == null) {
            throw ParseFailure.create("Missing attribute " + name, null);
        }
        return value;
    }

    /**
     * Long.parseLong rejects values such as "", "1.5" or " 10", and the NumberFormatException is
     * kept as the cause.
     */
    private static long number(XmlPullParser parser, String name) throws ParseFailure {
        try {
            return Long.parseLong(attribute(parser, name));
        } catch (NumberFormatException e) {
            throw ParseFailure.create("Bad number in " + name, e);
        }
    }
}
