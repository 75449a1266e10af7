/*
 * Holds one RTP-Info entry (RTP timestamp, sequence number and URI) and builds a list of them from
 * an RTP-Info value. parseRtpInfo reads each entry's key=value fields, accepts only url, seq and
 * rtptime, and resolves url against the base URI through resolveUrl. Any bad field or incomplete
 * entry aborts the whole parse with a kve, so callers get every entry or none.
 */
package unnamed;

import android.net.Uri;

@Deprecated
public final class RtspTrack {

    public final long rtpTimeUs;
    public final int sequenceNumber;
    public final Uri uri;

    public RtspTrack(long rtpTimeUs, int sequenceNumber, Uri uri) {
        this.rtpTimeUs = rtpTimeUs;
        this.sequenceNumber = sequenceNumber;
        this.uri = uri;
    }

    /**
     * Parses comma-separated entries of url, seq and rtptime fields.
     *
     * @param input The input to parse.
     * @param baseUri The base URI, used for resolving the possibly relative url from the
     *     input.
     */
    public static lc9<RtspTrack> parseRtpInfo(String input, Uri baseUri)
            throws kve
    {
        lc9.a<RtspTrack> tracks = new lc9.a<>();
        for (String rtpInfoEntry : mtm.Y0(input, ","))
        {
            Uri uri = null;
            // -1 and -9223372036854775807 (Long.MIN_VALUE + 1) mark seq and rtptime as not seen,
            // and the validity check below compares against exactly these values.
            int sequenceNumber = -1;
            long timestamp = -9223372036854775807L;

            for (String rtpInfoField : mtm.Y0(rtpInfoEntry, ";"))
            {
                try
                {
                    String[] rtpInfoEntryParts = mtm.Z0(rtpInfoField, "=");
                    String key = rtpInfoEntryParts[0];
                    String value = rtpInfoEntryParts[1];
                    switch (key)
                    {
                        case "url":
                            uri = resolveUrl(value, baseUri);
                            break;
                        case "seq":
                            sequenceNumber = Integer.parseInt(value);
                            break;
                        case "rtptime":
                            timestamp = Long.parseLong(value);
                            break;
                        default:
                            throw kve.c(key, /* cause= */ null);
                    }
                }
                catch (Exception e)
                {
                    // Any exception from the field is caught here, including a non-numeric seq or
                    // the kve for an unknown key. It is rethrown as a kve built from the whole
                    // field, with the original as cause.
                    throw kve.c(rtpInfoField, e);
                }
            }

            if (uri == null
                    || uri.getScheme() == null
                    || (sequenceNumber == -1 && timestamp == -9223372036854775807L))
            {
                // uri and seq/rtptime were not present in the RTP-Info or illegal, this entry is
                // not valid.
                throw kve.c(rtpInfoEntry, null);
            }

            tracks.a(
                    new RtspTrack(
                            timestamp, sequenceNumber, uri));
        }
        return tracks.k();
    }

    /** Resolve the possibly relative {@code urlString} against the {@code baseUri}. */
    public static Uri resolveUrl(String urlString, Uri baseUri)
    {
        mr0.a(mr0.e(baseUri.getScheme()).equals("rtsp"));

        Uri uri = Uri.parse(urlString);
        if (uri.isAbsolute())
        {
            return uri;
        }

        Uri control = Uri.parse("rtsp://" + urlString);
        String mediaUriString = baseUri.toString();
        if (mr0.e(control.getHost()).equals(baseUri.getHost()))
        {
            return control;
        }
        else if (mediaUriString.endsWith("/"))
        {
            control = hrm.e(mediaUriString, urlString);
        }
        else
        {
            control = hrm.e(mediaUriString + "/", urlString);
        }

        return control;
    }
}
