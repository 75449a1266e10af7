package unnamed;

/**
 * Single factory method that builds an io.sentry.transport object from options and a resolver.
 */
public interface TransportFactory2 {

    io.sentry.transport.r createTransport(io.sentry.e0 options, RequestDetailsResolver requestDetailsResolver);

}
