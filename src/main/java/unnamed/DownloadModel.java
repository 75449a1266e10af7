/*
 * Immutable value object holding one download's request details (URL, path, name, tag, id,
 * headers) and its progress snapshot (status, totals, speed, timestamps, ETag, metadata, failure
 * reason). All fifteen fields are set once in the constructor. equals and hashCode both cover
 * every one of those fields, so two instances match only when the whole snapshot matches. toString
 * prints them all in declaration order. A change in progress therefore means building a new
 * instance rather than updating this one.
 */
package unnamed;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * Describes a queued download and its progress.
 */
public final class DownloadModel {
    public final String url;
    public final String path;
    public final String fileName;
    public final String tag;
    public final int id;
    public final HashMap<String, String> headers;
    public final long timeQueued;
    public final QueueStatus status;
    public final long total;
    public final int progress;
    public final float speedInBytePerMs;
    public final long lastModified;
    public final String eTag;
    public final String metaData;
    public final String failureReason;


    /**
     * Stores each argument exactly as given. The headers map is kept by reference, not copied, so
     * later changes to that map show up in equals, hashCode and toString.
     */
    public DownloadModel(String url,
                         String path,
                         String fileName,
                         String tag,
                         int id,
                         HashMap<String, String> headers,
                         long timeQueued,
                         QueueStatus status,
                         long total,
                         int progress,
                         float speedInBytePerMs,
                         long lastModified,
                         String eTag, String metaData, String failureReason) {
        this.url = url;
        this.path = path;
        this.fileName = fileName;
        this.tag = tag;
        this.id = id;
        this.headers = headers;
        this.timeQueued = timeQueued;
        this.status = status;
        this.total = total;
        this.progress = progress;
        this.speedInBytePerMs = speedInBytePerMs;
        this.lastModified = lastModified;
        this.eTag = eTag;
        this.metaData = metaData;
        this.failureReason = failureReason;
    }

    public final String getFileName() {
        return fileName;
    }

    public final int getId() {
        return id;
    }

    public final int getProgress() {
        return progress;
    }

    public final QueueStatus getStatus() {
        return status;
    }

    /**
     * Reference fields are compared with Intrinsics.areEqual, which treats two nulls as equal.
     * Primitives are compared directly, except the float.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadModel)) {
            return false;
        }
        DownloadModel other = (DownloadModel) o;
        // Float.compare makes two NaN speeds equal and keeps 0.0f distinct from -0.0f.
        // Float.floatToIntBits in hashCode draws the same distinctions, so equal objects still
        // hash alike.
        return Intrinsics.areEqual(url, other.url)
                && Intrinsics.areEqual(path, other.path)
                && Intrinsics.areEqual(fileName, other.fileName)
                && Intrinsics.areEqual(tag, other.tag)
                && id == other.id
                && Intrinsics.areEqual(headers, other.headers)
                && timeQueued == other.timeQueued
                && status == other.status
                && total == other.total
                && progress == other.progress
                && Float.compare(speedInBytePerMs, other.speedInBytePerMs) == 0
                && lastModified == other.lastModified
                && Intrinsics.areEqual(eTag, other.eTag)
                && Intrinsics.areEqual(metaData, other.metaData)
                && Intrinsics.areEqual(failureReason, other.failureReason);
    }

    /**
     * Folds the same fifteen fields as equals, in declaration order, as h = h * 31 + fieldHash.
     * Long fields go through Long.hashCode, which XORs the high and low 32 bits. For example, with
     * only id differing by 1, the final hashes differ by 31^9.
     */
    @Override
    public int hashCode() {
        return (((((((((((((url.hashCode() * 31 + path.hashCode()) * 31 + fileName.hashCode()) * 31 + tag.hashCode())
                * 31 + id) * 31 + headers.hashCode()) * 31 + Long.hashCode(timeQueued)) * 31 + status.hashCode()) * 31
                + Long.hashCode(total)) * 31 + progress) * 31 + Float.floatToIntBits(speedInBytePerMs)) * 31
                + Long.hashCode(lastModified)) * 31 + eTag.hashCode()) * 31 + metaData.hashCode()) * 31
                + failureReason.hashCode();
    }

    /**
     * Prints every field in declaration order. headers appears through HashMap's own toString.
     */
    @Override
    public String toString() {
        return "DownloadModel(url=" + this.url + ", path=" + this.path + ", fileName=" + this.fileName + ", tag=" + this.tag + ", id=" + this.id + ", headers=" + this.headers + ", timeQueued=" + this.timeQueued + ", status=" + this.status + ", total=" + this.total + ", progress=" + this.progress + ", speedInBytePerMs=" + this.speedInBytePerMs + ", lastModified=" + this.lastModified + ", eTag=" + this.eTag + ", metaData=" + this.metaData + ", failureReason=" + this.failureReason + ')';
    }


}
