/*
 * Declares an empty class with no fields, methods or native functions.
 */
package org.zenvevex.datasources;

public class GDALRasterTileDataSourceModuleJNI {
}
