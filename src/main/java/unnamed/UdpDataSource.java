/*
 * Reads a UDP stream, unicast or multicast, as a byte source. open binds a socket to the URI's
 * host and port and joins the group for multicast addresses. read hands out each received datagram
 * in pieces across as many calls as needed. close leaves the group, closes the socket and resets
 * all state. ListenerDispatcher hooks run on open, on each new datagram and on close.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import com.google.common.base.Preconditions;

public final class UdpDataSource extends ListenerDispatcher {
   public static final class UdpDataSourceException extends DataSourceException {
      public UdpDataSourceException(Throwable cause, int errorCode) {
         super(cause, errorCode);
      }
   }

   /**
    * Receive timeout in milliseconds, applied to the socket in open.
    */
   public final int timeout;
   /**
    * One buffer is reused for every datagram; DatagramPacket drops the bytes of any datagram
    * longer than the buffer.
    */
   public final byte[] packetBuffer;
   public final DatagramPacket packet;
   public Uri uri;
   public DatagramSocket socket;
   public MulticastSocket multicastSocket;
   public InetAddress address;
   public boolean opened;
   /**
    * The number of bytes in the current datagram not yet returned; 0 means the next read must
    * receive a new one.
    */
   public int remainingBytes;

   public UdpDataSource(int udpTransferUnit, int udpSOTimeoutMs) {
      super(true);
      this.timeout = udpSOTimeoutMs;
      this.packetBuffer = new byte[udpTransferUnit];
      this.packet = new DatagramPacket(this.packetBuffer, 0, udpTransferUnit);
   }

   public UdpDataSource(int udpTransferUnit) {
      this(udpTransferUnit, 8000);
   }

   public UdpDataSource() {
      // Defaults to a 2000-byte buffer and an 8000 ms timeout.
      this(2000);
   }

   @Override
   public long open(DataSpec dataSpec) throws UdpDataSourceException {
      this.uri = dataSpec.uri;
      // A URI without a host fails here with NullPointerException.
      String host = Preconditions.checkNotNull(this.uri.getHost());
      // Uri.getPort gives -1 when the URI has no port, and InetSocketAddress rejects -1 with
      // IllegalArgumentException, which the catches below do not handle.
      int port = this.uri.getPort();
      this.dispatchStateChanged(dataSpec);

      try {
         this.address = InetAddress.getByName(host);
         InetSocketAddress socketAddress = new InetSocketAddress(this.address, port);
         // For a multicast address the socket binds to the group address and joins it, and is
         // stored as socket so that read and close use one field.
         if (this.address.isMulticastAddress()) {
            this.multicastSocket = new MulticastSocket(socketAddress);
            this.multicastSocket.joinGroup(this.address);
            this.socket = this.multicastSocket;
         } else {
            this.socket = new DatagramSocket(socketAddress);
         }

         this.socket.setSoTimeout(this.timeout);
      } catch (SecurityException e) {
         // SecurityException and IOException are mapped to separate error codes.
         throw new UdpDataSourceException(e, 2006);
      } catch (IOException e) {
         throw new UdpDataSourceException(e, 2001);
      }

      this.opened = true;
      this.setCurrentState(dataSpec);
      // Returns -1 instead of a byte count, since a live datagram stream has no fixed length.
      return -1L;
   }

   @Override
   public int read(byte[] buffer, int offset, int readLength) throws UdpDataSourceException {
      // A zero-length request returns before touching the socket, so it never blocks.
      if (readLength == 0) {
         return 0;
      } else {
         if (this.remainingBytes == 0) {
            try {
               // Blocks for up to timeout milliseconds; this runs only after the previous datagram
               // has been fully handed out.
               Preconditions.checkNotNull(this.socket).receive(this.packet);
            } catch (SocketTimeoutException e) {
               // A timeout gets its own error code, apart from other I/O failures.
               throw new UdpDataSourceException(e, 2002);
            } catch (IOException e) {
               throw new UdpDataSourceException(e, 2001);
            }

            this.remainingBytes = this.packet.getLength();
            this.dispatchStart(this.remainingBytes);
         }

         // For example, with a 1000-byte packet and 400 bytes remaining, the offset is 600. A
         // readLength of 300 copies 300 bytes and leaves 100 for the next call.
         int packetOffset = this.packet.getLength() - this.remainingBytes;
         int bytesToRead = Math.min(this.remainingBytes, readLength);
         System.arraycopy(this.packetBuffer, packetOffset, buffer, offset, bytesToRead);
         this.remainingBytes -= bytesToRead;
         return bytesToRead;
      }
   }

   @Override
   public Uri getUri() {
      return this.uri;
   }

   @Override
   public void close() {
      // Safe to call repeatedly or after a failed open; each resource is released only if it is
      // set.
      this.uri = null;
      if (this.multicastSocket != null) {
         try {
            // A failure to leave the group is ignored, so the socket below still gets closed.
            this.multicastSocket.leaveGroup(Preconditions.checkNotNull(this.address));
         } catch (IOException e) {
         }

         this.multicastSocket = null;
      }

      if (this.socket != null) {
         this.socket.close();
         this.socket = null;
      }

      this.address = null;
      this.remainingBytes = 0;
      // The stop hook fires only if open completed, matching the start signalled there.
      if (this.opened) {
         this.opened = false;
         this.dispatchStop();
      }
   }
}
