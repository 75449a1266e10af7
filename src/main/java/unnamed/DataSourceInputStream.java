/*
 * Adapts an Observable2 source, described by an rx4 spec, to the InputStream API. The source is
 * opened lazily on the first read, each successful read adds its count to bytesRead, and close
 * reaches the source once; reading after close fails the Assertions state check.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import com.google.android.exoplayer2.util.Assertions;

public final class DataSourceInputStream extends InputStream {
   public final rx4 dataSpec;
   public final Observable2 dataSource;
   public boolean closed;
   public boolean opened;
   public final byte[] singleByte;

   public long bytesRead;

   public DataSourceInputStream(Observable2 dataSource, rx4 dataSpec) {
      this.dataSource = dataSource;
      this.dataSpec = dataSpec;
      this.opened = false;
      this.closed = false;
      this.singleByte = new byte[1];
   }

   public final void open() throws IOException {
      // The opened flag keeps repeated reads from reopening the source.
      if (!opened) {
         this.dataSource.open(this.dataSpec);
         opened = true;
      }
   }

   @Override
   public void close() throws IOException {
      if (!closed) {
         this.dataSource.close();
         closed = true;
      }
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException {
      Assertions.checkState(!this.closed);
      open();
      int count = this.dataSource.read(buffer, offset, length);
      // End of data is passed through without touching bytesRead.
      if (count == -1) {
         return -1;
      } else {
         long previous = this.bytesRead;
         this.bytesRead = previous + count;
         return count;
      }
   }

   @Override
   public int read(byte[] buffer) throws IOException {
      return this.read(buffer, 0, buffer.length);
   }

   @Override
   public int read() throws IOException {
      // Masks to 0..255, so a byte of -1 reads as 255 and stays distinct from the -1 end marker.
      return this.read(this.singleByte) == -1 ? -1 : this.singleByte[0] & 255;
   }
}
