/*
 * Holds one download's record as seventeen public mutable fields covering source, target location,
 * progress counters, status text and server validators. A mask-taking constructor fills any field
 * whose bit is set with a default. The no-argument constructor passes all seventeen bits, so every
 * field starts at its default rather than null. copyWithDefaults uses the same bit layout to keep
 * the source entity's value for each flagged field, then calls copy. equals, hashCode and toString
 * all cover the fields in constructor order, so two entities match only when every field matches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DownloadEntity {
  public String url;

  public String path;

  public String fileName;

  public String tag;

  public int id;

  /**
   * Request headers kept as a JSON string; the default is empty text, not an empty JSON object.
   */
  public String headersJson;

  public long timeQueued;

  /**
   * Stored as text rather than as an enum; the default is QueueStatus.DEFAULT.toString(), so
   * equals compares it as plain text.
   */
  public String status;

  public long totalBytes;

  /**
   * Both byte counters default to 0; nothing in this class checks that downloadedBytes stays
   * within totalBytes.
   */
  public long downloadedBytes;

  /**
   * Transfer rate in bytes per millisecond, defaulting to 0.0F.
   */
  public float speedInBytePerMs;

  public String uuid;

  public long lastModified;

  public String eTag;

  /**
   * Like status, kept as enum text, with UserAction.DEFAULT.toString() as its default.
   */
  public String userAction;

  public String metaData;

  public String failureReason;

  public DownloadEntity(String url, String path, String fileName, String tag, int id,
      String headersJson, long timeQueued, String status, long totalBytes, long downloadedBytes,
      float speedInBytePerMs, String uuid, long lastModified, String eTag, String userAction,
      String metaData, String failureReason) {
    this.url = url;
    this.path = path;
    this.fileName = fileName;
    this.tag = tag;
    this.id = id;
    this.headersJson = headersJson;
    this.timeQueued = timeQueued;
    this.status = status;
    this.totalBytes = totalBytes;
    this.downloadedBytes = downloadedBytes;
    this.speedInBytePerMs = speedInBytePerMs;
    this.uuid = uuid;
    this.lastModified = lastModified;
    this.eTag = eTag;
    this.userAction = userAction;
    this.metaData = metaData;
    this.failureReason = failureReason;
  }

  public final String getUrl() {
    return this.url;
  }

  public final String getPath() {
    return this.path;
  }

  public final String getFileName() {
    return this.fileName;
  }

  public final String getTag() {
    return this.tag;
  }

  public final int getId() {
    return this.id;
  }

  public final String getHeadersJson() {
    return this.headersJson;
  }

  public final long getTimeQueued() {
    return this.timeQueued;
  }

  public final String getStatus() {
    return this.status;
  }

  public final long getTotalBytes() {
    return this.totalBytes;
  }

  public final long getDownloadedBytes() {
    return this.downloadedBytes;
  }

  public final float getSpeedInBytePerMs() {
    return this.speedInBytePerMs;
  }

  public final String getUuid() {
    return this.uuid;
  }

  public final long getLastModified() {
    return this.lastModified;
  }

  public final String getETag() {
    return this.eTag;
  }

  public final String getUserAction() {
    return this.userAction;
  }

  public final String getMetaData() {
    return this.metaData;
  }

  public final String getFailureReason() {
    return this.failureReason;
  }

  public DownloadEntity() {
    // 131071 is 2^17 - 1, so all seventeen mask bits are set and every argument passed here is
    // replaced by its default; the nulls are never stored.
    this(null, null, null, null, 0, null, 0L, null, 0L, 0L, 0.0F, null, 0L, null, null, null, null, 131071, null);
  }

  public DownloadEntity(String url, String path, String fileName, String tag, int id, String headersJson, long timeQueued, String status, long totalBytes, long downloadedBytes, float speedInBytePerMs, String uuid, long lastModified, String eTag, String userAction, String metaData, String failureReason, int mask, DefaultConstructorMarker marker) {
    // Bit n (value 2^n) selects the default for the nth parameter, counting url as bit 0. For
    // example, mask 128 replaces only status with QueueStatus.DEFAULT.toString() and keeps the
    // other sixteen arguments as given. Strings default to empty text and numbers to zero.
    this((mask & 1) != 0 ? "" : url, (mask & 2) != 0 ? "" : path, (mask & 4) != 0 ? "" : fileName, (mask & 8) != 0 ? "" : tag, (mask & 16) != 0 ? 0 : id, (mask & 32) != 0 ? "" : headersJson, (mask & 64) != 0 ? 0L : timeQueued, (mask & 128) != 0 ? QueueStatus.DEFAULT.toString() : status, (mask & 256) != 0 ? 0L : totalBytes, (mask & 512) != 0 ? 0L : downloadedBytes, (mask & 1024) != 0 ? 0.0F : speedInBytePerMs, (mask & 2048) != 0 ? "" : uuid, (mask & 4096) != 0 ? 0L : lastModified, (mask & 8192) != 0 ? "" : eTag, (mask & 16384) != 0 ? UserAction.DEFAULT.toString() : userAction, (mask & 32768) != 0 ? "" : metaData, (mask & 65536) != 0 ? "" : failureReason);
  }

  /**
   * Builds a fresh entity from exactly the given arguments; no value is taken from this instance.
   */
  public final DownloadEntity copy(String url, String path, String fileName, String tag, int id, String headersJson, long timeQueued, String status, long totalBytes, long downloadedBytes, float speedInBytePerMs, String uuid, long lastModified, String eTag, String userAction, String metaData, String failureReason) {
    return new DownloadEntity(url, path, fileName, tag, id, headersJson, timeQueued, status, totalBytes, downloadedBytes, speedInBytePerMs, uuid, lastModified, eTag, userAction, metaData, failureReason);
  }

  public static DownloadEntity copyWithDefaults(DownloadEntity entity, String url, String path, String fileName, String tag, int id, String headersJson, long timeQueued, String status, long totalBytes, long downloadedBytes, float speedInBytePerMs, String uuid, long lastModified, String eTag, String userAction, String metaData, String failureReason, int mask, Object o) {
    // A set bit means the caller did not supply that argument, so the value comes from entity.
    // With mask 131071 - 128 = 130943, the result equals entity except that status is the passed
    // value. The trailing Object is never read.
    if ((mask & 1) != 0) {
      url = entity.url;
    }
    if ((mask & 2) != 0) {
      path = entity.path;
    }
    if ((mask & 4) != 0) {
      fileName = entity.fileName;
    }
    if ((mask & 8) != 0) {
      tag = entity.tag;
    }
    if ((mask & 16) != 0) {
      id = entity.id;
    }
    if ((mask & 32) != 0) {
      headersJson = entity.headersJson;
    }
    if ((mask & 64) != 0) {
      timeQueued = entity.timeQueued;
    }
    if ((mask & 128) != 0) {
      status = entity.status;
    }
    if ((mask & 256) != 0) {
      totalBytes = entity.totalBytes;
    }
    if ((mask & 512) != 0) {
      downloadedBytes = entity.downloadedBytes;
    }
    if ((mask & 1024) != 0) {
      speedInBytePerMs = entity.speedInBytePerMs;
    }
    if ((mask & 2048) != 0) {
      uuid = entity.uuid;
    }
    if ((mask & 4096) != 0) {
      lastModified = entity.lastModified;
    }
    if ((mask & 8192) != 0) {
      eTag = entity.eTag;
    }
    if ((mask & 16384) != 0) {
      userAction = entity.userAction;
    }
    if ((mask & 32768) != 0) {
      metaData = entity.metaData;
    }
    if ((mask & 65536) != 0) {
      failureReason = entity.failureReason;
    }
    return entity.copy(url, path, fileName, tag, id, headersJson, timeQueued, status, totalBytes, downloadedBytes, speedInBytePerMs, uuid, lastModified, eTag, userAction, metaData, failureReason);
  }

  @Override
  public String toString() {
    // Lists every field in constructor order, including headersJson and metaData in full.
    return "DownloadEntity(url=" + this.url + ", path=" + this.path + ", fileName=" + this.fileName + ", tag=" + this.tag + ", id=" + this.id + ", headersJson=" + this.headersJson + ", timeQueued=" + this.timeQueued + ", status=" + this.status + ", totalBytes=" + this.totalBytes + ", downloadedBytes=" + this.downloadedBytes + ", speedInBytePerMs=" + this.speedInBytePerMs + ", uuid=" + this.uuid + ", lastModified=" + this.lastModified + ", eTag=" + this.eTag + ", userAction=" + this.userAction + ", metaData=" + this.metaData + ", failureReason=" + this.failureReason + ')';
  }

  @Override
  public int hashCode() {
    // Mixes each field in with the factor 31 in constructor order. Calling hashCode on the string
    // fields needs them to be non-null, which the default-filling constructors provide. The float
    // hashes by its bits so that it agrees with Float.compare in equals.
    return (((((((((((((((this.url.hashCode() * 31 + this.path.hashCode()) * 31 + this.fileName.hashCode()) * 31 + this.tag.hashCode()) * 31 + this.id) * 31 + this.headersJson.hashCode()) * 31 + Long.hashCode(this.timeQueued)) * 31 + this.status.hashCode()) * 31 + Long.hashCode(this.totalBytes)) * 31 + Long.hashCode(this.downloadedBytes)) * 31 + Float.floatToIntBits(this.speedInBytePerMs)) * 31 + this.uuid.hashCode()) * 31 + Long.hashCode(this.lastModified)) * 31 + this.eTag.hashCode()) * 31 + this.userAction.hashCode()) * 31 + this.metaData.hashCode()) * 31 + this.failureReason.hashCode();
  }

  /**
   * Field-by-field equality in constructor order; string fields are compared with Intrinsics.areEqual.
   */
  @Override
  public boolean equals(Object o) {
    // Identity short-circuits before the type check. The class is final, so instanceof amounts to
    // an exact type test; each later test returns false at the first differing field.
    if (this == o) {
      return true;
    }
    if (!(o instanceof DownloadEntity)) {
      return false;
    }
    DownloadEntity other = (DownloadEntity) o;
    if (!Intrinsics.areEqual(this.url, other.url)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.path, other.path)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.fileName, other.fileName)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.tag, other.tag)) {
      return false;
    }
    if (this.id != other.id) {
      return false;
    }
    if (!Intrinsics.areEqual(this.headersJson, other.headersJson)) {
      return false;
    }
    if (this.timeQueued != other.timeQueued) {
      return false;
    }
    if (!Intrinsics.areEqual(this.status, other.status)) {
      return false;
    }
    if (this.totalBytes != other.totalBytes) {
      return false;
    }
    if (this.downloadedBytes != other.downloadedBytes) {
      return false;
    }
    // Float.compare rather than != treats NaN as equal to itself and 0.0F as different from -0.0F,
    // matching floatToIntBits in hashCode.
    if (Float.compare(this.speedInBytePerMs, other.speedInBytePerMs) != 0) {
      return false;
    }
    if (!Intrinsics.areEqual(this.uuid, other.uuid)) {
      return false;
    }
    if (this.lastModified != other.lastModified) {
      return false;
    }
    if (!Intrinsics.areEqual(this.eTag, other.eTag)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.userAction, other.userAction)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.metaData, other.metaData)) {
      return false;
    }
    return Intrinsics.areEqual(this.failureReason, other.failureReason);
  }
}
