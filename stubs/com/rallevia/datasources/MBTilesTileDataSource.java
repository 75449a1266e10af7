// Stand-in for the map SDK's native renderer: an MBTiles file data source, kept on the JVM.
package com.rallevia.datasources;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rallevia.core.BinaryData;
import com.rallevia.core.MapTile;
import com.rallevia.core.StringMap;
import com.rallevia.datasources.components.TileData;

/**
 * Tiles read from an MBTiles SQLite file, whose rows count from the bottom like MapTile's.
 */
public class MBTilesTileDataSource extends TileDataSource {
  private final SQLiteDatabase db;

  public MBTilesTileDataSource(String path) {
    this(SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY));
  }

  private MBTilesTileDataSource(SQLiteDatabase db) {
    super(zoomOf(db, "MIN"), zoomOf(db, "MAX"));
    this.db = db;
  }

  private static int zoomOf(SQLiteDatabase db, String aggregate) {
    try (Cursor cursor = db.rawQuery("SELECT " + aggregate + "(zoom_level) FROM tiles", null)) {
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    }
  }

  /** The file's metadata table. */
  public StringMap getMetaData() {
    StringMap metaData = new StringMap();
    try (Cursor cursor = db.rawQuery("SELECT name, value FROM metadata", null)) {
      while (cursor.moveToNext()) {
        metaData.set(cursor.getString(0), cursor.getString(1));
      }
    }
    return metaData;
  }

  @Override
  public TileData loadTile(MapTile tile) {
    String[] args = {
        String.valueOf(tile.getZoom()), String.valueOf(tile.getX()), String.valueOf(tile.getY())
    };
    try (Cursor cursor = db.rawQuery("SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?", args)) {
      return cursor.moveToFirst() ? new TileData(new BinaryData(cursor.getBlob(0))) : null;
    }
  }
}
