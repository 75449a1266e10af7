/*
 * bytesRead counts the bytes handed out so far, and both read methods use it to choose where the
 * next bytes come from. The first two and everything after the inserted block come from the
 * source, the middle from EXIF_HEADER, and one position holds the orientation byte. Mark and reset
 * are refused because that count cannot be rewound.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Adds an EXIF orientation header to a JPEG image stream, right after its first two bytes.
 */
public final class ExifOrientationStream extends FilterInputStream {
	public static final byte[] EXIF_HEADER = new byte[]{
			(byte) 0xFF, (byte) 0xE1, 0, 0x1C, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 0, 0, 0,
			0, 8, 0, 1, 1, 0x12, 0, 2, 0, 0, 0, 1, 0
	};
	public static final int EXIF_HEADER_LENGTH = ExifOrientationStream.EXIF_HEADER.length;

	public final byte orientation;
	public int bytesRead;
	/**
	 * Output position of the orientation byte: the two source bytes and the whole header come
	 * before it.
	 */
	public static final int orientationOffset = 2 + EXIF_HEADER_LENGTH;

	public ExifOrientationStream(InputStream inputStream, int orientation) {
		super(inputStream);

		// Accepts -1 through 8; any other value is reported and construction aborts.
		if (orientation < -1 || orientation > 8) {
			ErrorReporter.fail("Cannot add invalid orientation: ", orientation);
			throw null;
		}

		this.orientation = (byte) orientation;
	}

	@Override
	public void mark(int readLimit) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean markSupported() {
		return false;
	}

	@Override
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		final int bytesAdded;

		// Each call serves only one segment, so callers can get short reads; e.g. with bytesRead 0
		// and byteCount 100, at most 2 bytes come back.
		if (bytesRead > orientationOffset) {
			bytesAdded = super.read(buffer, byteOffset, byteCount);
		} else if (bytesRead == orientationOffset) {
			buffer[byteOffset] = orientation;
			bytesAdded = 1;
		} else if (bytesRead < 2) {
			bytesAdded = super.read(buffer, byteOffset, Math.min(2 - bytesRead, byteCount));
		} else {
			bytesAdded = Math.min(orientationOffset - bytesRead, byteCount);
			System.arraycopy(EXIF_HEADER, bytesRead - 2, buffer, byteOffset, bytesAdded);
		}

		// A -1 end-of-stream result must not advance the position.
		if (bytesAdded > 0) {
			bytesRead += bytesAdded;
		}

		return bytesAdded;
	}

	@Override
	public void reset() throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public long skip(long byteCount) throws IOException {
		final long bytesSkipped = super.skip(byteCount);

		if (bytesSkipped > 0) {
			bytesRead += bytesSkipped;
		}

		return bytesSkipped;
	}

	@Override
	public int read() throws IOException {
		final int nextByte;

		if (bytesRead >= 2 && bytesRead <= orientationOffset) {
			if (bytesRead == orientationOffset) {
				nextByte = orientation;
			} else {
				nextByte = EXIF_HEADER[bytesRead - 2] & 0xFF;
			}
		} else {
			nextByte = super.read();
		}

		if (nextByte != -1) {
			bytesRead++;
		}

		return nextByte;
	}
}
