/*
 * Splits a multipart body on its boundary into text fields, decoded as UTF-8, and raw file bytes;
 * a repeated name keeps only its last part.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The parts of a multipart body (form-data or OkHttp's default mixed): text fields and files. */
class Multipart {

    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    static Multipart parse(String contentType, byte[] body) {
        Multipart result = new Multipart();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return result;
        }
        // ISO-8859-1 maps every byte to one char, so file bytes survive the split unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + b.group(1);
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            Matcher name = NAME.matcher(headers);
            if (!name.find()) {
                continue;
            }
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                result.files.put(name.group(1), bytes);
            } else {
                result.fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return result;
    }
}
