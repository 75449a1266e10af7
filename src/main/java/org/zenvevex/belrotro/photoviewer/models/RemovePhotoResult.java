package org.zenvevex.belrotro.photoviewer.models;

/**
 * What came of removing a photo: Success, or Failure when the server refused or was not reached.
 */
public abstract class RemovePhotoResult {

    public static class Success extends RemovePhotoResult {
    }

    public static class Failure extends RemovePhotoResult {
    }
}
