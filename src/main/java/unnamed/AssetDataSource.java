/*
 * Serves an Android asset as a byte stream described by a DataSpec. open maps the URI path to an
 * asset name, opens it, skips to the requested position and sets bytesRemaining; read hands out
 * bytes bounded by that count; close releases the stream. Listeners are told in this order:
 * dispatchStateChanged before opening, setCurrentState after success, dispatchStart on each read
 * and dispatchStop on close. I/O failures become an AssetDataSourceException carrying an int code.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import com.google.android.exoplayer2.util.Assertions;

public final class AssetDataSource extends ListenerDispatcher {

  public static final class AssetDataSourceException extends DataSourceException {
    public AssetDataSourceException(Throwable cause, int errorCode) {
      super(cause, errorCode);
    }
  }

  public final AssetManager assets;

  public boolean opened;

  public Uri uri;
  public InputStream inputStream;

  public long bytesRemaining;

  public AssetDataSource(Context context) {
    super(/* isNetwork= */ false);
    assets = context.getAssets();
  }

  @Override
  public long open(DataSpec dataSpec) throws AssetDataSourceException {
    try {
      uri = dataSpec.uri;
      String path = Assertions.checkNotNull(uri.getPath());
      if (path.startsWith("/android_asset/")) {
        // 15 is the length of "/android_asset/": "/android_asset/a/b.mp3" becomes "a/b.mp3", and
        // "/a/b.mp3" also becomes "a/b.mp3".
        path = path.substring(/* beginIndex= */ 15);
      } else if (path.startsWith("/")) {
        path = path.substring(/* beginIndex= */ 1);
      }
      dispatchStateChanged(dataSpec);
      inputStream = assets.open(path, AssetManager.ACCESS_RANDOM);
      long skipped = inputStream.skip(dataSpec.position);
      if (skipped < dataSpec.position) {
        // The requested position lies beyond the end of the asset.
        throw new AssetDataSourceException(null, 2008);
      }

      if (dataSpec.length != -1L) {
        bytesRemaining = dataSpec.length;
      } else {
        // With no requested length, the count from the stream's available() is used.
        bytesRemaining = inputStream.available();
        if (bytesRemaining == Integer.MAX_VALUE) {
          // Treat Integer.MAX_VALUE as an unknown length.
          bytesRemaining = -1L;
        }
      }
    } catch (AssetDataSourceException e) {
      throw e;
    } catch (IOException e) {
      throw new AssetDataSourceException(
          e, e instanceof FileNotFoundException ? 2005 : 2000);
    }
    opened = true;
    setCurrentState(dataSpec);
    return bytesRemaining;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws AssetDataSourceException {
    // A zero-length request returns 0 even when the asset is at its end.
    if (readLength == 0) {
      return 0;
    } else if (bytesRemaining == 0) {
      return -1;
    }

    int bytesRead;
    try {
      // -1 means the length is unknown, so readLength passes through unchanged; otherwise
      // bytesRemaining 100 and readLength 4096 read 100. The cast fits because the result never
      // exceeds readLength.
      int bytesToRead =
          bytesRemaining == -1L ? readLength : (int) Math.min(bytesRemaining, readLength);
      bytesRead = NullChecks.castNonNull(inputStream).read(buffer, offset, bytesToRead);
    } catch (IOException e) {
      throw new AssetDataSourceException(e, 2000);
    }

    if (bytesRead == -1) {
      return -1;
    }

    if (bytesRemaining != -1L) {
      bytesRemaining -= bytesRead;
    }
    dispatchStart(bytesRead);
    return bytesRead;
  }

  @Override
  public Uri getUri() {
    return uri;
  }

  @Override
  public void close() throws AssetDataSourceException {
    uri = null;
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new AssetDataSourceException(e, 2000);
    } finally {
      inputStream = null;
      // opened is set only after open succeeds, so dispatchStop fires once per successful open.
      if (opened) {
        opened = false;
        dispatchStop();
      }
    }
  }
}
