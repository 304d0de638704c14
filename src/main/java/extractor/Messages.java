/*
 * Joins the string forms of its arguments with no separator; a null part adds "null".
 */
package extractor;

public final class Messages {
    public static String concat(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        return message.toString();
    }
}
