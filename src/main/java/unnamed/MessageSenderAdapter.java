/*
 * Adapts a MessageSender to RemoteFetcher. fetch sends the status name, wrapped in a
 * StatusPayload, for the user id. It returns VoidResult.INSTANCE when sending finishes without
 * suspending.
 */
package unnamed;

public final class MessageSenderAdapter implements RemoteFetcher {
  public final MessageSender sender;

  public MessageSenderAdapter(MessageSender sender) {
    this.sender = sender;
  }

  @Override
  public Object fetch(String userId, DeliveryStatus status, SuspendContinuation<? super VoidResult> continuation) {
    Object result = sender.send(userId, new StatusPayload(status.name()), (SuspendContinuation) continuation);
    // Pass the suspension marker through unchanged.
    if (result == CoroutineMarkers.suspended()) {
      return result;
    }
    return VoidResult.INSTANCE;
  }
}
