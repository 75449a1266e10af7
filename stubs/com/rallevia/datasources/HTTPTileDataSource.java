// Stand-in for the map SDK's native renderer: an HTTP tile data source, kept on the JVM.
package com.rallevia.datasources;

import com.rallevia.core.BinaryData;
import com.rallevia.core.MapTile;
import com.rallevia.datasources.components.TileData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Tiles fetched from a URL template with {z}, {x} and {y} in it, {y} counting rows from the top.
 */
public class HTTPTileDataSource extends TileDataSource {
  private final String baseURL;

  public HTTPTileDataSource(int minZoom, int maxZoom, String baseURL) {
    super(minZoom, maxZoom);
    this.baseURL = baseURL;
  }

  /** The tile's bytes, or null when the server has no tile or cannot be reached. */
  @Override
  public TileData loadTile(MapTile tile) {
    String url = baseURL.replace("{z}", String.valueOf(tile.getZoom()))
        .replace("{x}", String.valueOf(tile.getX()))
        .replace("{y}", String.valueOf((1 << tile.getZoom()) - 1 - tile.getY()));
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        connection.disconnect();
        return null;
      }
      try (InputStream in = connection.getInputStream()) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
          out.write(buffer, 0, n);
        }
        return new TileData(new BinaryData(out.toByteArray()));
      } finally {
        connection.disconnect();
      }
    } catch (IOException e) {
      return null;
    }
  }
}
