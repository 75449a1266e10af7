/*
 * Wraps a Sink with an in-memory Buffer. Each write method appends to the buffer and then calls
 * emitCompleteSegments, which hands the sink only the byte count that completeSegmentByteCount
 * reports, so a partial segment stays buffered until flush or close. flush pushes everything and
 * flushes the sink, while close pushes everything, closes the sink and marks this closed even if
 * either step fails. Write methods other than writeAll check closed first and call
 * Failures.fail("closed") when it is set. getOutputStream exposes the same buffer through an
 * OutputStream view.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
   public final Buffer buffer;
   public boolean closed;
   public final Sink sink;

   public RealBufferedSink(final Sink sink) {
      this.sink = sink;
      this.buffer = new Buffer();
   }

   @Override
   public long writeAll(Source source) throws IOException {
      long totalBytesRead = 0L;

      while (true) {
         // Each pass reads up to 8192 bytes into the buffer, and -1 means the source is exhausted.
         // A 20000-byte source read in full chunks takes reads of 8192, 8192 and 3616 and returns
         // 20000. Emitting after every read stops the buffer from holding the whole source.
         long readCount = source.read(this.buffer, 8192L);
         if (readCount == -1L) {
            return totalBytesRead;
         }

         totalBytesRead += readCount;
         this.emitCompleteSegments();
      }
   }

   @Override
   public void write(Buffer source, long byteCount) {
      if (!this.closed) {
         this.buffer.write(source, byteCount);
         this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
      }
   }

   @Override
   public BufferedSink writeDecimalLong(final long value) {
      if (!this.closed) {
         this.buffer.writeDecimalLong(value);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink write(ByteString byteString) {
      if (!this.closed) {
         this.buffer.write(byteString);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeHexadecimalUnsignedLong(final long value) {
      if (!this.closed) {
         this.buffer.writeHexadecimalUnsignedLong(value);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   public BufferedSink writeDecimalByte(final int value) {
      if (!this.closed) {
         this.buffer.writeDecimalByte(value);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public Buffer buffer() {
      return this.buffer;
   }

   @Override
   public void close() {
      try {
         if (!this.closed) {
            Throwable thrown;
            try {
               // Buffered bytes are written first, and any failure is held so that the sink still
               // gets closed.
               if (this.buffer.size() > 0L) {
                  Sink target = this.sink;
                  Buffer source = this.buffer;
                  target.write(source, source.size());
               }
               thrown = null;
            } catch (Throwable e) {
               thrown = e;
            }

            try {
               this.sink.close();
            } catch (Throwable e) {
               // A failure from sink.close is kept only if writing had not already failed, so the
               // first failure is the one rethrown.
               if (thrown == null) {
                  thrown = e;
               }
            }

            // closed is set before any rethrow, so a second close does nothing and the sink is
            // never closed twice.
            this.closed = true;
            if (thrown != null) {
               throw thrown;
            }
         }
      } catch (Throwable undeclared) {
         // sneakyThrow lets checked exceptions from the sink pass out of close without a throws
         // clause.
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public void flush() throws IOException {
      // closed ^ true is the same as !closed.
      if (this.closed ^ true) {
         if (this.buffer.size() > 0L) {
            Sink target = this.sink;
            Buffer source = this.buffer;
            target.write(source, source.size());
         }

         this.sink.flush();
      } else {
         Failures.fail("closed");
      }
   }

   @Override
   public BufferedSink emitCompleteSegments() {
      try {
         if (this.closed ^ true) {
            // With less than a full segment buffered, the count is 0, nothing is written and this
            // is returned.
            long byteCount = this.buffer.completeSegmentByteCount();
            if (byteCount > 0L) {
               this.sink.write(this.buffer, byteCount);
            }

            return this;
         }
         Failures.fail("closed");
         return null;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   @Override
   public boolean isOpen() {
      return !this.closed;
   }

   @Override
   public Buffer getBuffer() {
      return this.buffer;
   }

   @Override
   public OutputStream getOutputStream() {
      return new OutputStream() {
         @Override
         public void close() {
            RealBufferedSink.this.close();
         }

         @Override
         public void flush() throws IOException {
            // A flush after close is ignored here, whereas RealBufferedSink.flush calls
            // Failures.fail("closed").
            RealBufferedSink owner = RealBufferedSink.this;
            if (!owner.closed) {
               owner.flush();
            }
         }

         @Override
         public String toString() {
            return RealBufferedSink.this + ".outputStream()";
         }

         @Override
         public void write(int value) {
            RealBufferedSink owner = RealBufferedSink.this;
            if (!owner.closed) {
               // Only the low 8 bits are kept, so 511 is written as the byte 255.
               owner.buffer.writeByte((byte) value);
               RealBufferedSink.this.emitCompleteSegments();
            } else {
               // This view calls Failures2.fail rather than Failures.fail.
               Failures2.fail("closed");
            }
         }

         @Override
         public void write(byte[] source, int offset, int byteCount) {
            RealBufferedSink owner = RealBufferedSink.this;
            if (!owner.closed) {
               owner.buffer.write(source, offset, byteCount);
               RealBufferedSink.this.emitCompleteSegments();
            } else {
               Failures2.fail("closed");
            }
         }
      };
   }

   @Override
   public Timeout timeout() {
      // The sink's own timeout is returned, since this wrapper has none.
      return this.sink.timeout();
   }

   @Override
   public BufferedSink writeUtf8(String string) {
      if (!this.closed) {
         this.buffer.writeUtf8(string);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public String toString() {
      return "buffer(" + this.sink + ')';
   }

   @Override
   public int write(ByteBuffer source) throws IOException {
      if (!this.closed) {
         // The return value is the number of bytes the buffer took from source, not the number
         // written to the sink.
         int written = this.buffer.write(source);
         this.emitCompleteSegments();
         return written;
      } else {
         Failures.fail("closed");
         return 0;
      }
   }

   @Override
   public BufferedSink writeByte(int value) {
      if (!this.closed) {
         this.buffer.writeByte(value);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeInt(int value) {
      if (!this.closed) {
         this.buffer.writeInt(value);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeShort(int value) {
      if (!this.closed) {
         this.buffer.writeShort(value);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink writeUtf8(final String string, final int beginIndex, final int endIndex) {
      if (!this.closed) {
         this.buffer.writeUtf8(string, beginIndex, endIndex);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink write(final byte[] source) {
      if (!this.closed) {
         this.buffer.write(source);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   @Override
   public BufferedSink write(final byte[] source, final int offset, final int byteCount) {
      if (!this.closed) {
         this.buffer.write(source, offset, byteCount);
         return this.emitCompleteSegments();
      } else {
         Failures.fail("closed");
         return null;
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
