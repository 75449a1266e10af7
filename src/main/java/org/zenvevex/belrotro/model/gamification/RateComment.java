/*
 * Serializable bundle of a rating, a comment text and the photos attached to it, with all three
 * stored exactly as passed to the constructor.
 */
package org.zenvevex.belrotro.model.gamification;

import java.io.Serializable;
import java.util.List;

import org.zenvevex.belrotro.model.photo.PhotoPayload;

public class RateComment implements Serializable
{
    public short rate;
    public String comment;
    List<PhotoPayload> photoPayloads;

    public RateComment(short rate, String comment, List<PhotoPayload> photoPayloads)
    {
        this.rate = rate;
        this.comment = comment;
        this.photoPayloads = photoPayloads;
    }
}
