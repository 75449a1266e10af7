/*
 * Holds the fixed list of infobox action URIs as a constant on an annotation type, so an action
 * can be looked up by its array index.
 */
package org.belrotro.infobox.view.entity;

public @interface ActionDef {
    String[] ACTIONS = {"NON", "infobox://routing.belrotro.org", "infobox://go.belrotro.org", "infobox://share.belrotro.org",
            "infobox://save.belrotro.org", "infobox://saved.belrotro.org", "infobox://photo.belrotro.org",
            "infobox://filterPhoto.belrotro.org", "infobox://addphoto.belrotro.org", "infobox://workhour.belrotro.org",
            "infobox://copy.belrotro.org", "infobox://copy.belrotro.org/withIcon", "infobox://reportnetwork.belrotro.org",
            "infobox://likereview.belrotro.org", "infobox://reportreview.belrotro.org", "infobox://addpoint.belrotro.org",
            "infobox://reportclosedroad.belrotro.org", "infobox://review.belrotro.org", "infobox://editpoint.belrotro.org",
            "infobox://reportphoto.belrotro.org", "infobox://nogps.belrotro.org", "infobox://permissiondenied.belrotro.org",
            "infobox://panorama.belrotro.org", "infobox://internalwebview.belrotro.org",
            "infobox://CATEGORIZED_photo.belrotro.org", "infobox://removephoto.belrotro.org",
            "infobox://explore_area.belrotro.org", "infobox://contribution_question.belrotro.org"};
}
