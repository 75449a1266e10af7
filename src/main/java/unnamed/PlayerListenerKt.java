/*
 * Static handlers for Player.Listener events. Each takes the listener as its first argument,
 * followed by the event's values, and returns without reading or changing anything. Calling any of
 * them has the same result as ignoring the event, whatever arguments are passed, including null.
 */
package unnamed;

import java.util.List;

public final class PlayerListenerKt {
   public static void onTimelineChanged(
      Player.Listener listener, Timeline timeline, int reason) {
   }

   public static void onMediaMetadataChanged(Player.Listener listener, TagWriter mediaMetadata) {
   }

   public static void onTracksChanged(Player.Listener listener, VideoSize tracks) {
   }

   public static void onDeviceVolumeChanged(Player.Listener listener, int volume, boolean muted) {
   }

   /**
    * Marked deprecated and, like the others, ignores every argument.
    */
   @Deprecated
   public static void onPlayerStateChangedLegacy(Player.Listener listener, boolean playWhenReady, int playbackState) {
   }

   public static void onMetadata(Player.Listener listener, Output metadata) {
   }

   @Deprecated
   public static void onLoadingChangedLegacy(Player.Listener listener, boolean isLoading) {
   }

   @Deprecated
   public static void onPositionDiscontinuityLegacy(Player.Listener listener, int reason) {
   }

   public static void onRenderedFirstFrame(Player.Listener listener) {
   }

   public static void onEvents(Player.Listener listener, Player player, Player.Events events) {
   }

   public static void onAvailableCommandsChanged(Player.Listener listener, Player.Commands commands) {
   }

   public static void onAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {
   }

   public static void onPlaybackParametersChanged(Player.Listener listener, PlaybackParameters parameters) {
   }

   public static void onPlaybackSuppressionReasonChanged(Player.Listener listener, PlaybackSuppression suppression) {
   }

   public static void onIsPlayingChanged(Player.Listener listener, boolean isPlaying) {
   }

   public static void onTrackSelectionParametersChanged(Player.Listener listener, TrackSelectionParameters parameters) {
   }

   public static void onSurfaceSizeChanged(Player.Listener listener, int width, int height) {
   }

   public static void onPlaybackStateChanged(Player.Listener listener, int playbackState) {
   }

   /**
    * Accepts a raw List, and the list is neither read nor changed.
    */
   @Deprecated
   public static void onCues(Player.Listener listener, List cues) {
   }

   public static void onSkipSilenceEnabledChanged(Player.Listener listener, boolean enabled) {
   }

   public static void onVolumeChanged(Player.Listener listener, float volume) {
   }

   public static void onDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {
   }

   public static void onIsLoadingChanged(Player.Listener listener, boolean isLoading) {
   }

   public static void onPlayWhenReadyChanged(
      Player.Listener listener, boolean playWhenReady, int reason) {
   }

   public static void onMediaItemTransition(Player.Listener listener, MediaItem mediaItem, int reason) {
   }

   /**
    * Receives both the old and the new position, and neither is used.
    */
   public static void onPositionDiscontinuity(
      Player.Listener listener,
      Player.PositionInfo oldPosition,
      Player.PositionInfo newPosition,
      int reason
   ) {
   }
}
