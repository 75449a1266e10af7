/*
 * An IOException that records whether content is malformed and a numeric data type, with three
 * factories that fix those two fields. getMessage appends both, so "bad header" from
 * invalidStructure reads "bad header{contentIsMalformed=false, dataType=1}".
 */
package unnamed;

import java.io.IOException;

public class MalformedDataException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public MalformedDataException(String message, Throwable cause, boolean contentIsMalformed, int type) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = type;
    }

    public static MalformedDataException malformedDataSource(String message, Throwable cause) {
        return new MalformedDataException(message, cause, true, 1);
    }

    public static MalformedDataException malformedData(String message, Throwable cause) {
        return new MalformedDataException(message, cause, true, 0);
    }

    /**
     * Unlike the other two factories, it carries no cause and marks the content as not malformed.
     */
    public static MalformedDataException invalidStructure(String message) {
        return new MalformedDataException(message, null, false, 1);
    }

    @Override
    public String getMessage() {
        return super.getMessage() + "{contentIsMalformed=" + this.contentIsMalformed + ", dataType=" + this.dataType + '}';
    }
}
