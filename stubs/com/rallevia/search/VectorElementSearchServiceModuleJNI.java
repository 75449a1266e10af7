// Stand-in for the map SDK's native renderer: the element search service's native side.
package com.rallevia.search;

import com.rallevia.datasources.VectorDataSource;
import com.rallevia.shadows.NativeHeap;
import com.rallevia.vectorelements.VectorElement;
import com.rallevia.vectorelements.VectorElementVector;

/**
 * Keeps each VectorElementSearchService's data source and result limit under its pointer, and
 * finds the elements a request matches.
 */
public class VectorElementSearchServiceModuleJNI {
  private static final class Data {
    final VectorDataSource dataSource;
    final Director director = new Director();
    volatile int maxResults = 1000;

    Data(VectorDataSource dataSource) {
      this.dataSource = dataSource;
    }
  }

  private static Data data(long ptr) {
    return NativeHeap.get(ptr);
  }

  public static long new_VectorElementSearchService(long dataSourcePtr, VectorDataSource dataSource) {
    return NativeHeap.hold(new Data(NativeHeap.get(dataSourcePtr)));
  }

  public static void delete_VectorElementSearchService(long ptr) {
    NativeHeap.free(ptr);
  }

  public static void VectorElementSearchService_director_connect(VectorElementSearchService self, long ptr, boolean javaOwns, boolean weakGlobal) {
    data(ptr).director.connect(self, javaOwns);
  }

  public static void VectorElementSearchService_change_ownership(VectorElementSearchService self, long ptr, boolean javaOwns) {
    data(ptr).director.changeOwnership(self, javaOwns);
  }

  public static long VectorElementSearchService_findElements(long ptr, VectorElementSearchService self, long requestPtr, SearchRequest request) {
    Data data = data(ptr);
    VectorElementVector found = new VectorElementVector();
    for (VectorElement element : data.dataSource.getAll().toList()) {
      if (found.size() >= data.maxResults) {
        break;
      }
      if (SearchRequestModuleJNI.matches(request, element.getGeometry(), data.dataSource.getProjection())) {
        found.add(element);
      }
    }
    return NativeHeap.hold(found);
  }

  public static long VectorElementSearchService_findElementsSwigExplicitVectorElementSearchService(long ptr, VectorElementSearchService self, long requestPtr, SearchRequest request) {
    return VectorElementSearchService_findElements(ptr, self, requestPtr, request);
  }

  public static long VectorElementSearchService_getDataSource(long ptr, VectorElementSearchService self) {
    return NativeHeap.hold(data(ptr).dataSource);
  }

  public static int VectorElementSearchService_getMaxResults(long ptr, VectorElementSearchService self) {
    return data(ptr).maxResults;
  }

  public static void VectorElementSearchService_setMaxResults(long ptr, VectorElementSearchService self, int maxResults) {
    data(ptr).maxResults = maxResults;
  }

  public static String VectorElementSearchService_swigGetClassName(long ptr, VectorElementSearchService self) {
    return "VectorElementSearchService";
  }

  public static Object VectorElementSearchService_swigGetDirectorObject(long ptr, VectorElementSearchService self) {
    return data(ptr).director.get();
  }

  public static long VectorElementSearchService_swigGetRawPtr(long ptr, VectorElementSearchService self) {
    return System.identityHashCode(data(ptr));
  }
}
