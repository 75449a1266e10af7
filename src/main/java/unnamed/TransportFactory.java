/*
 * Builds io.sentry.transport.e from options, a new io.sentry.transport.b0 over options,
 * options.getTransportGate() and requestDetails, after passing both arguments to
 * io.sentry.util.x.c with "is required" messages.
 */
package unnamed;

public final class TransportFactory implements TransportFactory2 {
   @Override
   public io.sentry.transport.r create(io.sentry.e0 options, sch requestDetails) {
      io.sentry.util.x.c(options, "options is required");
      io.sentry.util.x.c(requestDetails, "requestDetails is required");
      return new io.sentry.transport.e(options, new io.sentry.transport.b0(options), options.getTransportGate(), requestDetails);
   }
}
