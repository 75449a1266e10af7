/*
 * Opens a socket through a HostSocketFactory and bounds the wait with TimeoutGuard. The connect
 * runs inside a ConnectTask, which keeps either the socket or the IOException it caught, and the
 * caller reads both after the guard returns.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public final class SocketConnector {
  public static Socket connectWithTimeout(
      HostSocketFactory socketFactory,
      String host,
      int port,
      InetAddress localAddress,
      int localPort,
      int timeoutMillis
  ) throws IOException, UnknownHostException, RequestInterruptedException {
    ConnectTask t = new ConnectTask() {
      @Override
      public void connect() throws IOException {
        this.setSocket(socketFactory.createSocket(host, port, localAddress, localPort));
      }
    };

    try {
      // A timeout becomes RequestInterruptedException quoting timeoutMillis. Otherwise a stored
      // IOException is thrown in preference to returning the socket.
      TimeoutGuard.runWithTimeout(t, (long) timeoutMillis);
    } catch (TimeoutGuard.TimeoutException2 e) {
      throw new RequestInterruptedException("The host did not accept the connection within timeout of " + timeoutMillis + " ms");
    }
    Socket retval = t.getSocket();
    if (ConnectTask.getError(t) != null) {
      throw ConnectTask.getError(t);
    } else {
      return retval;
    }
  }

  public static abstract class ConnectTask implements Runnable {

    public Socket socket;
    public IOException error;

    public static IOException getError(ConnectTask task) {
      return task.error;
    }

    public Socket getSocket() {
      return socket;
    }
    public void setSocket(Socket socket) {
      this.socket = socket;
    }

    @Override
    public void run() {
      try {
        this.connect();
      } catch (IOException e) {
        error = e;
      }
    }
    public abstract void connect() throws IOException;
  }
}
