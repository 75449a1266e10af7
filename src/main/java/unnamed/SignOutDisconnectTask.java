/*
 * Runnable that disconnects the owner's client with a message naming the client's class and saying
 * it was signed out.
 */
package unnamed;

public final class SignOutDisconnectTask implements Runnable {
  public final SignOutOwner owner;

  public SignOutDisconnectTask(SignOutOwner type) {
    owner = type;
  }

  @Override
  public final void run() {
    ClientRequest clientRequest = owner.client;
    ClientRequest.getClient(clientRequest).disconnect(
        ClientRequest.getClient(clientRequest).getClass().getName().concat(" disconnecting because it was signed out."));
  }
}
