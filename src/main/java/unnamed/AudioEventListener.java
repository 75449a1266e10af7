/*
 * Declares one deprecated callback contract that merges four parent listener interfaces
 * (Player2.Listener, DrmEventListener, BandwidthMeter.EventListener, DrmSessionEventListener) with
 * its own audio and video pipeline events. These events cover enabling and disabling with codec
 * counters, input format changes with a reuse evaluation, decoder initialization and release,
 * codec and sink errors, underruns, and audio position and output changes. Implementers also get a
 * player and a Looper through setPlayer and a release call. The interface sets no call order
 * between these methods.
 */
package unnamed;

import android.os.Looper;

import java.util.List;

@Deprecated
public interface AudioEventListener
    extends Player2.Listener,
        DrmEventListener,
        BandwidthMeter.EventListener,
        DrmSessionEventListener {

  void onAudioEnabled(CodecCounters counters);

  void onAudioInputFormatChanged(TrackFormat format, ReuseEvaluation evaluation);

  void onSeekStarted();

  void onAudioSinkError(Exception audioSinkError);

  void onAudioDecoderReleased(String decoderName);

  void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

  void onVideoDecoderReleased(String decoderName);

  void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

  void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

  void setPlayer(Player2 player, Looper looper);

  void onVideoCodecError(Exception codecError);

  void onAudioAttributesChanged(AnalyticsListener audioAttributes);

  void onAudioTrackStarted(int sessionId, long systemTimeMs);

  void onAudioMediaSourcesChanged(List<MediaSource2.MediaPeriodId> mediaPeriodIds, MediaSource2.MediaPeriodId selectedMediaPeriodId);

  void onAudioOutputChanged(Object audioOutput, long durationMs);

  void onAudioCodecError(Exception codecError);

  void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

  void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);

  void onAudioDisabled(CodecCounters counters);

  void release();

  void onVideoEnabled(CodecCounters counters);

  void onVideoDisabled(CodecCounters counters);

  void onVideoInputFormatChanged(TrackFormat format, ReuseEvaluation evaluation);
}
