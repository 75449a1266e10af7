/*
 * Events for explore content: a payload-free animation trigger, and an undo of an experience like
 * identified by its uuid.
 */
package org.zenvevex.belrotro.explore.views.events;

public class ExploreContentEvent {
    public static class ShowAnimation extends ExploreContentEvent {
    }

    public static class RevertExperienceLike extends ExploreContentEvent {
        public String experienceUuid;

        public RevertExperienceLike(String experienceUuid) {
            this.experienceUuid = experienceUuid;
        }
    }
}
