/*
 * Holds an exclusive lock on a file in the app's files directory together with the channel it came
 * from. acquire opens the file read-write, which creates it if absent, and waits in
 * FileChannel.lock until the lock is granted. Any failure there yields null. release gives the
 * lock back and then closes the channel.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class ProcessFileLock {
   public final FileChannel channel;
   public final FileLock lock;

   public ProcessFileLock(FileChannel channel, FileLock lock) {
      this.channel = channel;
      this.lock = lock;
   }

   public static ProcessFileLock acquire(Context context, String path) {
      FileChannel channel = null;
      FileLock lock = null;

      try {
         File file = new File(context.getFilesDir(), path);
         channel = (new RandomAccessFile(file, "rw")).getChannel();
         // Throws OverlappingFileLockException if this process already holds an overlapping lock
         // on the file; that case returns null like I/O errors.
         lock = channel.lock();
         return new ProcessFileLock(channel, lock);
      } catch (IOException e) {
      } catch (Error e) {
      } catch (OverlappingFileLockException e) {
      }

      // Reached only on failure; frees whatever was opened before returning null.
      if (lock != null) {
         try {
            lock.release();
         } catch (IOException e) {
         }
      }

      if (channel != null) {
         try {
            channel.close();
         } catch (IOException e) {
         }
      }

      return null;
   }

   public void release() {
      try {
         // The lock is released before its channel is closed; I/O errors are ignored.
         this.lock.release();
         this.channel.close();
      } catch (IOException e) {
      }

   }
}
