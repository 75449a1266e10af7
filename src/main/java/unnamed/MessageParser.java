package unnamed;

/**
 * Declares two parse methods that take a yw6 registry and may throw ow9.
 */
public interface MessageParser<MessageType> {
    MessageType parseFrom(y32 data, yw6 registry) throws ow9;

    MessageType parsePartialFrom(k03 input, yw6 registry) throws ow9;
}
