// Stand-in for the map SDK's native renderer: the feature search service's native side.
package com.rallevia.search;

import com.rallevia.geometry.Feature;
import com.rallevia.geometry.FeatureCollection;
import com.rallevia.projections.Projection;
import com.rallevia.shadows.NativeHeap;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each FeatureCollectionSearchService's collection, projection and result limit under its
 * pointer, and finds the features a request matches.
 */
public class FeatureCollectionSearchServiceModuleJNI {
  private static final class Data {
    final Projection projection;
    final FeatureCollection featureCollection;
    final Director director = new Director();
    volatile int maxResults = 1000;

    Data(Projection projection, FeatureCollection featureCollection) {
      this.projection = projection;
      this.featureCollection = featureCollection;
    }
  }

  private static Data data(long ptr) {
    return NativeHeap.get(ptr);
  }

  public static long new_FeatureCollectionSearchService(long projectionPtr, Projection projection, long collectionPtr, FeatureCollection collection) {
    return NativeHeap.hold(new Data(NativeHeap.get(projectionPtr), NativeHeap.get(collectionPtr)));
  }

  public static void delete_FeatureCollectionSearchService(long ptr) {
    NativeHeap.free(ptr);
  }

  public static void FeatureCollectionSearchService_director_connect(FeatureCollectionSearchService self, long ptr, boolean javaOwns, boolean weakGlobal) {
    data(ptr).director.connect(self, javaOwns);
  }

  public static void FeatureCollectionSearchService_change_ownership(FeatureCollectionSearchService self, long ptr, boolean javaOwns) {
    data(ptr).director.changeOwnership(self, javaOwns);
  }

  public static long FeatureCollectionSearchService_findFeatures(long ptr, FeatureCollectionSearchService self, long requestPtr, SearchRequest request) {
    Data data = data(ptr);
    List<Feature> found = new ArrayList<>();
    for (int i = 0; i < data.featureCollection.getFeatureCount() && found.size() < data.maxResults; i++) {
      Feature feature = data.featureCollection.getFeature(i);
      if (SearchRequestModuleJNI.matches(request, feature.getGeometry(), data.projection)) {
        found.add(feature);
      }
    }
    return NativeHeap.hold(new FeatureCollection(found));
  }

  public static long FeatureCollectionSearchService_findFeaturesSwigExplicitFeatureCollectionSearchService(long ptr, FeatureCollectionSearchService self, long requestPtr, SearchRequest request) {
    return FeatureCollectionSearchService_findFeatures(ptr, self, requestPtr, request);
  }

  public static long FeatureCollectionSearchService_getFeatureCollection(long ptr, FeatureCollectionSearchService self) {
    return NativeHeap.hold(data(ptr).featureCollection);
  }

  public static long FeatureCollectionSearchService_getProjection(long ptr, FeatureCollectionSearchService self) {
    return NativeHeap.hold(data(ptr).projection);
  }

  public static int FeatureCollectionSearchService_getMaxResults(long ptr, FeatureCollectionSearchService self) {
    return data(ptr).maxResults;
  }

  public static void FeatureCollectionSearchService_setMaxResults(long ptr, FeatureCollectionSearchService self, int maxResults) {
    data(ptr).maxResults = maxResults;
  }

  public static String FeatureCollectionSearchService_swigGetClassName(long ptr, FeatureCollectionSearchService self) {
    return "FeatureCollectionSearchService";
  }

  public static Object FeatureCollectionSearchService_swigGetDirectorObject(long ptr, FeatureCollectionSearchService self) {
    return data(ptr).director.get();
  }

  public static long FeatureCollectionSearchService_swigGetRawPtr(long ptr, FeatureCollectionSearchService self) {
    return System.identityHashCode(data(ptr));
  }
}
