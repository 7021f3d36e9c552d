package ssl.cert;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values out of a certificate subject, such as the CN that CertHostnameVerifier
 * falls back to, from the name's RFC 2253 text.
 */
final class DistinguishedNameParser {
    private final String dn;

    DistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
    }

    /**
     * Returns the value of the first attribute of the given type, ignoring case, or null if there
     * is none. RFC 2253 lists the most specific name first, so that is the one returned.
     */
    String findAttribute(String attributeType) {
        int pos = 0;
        while (pos < dn.length()) {
            int equals = dn.indexOf('=', pos);
            if (equals < 0) {
                return null;
            }
            String type = dn.substring(pos, equals).trim();
            ByteArrayOutputStream value = new ByteArrayOutputStream();
            boolean quoted = false;
            int i = equals + 1;
            for (; i < dn.length(); i++) {
                char c = dn.charAt(i);
                if (c == '\\' && i + 1 < dn.length()) {
                    // An escape is either two hex digits (one byte of UTF-8) or a special character.
                    int hex = i + 2 < dn.length() ? hexValue(dn.charAt(i + 1), dn.charAt(i + 2)) : -1;
                    if (hex >= 0) {
                        value.write(hex);
                        i += 2;
                    } else {
                        append(value, dn.charAt(++i));
                    }
                } else if (c == '"') {
                    quoted = !quoted;
                } else if (!quoted && (c == ',' || c == '+')) {
                    break;
                } else {
                    append(value, c);
                }
            }
            if (type.equalsIgnoreCase(attributeType)) {
                return new String(value.toByteArray(), StandardCharsets.UTF_8).trim();
            }
            pos = i + 1;
        }
        return null;
    }

    private static void append(ByteArrayOutputStream out, char c) {
        byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
        out.write(bytes, 0, bytes.length);
    }

    private static int hexValue(char high, char low) {
        int h = Character.digit(high, 16);
        int l = Character.digit(low, 16);
        return h < 0 || l < 0 ? -1 : h * 16 + l;
    }
}
