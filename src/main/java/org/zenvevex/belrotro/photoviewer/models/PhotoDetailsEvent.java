package org.zenvevex.belrotro.photoviewer.models;

/**
 * What came of a photo details request; failures are reported through the requests state.
 */
public abstract class PhotoDetailsEvent {

    /** The details of the photo asked for. */
    public static class Loaded extends PhotoDetailsEvent {
        private final PhotoDetails details;

        public Loaded(PhotoDetails details) {
            this.details = details;
        }

        public PhotoDetails getDetails() {
            return details;
        }
    }
}
