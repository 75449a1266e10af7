/*
 * Pairs a name with ShareOptions; the companion's create builds one only when the name, the
 * network time stamp and the size are all present, and returns null otherwise.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Session2
{

    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_SIZE = 8;
    public final String name;
    public final ShareOptions payload;
    public ShareOptions getPayload()
    {
        return payload;
    }


    public String getName()
    {
        return name;
    }

    public Session2(String name, ShareOptions payload)
    {
        this.name = name;
        this.payload = payload;
    }

    /**
     * The marker argument is ignored; it only gives this constructor a distinct signature.
     */
    public Session2(String name, ShareOptions payload, DefaultConstructorMarker marker)
    {
        this(name, payload);
    }


    static public final class Companion
    {
        static public Session2 createDefault(Companion companion, String name, Long eventNetworkTimeStamp, Integer size, String filterType, String data, boolean isBasic, Integer classes, long timeStamp, int mask, Object marker)
        {
            // When bit 128 of mask is set, the passed timeStamp is replaced by the current clock
            // time in milliseconds; other bits and marker are ignored.
            if ((mask & 128) != 0) {
                timeStamp = System.currentTimeMillis();
            }

            return companion.create(name, eventNetworkTimeStamp, size, filterType, data, isBasic, classes, timeStamp);
        }

        public Session2 create(String name, Long eventNetworkTimeStamp, Integer size, String filterType, String data, boolean isBasic, Integer classes, long timeStamp)
         {
            if (name != null && eventNetworkTimeStamp != null && size != null) {
                // The third ShareOptions value is timeStamp minus the network time stamp, so 10000
                // and 9400 give 600.
                return new Session2(name, new ShareOptions(size,
                        filterType,
                        timeStamp - eventNetworkTimeStamp, data, isBasic, classes));
            } else {
                return null;
            }

        }

        public Companion()
        {
        }

        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }
    }
}
