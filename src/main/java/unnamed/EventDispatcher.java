/*
 * Sends protocol-buffer events through a transport that it creates lazily. The transport factory
 * is taken from the provider on first need and is asked again on later dispatches until a
 * transport exists; from then on that one transport is reused. When no factory is available, the
 * event is dropped with a warning rather than queued.
 */
package unnamed;

public final class EventDispatcher {
  public static final EventLogger logger = EventLogger.create();
  public final String transportName;
  public final Provider<TransportFactory3> transportFactory;
  public Transport<ProtoEvent> transport;

  public EventDispatcher(Provider<TransportFactory3> transportFactory,
      String transportName) {
    this.transportName = transportName;
    this.transportFactory = transportFactory;
  }

  public void dispatchEvent(ProtoEvent protoEvent) {
    if (ensureTransport()) {
      // Each event is wrapped with Event2.ofDefault before it is sent.
      transport.send(Event2.ofDefault(protoEvent));
    } else {
      logger.warn("Unable to dispatch event because Flg Transport is not available");
    }
  }

  public final boolean ensureTransport() {
    if (transport == null) {
      TransportFactory3 factory = transportFactory.get();
      if (factory != null) {
        // The transport is registered under transportName with a "proto" encoding, and each event
        // is turned into bytes by ProtoMessage::toBytes.
        transport = factory.create(transportName, ProtoEvent.class, Encoding.of("proto"), ProtoMessage::toBytes);
      } else {
        logger.warn("Flg TransportFactory is not available at the moment");
      }
    }
    return transport != null;
  }
}
