/*
 * Holds five integer audio attribute values and turns them into a platform AudioAttributes.
 * Instances come from the mutable Builder, or from a Bundle through CREATOR, which feeds any keys
 * it finds into a fresh Builder. getAudioAttributesV21 lazily wraps the values in
 * PlatformAudioAttributes. That wrapper copies them into an AudioAttributes.Builder and adds
 * capture policy and spatialization behavior only on API levels that support them. Equality and
 * hashing use exactly the five values, never the cached platform object.
 */
package unnamed;

import android.media.AudioAttributes;

@Deprecated
public final class AudioAttributesCompat implements Bundleable {
  /** The default audio attributes. */
  public static final AudioAttributesCompat DEFAULT = new Builder().build();

  /**
   * Fields start at the values DEFAULT carries: usage 1 and allowed capture policy 1, every other
   * value 0. Each setter overwrites one field and returns the same Builder so calls chain.
   */
  public static final class Builder {
    public int contentType = 0;
    public int flags = 0;
    public int usage = 1;
    public int allowedCapturePolicy = 1;
    public int spatializationBehavior = 0;

    public AudioAttributesCompat build() {
      return new AudioAttributesCompat(contentType, flags, usage, allowedCapturePolicy, spatializationBehavior);
    }

    public Builder setAllowedCapturePolicy(int allowedCapturePolicy) {
      this.allowedCapturePolicy = allowedCapturePolicy;
      return this;
    }

    public Builder setContentType2(int contentType) {
      this.contentType = contentType;
      return this;
    }

    public Builder setFlags2(int flags) {
      this.flags = flags;
      return this;
    }

    public Builder setSpatializationBehavior(int spatializationBehavior) {
      this.spatializationBehavior = spatializationBehavior;
      return this;
    }

    public Builder setUsage2(int usage) {
      this.usage = usage;
      return this;
    }
  }

  /**
   * CREATOR reads bundle entries under exactly these keys, so changing an argument to Util.w0
   * changes which entries a bundle must hold to be restored.
   */
  public static final String FIELD_CONTENT_TYPE = Util.w0(0);
  public static final String FIELD_FLAGS = Util.w0(1);
  public static final String FIELD_USAGE = Util.w0(2);
  public static final String FIELD_ALLOWED_CAPTURE_POLICY = Util.w0(3);
  public static final String FIELD_SPATIALIZATION_BEHAVIOR = Util.w0(4);

  /** Restores an instance from a bundle; missing keys keep the builder defaults. */
  public static final Bundleable.Creator<AudioAttributesCompat> CREATOR =
      bundle -> {
        // Each key is checked with containsKey before reading. A bundle holding only usage 2
        // yields usage 2 with capture policy 1 and the rest 0, and an empty bundle yields values
        // equal to DEFAULT.
        Builder builder = new Builder();
        if (bundle.containsKey(FIELD_CONTENT_TYPE)) {
          builder.setContentType2(bundle.getInt(FIELD_CONTENT_TYPE));
        }
        if (bundle.containsKey(FIELD_FLAGS)) {
          builder.setFlags2(bundle.getInt(FIELD_FLAGS));
        }
        if (bundle.containsKey(FIELD_USAGE)) {
          builder.setUsage2(bundle.getInt(FIELD_USAGE));
        }
        if (bundle.containsKey(FIELD_ALLOWED_CAPTURE_POLICY)) {
          builder.setAllowedCapturePolicy(bundle.getInt(FIELD_ALLOWED_CAPTURE_POLICY));
        }
        if (bundle.containsKey(FIELD_SPATIALIZATION_BEHAVIOR)) {
          builder.setSpatializationBehavior(bundle.getInt(FIELD_SPATIALIZATION_BEHAVIOR));
        }
        return builder.build();
      };

  /** @see android.media.AudioAttributes.Builder#setContentType(int) */
  public final int contentType;

  /** @see android.media.AudioAttributes.Builder#setFlags(int) */
  public final int flags;

  /** @see android.media.AudioAttributes.Builder#setUsage(int) */
  public final int usage;

  /** @see android.media.AudioAttributes.Builder#setAllowedCapturePolicy(int) */
  public final int allowedCapturePolicy;

  /** @see android.media.AudioAttributes.Builder#setSpatializationBehavior(int) */
  public final int spatializationBehavior;

  /**
   * Filled by getAudioAttributesV21 on its first call and returned on later calls; null until
   * then, and ignored by equals and hashCode.
   */
  public PlatformAudioAttributes audioAttributesV21;

  public AudioAttributesCompat(
      int contentType,
      int flags,
      int usage,
      int allowedCapturePolicy,
      int spatializationBehavior) {
    this.contentType = contentType;
    this.flags = flags;
    this.usage = usage;
    this.allowedCapturePolicy = allowedCapturePolicy;
    this.spatializationBehavior = spatializationBehavior;
  }

  /** Returns the lazily created {@link PlatformAudioAttributes} for this instance. */
  public PlatformAudioAttributes getAudioAttributesV21() {
    if (audioAttributesV21 == null) {
      audioAttributesV21 = new PlatformAudioAttributes(this);
    }
    return audioAttributesV21;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Exact class comparison, so only another AudioAttributesCompat can match; null returns false.
    if (obj == null || AudioAttributesCompat.class != obj.getClass()) {
      return false;
    }
    AudioAttributesCompat other = (AudioAttributesCompat) obj;
    return (contentType == other.contentType
        && flags == other.flags
        && usage == other.usage
        && allowedCapturePolicy == other.allowedCapturePolicy
        && spatializationBehavior == other.spatializationBehavior);
  }

  @Override
  public int hashCode() {
    // The fold runs over the same five fields equals compares. For DEFAULT (0, 0, 1, 1, 0): 17 →
    // 527 → 16337 → 506448 → 15699889 → 486696559.
    int result = 17;
    result = 31 * result + contentType;
    result = 31 * result + flags;
    result = 31 * result + usage;
    result = 31 * result + allowedCapturePolicy;
    result = 31 * result + spatializationBehavior;
    return result;
  }

  /** A wrapper around a platform {@link AudioAttributes}. */
  public static final class PlatformAudioAttributes {
    public final AudioAttributes attributes;

    public PlatformAudioAttributes(AudioAttributesCompat audioAttributes) {
      AudioAttributes.Builder builder =
          new AudioAttributes.Builder()
              .setContentType(audioAttributes.contentType)
              .setFlags(audioAttributes.flags)
              .setUsage(audioAttributes.usage);
      // The platform builder has setAllowedCapturePolicy from API 29 and setSpatializationBehavior
      // from API 32, so on older releases those two values are left out of the built attributes.
      if (Util.SDK_INT >= 29) {
        CapturePolicyHelper.apply(builder, audioAttributes.allowedCapturePolicy);
      }
      if (Util.SDK_INT >= 32) {
        SpatializationHelper.apply(builder, audioAttributes.spatializationBehavior);
      }
      this.attributes = builder.build();
    }
  }

  public static final class SpatializationHelper {
    public static void apply(AudioAttributes.Builder builder, int spatializationBehavior) {
      builder.setSpatializationBehavior(spatializationBehavior);
    }
  }

  public static final class CapturePolicyHelper {
    public static void apply(AudioAttributes.Builder builder, int capturePolicy) {
      builder.setAllowedCapturePolicy(capturePolicy);
    }
  }
}
