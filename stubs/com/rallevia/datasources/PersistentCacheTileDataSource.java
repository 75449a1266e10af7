// Stand-in for the map SDK's native renderer: a tile cache in a file, kept on the JVM.
package com.rallevia.datasources;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallevia.core.BinaryData;
import com.rallevia.core.MapTile;
import com.rallevia.datasources.components.TileData;

/**
 * Tiles of another source, kept in an SQLite file so they outlive the app.
 */
public class PersistentCacheTileDataSource extends TileDataSource {
  private final TileDataSource dataSource;
  private final SQLiteDatabase db;

  public PersistentCacheTileDataSource(TileDataSource dataSource, String databasePath) {
    super(dataSource.getMinZoom(), dataSource.getMaxZoom());
    this.dataSource = dataSource;
    db = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
    db.execSQL("CREATE TABLE IF NOT EXISTS tiles (zoom INTEGER, x INTEGER, y INTEGER, data BLOB, PRIMARY KEY (zoom, x, y))");
  }

  @Override
  public TileData loadTile(MapTile tile) {
    String[] key = {String.valueOf(tile.getZoom()), String.valueOf(tile.getX()), String.valueOf(tile.getY())};
    try (Cursor cursor = db.rawQuery("SELECT data FROM tiles WHERE zoom = ? AND x = ? AND y = ?", key)) {
      if (cursor.moveToFirst()) {
        return new TileData(new BinaryData(cursor.getBlob(0)));
      }
    }
    TileData tileData = dataSource.loadTile(tile);
    if (tileData != null) {
      ContentValues row = new ContentValues();
      row.put("zoom", tile.getZoom());
      row.put("x", tile.getX());
      row.put("y", tile.getY());
      row.put("data", tileData.getData().getData());
      db.insertWithOnConflict("tiles", null, row, SQLiteDatabase.CONFLICT_REPLACE);
    }
    return tileData;
  }
}
