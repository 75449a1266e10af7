/*
 * Manages the map view's tile layers: a background layer, a label vector layer and a raster layer
 * that is shown in place of the labels. Every layer goes through addLayer, which records it in
 * both the map view and the controller's own list, so clearLayers can remove and delete exactly
 * those layers. addRasterLayer creates the raster layer hidden, and setRasterLayerVisible later
 * swaps which of the two is visible and changes the zoom limit. Failures while creating layers are
 * logged with Timber instead of thrown.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rallevia.core.MapRange;
import com.rallevia.layers.Layer;
import com.rallevia.layers.RasterTileLayer;
import com.rallevia.layers.VectorTileLayer;
import com.rallevia.ui.MapView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import timber.log.Timber;

public final class MapLayerController implements MarkerComponent {
   public static final MapLayerController.Companion companion = new MapLayerController.Companion((DefaultConstructorMarker)null);
   public static final float dayMaxZoom;
   public static final float nightMaxZoom;
   public static final int layerCacheSize;
   public final Context context;
   public final MapStyler layerFactory;
   public final List<Layer> layers;
   public final MapView mapView;
   public VectorTileLayer vectorLayer;
   public RasterTileLayer rasterLayer;

   public MapLayerController(View mapView, Context context, MapStyler layerFactory) {
      this.context = context;
      this.layerFactory = layerFactory;
      this.mapView = MapViewUtils.asMapView(mapView);
      this.layers = new ArrayList<>();
   }

   @Override
   public void clearLayers() {
      // Each layer is detached from the map view before delete; nulling both references afterwards
      // makes isRasterVisible return false and setRasterLayerVisible do nothing until layers are
      // added again.
      for (Layer layer : this.layers) {
         this.mapView.getLayers().remove(layer);
         layer.delete();
      }

      this.layers.clear();
      this.vectorLayer = null;
      this.rasterLayer = null;
   }

   @Override
   public boolean isRasterVisible() {
      Layer rasterLayer = this.rasterLayer;
      if (rasterLayer != null) {
         return rasterLayer.isVisible();
      }
      return false;
   }

   @Override
   public void applyNightMode(boolean isNightMode) {
      try {
         // Bitmap loading and layer creation share one try, so a failure in loading leaves no new
         // background layer; each successful call appends another background layer, which stays
         // until clearLayers.
         this.mapView.getOptions().setBackgroundBitmap(BitmapCache.INSTANCE.loadVectorDrawable(this.context, isNightMode ? ResourceIds4.backgroundNight : ResourceIds4.backgroundDay));
         this.addLayer(this.layerFactory.createBackgroundLayer(this.context, isNightMode ? StyleSource.NORMAL_NIGHT : StyleSource.NORMAL_DAY));
      } catch (Exception exception) {
         Timber.e(exception);
      }

   }

   @Override
   public void applyMapOptions() {
      MapStyler.applyDefaultOptions(this.mapView.getOptions());
   }

   @Override
   public void addVectorLayer() {
      try {
         VectorTileLayer vectorLayer = this.layerFactory.createLabelLayer(this.context, StyleSource.NORMAL_DAY);
         this.addLayer(vectorLayer);
         // The field is set only after addLayer returns, so an exception leaves the previous
         // reference in place.
         this.vectorLayer = vectorLayer;
      } catch (Exception exception) {
         Timber.e(exception);
      }

   }

   @Override
   public void addRasterLayer() {
      try {
         RasterTileLayer rasterLayer = this.layerFactory.createRasterLayer(this.context);
         // Starting hidden keeps the label layer in view until setRasterLayerVisible(true) is
         // called.
         rasterLayer.setVisible(false);
         this.addLayer(rasterLayer);
         this.rasterLayer = rasterLayer;
      } catch (Exception exception) {
         Timber.e(exception);
      }

   }

   @Override
   public void setRasterLayerVisible(boolean visible) {
      RasterTileLayer rasterLayer = this.rasterLayer;
      if (rasterLayer != null) {
         // The maximum zoom follows visibility: true gives a range of 1 to 19, false a range of 1
         // to 21.
         this.mapView.getOptions().setZoomRange(new MapRange(1.0F, visible ? MapLayerController.nightMaxZoom : MapLayerController.dayMaxZoom));
         rasterLayer.setVisible(visible);
         VectorTileLayer vectorLayer = this.vectorLayer;
         if (vectorLayer != null) {
            vectorLayer.setVisible(!visible);
         }
      }

   }

   public final void addLayer(Layer layer) {
      this.mapView.getLayers().add(layer);
      this.layers.add(layer);
   }

   static {
      layerCacheSize = 8;
      nightMaxZoom = 19.0F;
      dayMaxZoom = 21.0F;
   }

   public interface MapLayerFactory {
      MapLayerController create(View view);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
