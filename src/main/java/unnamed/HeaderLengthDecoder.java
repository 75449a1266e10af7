/*
 * Decodes a stream by wrapping it in a DeltaFilter built with a length taken from the coder's
 * property bytes. getOptions exposes the same length.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class HeaderLengthDecoder extends StreamCoder
{
    public HeaderLengthDecoder()
    {
        super(Number.class);
    }

    @Override
    public InputStream decode(String streamHash, InputStream input, long estimatedStreamLen, CoderInfo ts, byte[] streamHeader, int streamType) throws IOException
    {
        int headerLen = getHeaderLength(ts);
        return new DeltaFilter(headerLen).getInputStream(input);
    }

    @Override
    public Object getOptions(CoderInfo msg, InputStream data)
    {
        return getHeaderLength(msg);
    }

    /**
     * Reads the first property byte as unsigned and adds one, so the result lies between 1 and
     * 256. For example, 0xFF masks to 255 and gives 256. Null or empty properties give 1.
     */
    public final int getHeaderLength(CoderInfo msg)
    {
        byte[] headers = msg.properties;
        if (headers == null || headers.length == 0)
        {
            return 1;
        }
        return 1 + (headers[0] & 0xFF);
    }
}
