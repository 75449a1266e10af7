package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.security.auth.x500.X500Principal;

/**
 * A parser for distinguished names (DNs) in RFC 2253 form.
 */
public class DnParser {
    public final String dn;
    public final int length;
    public char[] chars; // Input characters.
    public int pos; // Current position in the DN.
    public int beg; // Start of the current word in the DN.
    public int end; // End of the current word; write cursor for unescaped characters.
    public int cur; // End of an unquoted value before its trailing spaces.

    public DnParser(X500Principal principal) {
        // RFC 2253 form: attributes separated by commas, with special characters escaped by a
        // backslash.
        this.dn = principal.getName("RFC2253");
        this.length = dn.length();
    }

    /**
     * Returns every value whose attribute type matches dName, ignoring case, in DN order. Returns
     * an immutable empty list when nothing matches, and null after reporting a malformed DN.
     */
    public List<String> findAll(String dName) {
        pos = 0;
        beg = 0;
        end = 0;
        cur = 0;
        // Needs a fresh copy on each call, because values are unescaped by overwriting chars in
        // place.
        chars = dn.toCharArray();

        List<String> attrValue = Collections.emptyList();
        String attrType = readAttrName();
        if (attrType == null) {
            return attrValue;
        }
        while (true) {
            String attr_value;
            if (pos >= length) {
                return attrValue;
            }
            switch (chars[pos]) {
                case '"':
                    attr_value = readQuotedValue();
                    break;
                case '#':
                    attr_value = readHexString();
                    break;
                case '+':
                case ',':
                case ';':
                    // empty attribute value
                    attr_value = "";
                    break;
                default:
                    attr_value = parseValue();
                    break;
            }
            // Compare with string we are looking for. This comparison is case
            // insensitive.
            if (dName.equalsIgnoreCase(attrType)) {
                // Found the value we are looking for, add to result.
                if (attrValue.isEmpty()) {
                    attrValue = new ArrayList<>();
                }
                attrValue.add(attr_value);
            }
            if (pos >= length) {
                return attrValue;
            }

            // After a value, only ',', ';' or '+' may follow; '+' joins multi-valued RDN parts and
            // is treated the same as the others.
            char c = chars[pos];
            if (c == ',' || c == ';' || c == '+') {
                pos++;
            } else {
                ParseErrors.report("Malformed DN: ", dn);
                return null;
            }

            attrType = readAttrName();
            if (attrType == null) {
                ParseErrors.report("Malformed DN: ", dn);
                return null;
            }
        }
    }

    /**
     * Reads a type such as " cn = x", returning "cn" with pos left on 'x'. Spaces are allowed
     * around '='. Returns null at end of input, and also, after reporting, when '=' is missing.
     */
    public final String readAttrName() {
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null;
        }

        // Mark current position as beginning of a word.
        beg = pos;
        pos++;
        while (pos < length && chars[pos] != '=' && chars[pos] != ' ') {
            pos++;
        }

        if (pos >= length) {
            ParseErrors.report("Unexpected end of DN: ", dn);
            return null;
        }

        end = pos;
        if (chars[pos] == ' ') {
            while (true) {
                pos++;
                if (pos >= length
                        || chars[pos] == '=' || chars[pos] != ' ') {
                    break;
                }
            }

            if (chars[pos] != '=' || pos == length) {
                ParseErrors.report("Unexpected end of DN: ", dn);
                return null;
            }
        }
        pos++; // Read the '=' character.

        while (pos < length && chars[pos] == ' ') {
            pos++;
        }

        // in case of oid attribute type skip its prefix: "oid." or "OID."
        if (end - beg > 4 && chars[beg + 3] == '.'
                && (chars[beg] == 'O' || chars[beg] == 'o')
                && (chars[beg + 1] == 'I' || chars[beg + 1] == 'i')
                && (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }

        return new String(chars, beg, end - beg);
    }

    /**
     * Entered with pos on the opening quote. The unescaped text is written back from beg; end
     * never passes pos, so overwriting chars in place never clobbers unread input. Spaces after
     * the closing quote are skipped. An unterminated quote reports an error and returns null.
     */
    public final String readQuotedValue() {
        pos++;
        beg = pos;
        end = pos;
        while (true) {
            if (pos == length) {
                ParseErrors.report("Unexpected end of DN: ", dn);
                return null;
            }

            if (chars[pos] == '"') {
                break;
            }
            if (chars[pos] == '\\') {
                chars[end] = readEscapedChar();
            } else {
                // shift char: required for string with escaped chars
                chars[end] = chars[pos];
            }
            pos++;
            end++;
        }

        pos++;
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * Reads '#' followed by hex digits, ending at a separator, a space or end of input. Upper-case
     * A-F are lowered in place, so the returned text is lower-case and still begins with '#'.
     */
    public final String readHexString() {
        if (pos + 4 >= length) {
            ParseErrors.report("Unexpected end of DN: ", dn);
            return null;
        }
        beg = pos;

        pos++;
        while (true) {
            if (pos == length) {
                end = pos;
                break;
            }

            if (chars[pos] == '+' || chars[pos] == ',' || chars[pos] == ';') {
                end = pos;
                break;
            }
            if (chars[pos] == ' ') {
                end = pos;
                pos++;
                while (pos < length && chars[pos] == ' ') {
                    pos++;
                }

                break;
            }
            if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                chars[pos] += 32; // lowCase;
            }
            pos++;
        }

        // Length of the hex string is less than 5 (4 for # and at least one hex)
        // or hex string has an odd number of characters.
        int hexLen = end - beg;
        if (hexLen < 5 || (hexLen & 1) == 0) {
            ParseErrors.report("Unexpected end of DN: ", dn);
            return null;
        }

        // hexLen counts the '#', so "#0a1b" gives hexLen 5 and two bytes.
        byte[] encoded = new byte[hexLen / 2];

        // Encoded byte array starts just after '#'.
        for (int i = 0, p = beg + 1; i < encoded.length; p += 2, i++) {
            encoded[i] = (byte) readHexPair(p);
        }

        // return string starting with '#' as is
        return new String(chars, beg, hexLen);
    }

    /**
     * Decodes the two hex digits at p and p+1, in either case, into 0..255; for example "3F" gives
     * 63. Reports the problem and returns 0 for a non-hex digit or when p+1 is past the end.
     */
    public final int readHexPair(int p) {
        int b;
        if ((p + 1) < length) {
            char b1 = chars[p];
            if (b1 >= '0' && b1 <= '9') {
                b = (b1 - '0') << 4;
            } else if (b1 >= 'a' && b1 <= 'f') {
                b = (b1 - 87) << 4; // 87 = 'a' - 10
            } else if (b1 >= 'A' && b1 <= 'F') {
                b = (b1 - 55) << 4; // 55 = 'A' - 10
            } else {
                ParseErrors.report("Malformed DN: ", dn);
                return 0;
            }
            char b2 = chars[p + 1];
            if (b2 >= '0' && b2 <= '9') {
                b += b2 - '0';
            } else if (b2 >= 'a' && b2 <= 'f') {
                b += b2 - 87;
            } else if (b2 >= 'A' && b2 <= 'F') {
                b += b2 - 55;
            } else {
                ParseErrors.report("Malformed DN: ", dn);
                return 0;
            }
        } else {
            ParseErrors.report("Malformed DN: ", dn);
            return 0;
        }

        return b;
    }

    /**
     * Reads an unquoted value up to an unescaped ',', ';', '+' or end of input, resolving escapes
     * in place. Inner spaces are kept and trailing ones dropped, so "a b ,x" yields "a b".
     */
    public final String parseValue() {
        beg = pos;
        end = pos;
        while (pos < length) {
            switch (chars[pos]) {
                case '\\':
                    // escaped character
                    chars[end++] = readEscapedChar();
                    pos++;
                    break;
                case ';':
                case ',':
                case '+':
                    return new String(chars, beg, end - beg);
                case ' ':
                    // cur marks where trailing spaces would begin if no further text follows.
                    cur = end;
                    pos++;
                    end++;
                    chars[cur] = ' ';
                    // the spaces are kept unless they turn out to be trailing
                    while (pos < length && chars[pos] == ' ') {
                        chars[end++] = ' ';
                        pos++;
                    }
                    if (pos == length || chars[pos] == ',' || chars[pos] == '+'
                            || chars[pos] == ';') {
                        return new String(chars, beg, cur - beg);
                    }
                    break;
                default:
                    chars[end] = chars[pos];
                    pos++;
                    end++;
                    break;
            }
        }
        return new String(chars, beg, end - beg);
    }

    /**
     * Entered with pos on the backslash and leaves pos on the last character consumed; the caller
     * steps past it. A listed special character is returned literally. At end of input it reports
     * the problem and returns 0.
     */
    public final char readEscapedChar() {
        pos++;
        if (pos == length) {
            ParseErrors.report("Unexpected end of DN: ", dn);
            return 0;
        }

        switch (chars[pos]) {
            // leading/trailing space
            case ' ':
                // enclosed ASCII meta-characters
            case '=':
            case '+':
            case '<':
            case '>':
            case '#':
            case ';':
            case ',':
                // string meta-characters
            case '\\':
            case '\"':
            case '_':
            case '%':
            case '*':
                return chars[pos];
            default:
                // otherwise the escape is a hex-encoded UTF-8 sequence
                return readUtf8Char();
        }
    }

    /**
     * Decodes "\XX" or a "\XX\XX..." sequence; the lead byte 0xC0 to 0xF7 sets one to three
     * continuation bytes. "\C3\A9" gives 3 << 6 + 41 = 0xE9. A bare continuation byte, a lead byte
     * above 0xF7, a missing backslash or a bad continuation gives '?'.
     */
    public final char readUtf8Char() {
        // read two hex characters in pair.
        int res = readHexPair(pos);
        // Leaves pos on the second digit of the pair.
        pos++; //  we should be at first character of second pair.

        if (res < 128) { // one byte utf8-char.
            return (char) res; // we have calculated a number.
        }
        if (res >= 192 && res <= 247) { // multi byte utf8-char.
            int count;
            if (res <= 223) { // two-bytes utf8-char.
                count = 1;
                res = res & 0x1f; // first five bits.
            } else if (res <= 239) { // three-bytes utf8-char.
                count = 2;
                res = res & 0x0f; // first four bits.
            } else { // four-bytes utf8-char.
                count = 3;
                res = res & 0x07; // first three bits.
            }

            for (int i = 0; i < count; i++) {
                pos++;
                if (pos == length || chars[pos] != '\\') {
                    return 0x3f; // return '?' if utf-8 is malformed.
                }

                pos++;
                int d = readHexPair(pos); // next two hex characters.
                pos++;

                if ((d & 0xC0) != 0x80) { // 0x80 = 10000000, 0xC0 = 11000000
                    return 0x3f; // return '?' if utf-8 is malformed.
                }
                res = (res << 6) + (d & 0x3f); // 0x3f = 00111111.
            }

            return (char) res; // we have calculated utf-8 char.
        }

        return 0x3f; // return '?' if utf-8 is malformed.
    }
}
