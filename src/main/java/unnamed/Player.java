/*
 * Contract for a media player. Getters report position, buffering, duration, volume, state,
 * timeline, tracks and ad indices, while the setters and prepare, play, stop and release drive
 * playback. Listener is the callback set registered through addListener and removeListener.
 * Commands and PlayerEventFlags wrap an IntFlags set with value equality, and PlayerPositionInfo
 * captures one playback position for comparison, as in the old and new positions passed to
 * onPositionDiscontinuity.
 */
package unnamed;

import java.util.List;

public interface Player {
    long getCurrentPosition();

    boolean isPlaying();

    int getPlaybackState();

    boolean isLoading();

    float getVolume();

    long getDuration();

    boolean getPlayWhenReady();

    void setMediaItems(List<MediaItem> list, boolean z);

    void prepare();

    void setMediaItem(MediaItem mediaItem);

    void addListener(Listener listener);

    void setVolume(float f);

    int getRepeatMode();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    Bundling getPlayerError();

    void play();

    void removeListener(Listener listener);

    int getCurrentMediaItemIndex();

    boolean isPlayingAd();

    long getBufferedPosition();

    void setPlayWhenReady(boolean z);

    Tracks getCurrentTracks();

    boolean getShuffleModeEnabled();

    void release();

    int getCurrentAdGroupIndex();

    void stop();

    boolean isCurrentMediaItemSeekable();

    int getCurrentAdIndexInAdGroup();

    Timeline getCurrentTimeline();

    boolean isCurrentMediaItemLive();

    int getPlaybackSuppressionReason();

    boolean isCurrentMediaItemDynamic();

    int getCurrentPeriodIndex();

    /**
     * None of these methods has a default body, so an implementing class must supply every
     * callback, the deprecated ones included.
     */
    interface Listener {
        void onSurfaceSizeChanged(int i, int i2);

        @Deprecated
        void onPositionDiscontinuityReason(int i);

        void onIsLoadingChanged(boolean z);

        void onVolumeChanged(float f);

        void onCues(CueGroup cueGroup);

        @Deprecated
        void onPlayerStateChanged(boolean z, int i);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onPlayWhenReadyChanged(boolean z, int i);

        void onIsPlayingChanged(boolean z);

        void onDeviceInfoChanged(DeviceInfo deviceInfo);

        void onMediaItemTransition(MediaItem mediaItem, int i);

        /**
         * Both positions are full PlayerPositionInfo snapshots, so a receiver can test
         * hasSamePosition on them to tell whether the position actually moved.
         */
        void onPositionDiscontinuity(PlayerPositionInfo oldPosition, PlayerPositionInfo newPosition, int i);

        void onShuffleModeEnabledChanged(boolean z);

        void onPlaybackStateChanged(int i);

        void onPlayerError(Bundling bundling);

        void onTracksChanged(Tracks tracks);

        /**
         * Passes the player itself with a PlayerEventFlags set, whose equality depends only on its
         * IntFlags.
         */
        void onEvents(Player player, PlayerEventFlags playerEventFlags);

        void onPlayerErrorChanged(Bundling bundling);

        void onMediaMetadataChanged(MediaMetadata mediaMetadata);

        @Deprecated
        void onCueList(List<Cue> list);

        void onTimelineChanged(Timeline timeline, int i);

        void onAvailableCommandsChanged(Commands commands);

        void onVideoSizeChanged(Dimensions dimensions);

        void onRepeatModeChanged(int i);

        @Deprecated
        void onLoadingChanged(boolean z);

        void onDeviceVolumeChanged(int i, boolean z);

        void onRenderedFirstFrame();

        void onMetadata(TagWriter tagWriter);
    }

    /**
     * Immutable set of command numbers backed by IntFlags; two Commands are equal and hash alike
     * exactly when their flags are equal.
     */
    final class Commands {
        /**
         * Built from a builder with nothing added, so it holds no commands.
         */
        public static final Commands EMPTY = new Builder().build();
        public static final String FIELD_COMMANDS = NullSafe.fieldName(0);
        @Deprecated
        public static final BundleableCreator<Commands> CREATOR = new CreatorImpl();
        public final IntFlags flags;

        public Commands(IntFlags flags) {
            this.flags = flags;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Commands)) {
                return false;
            }
            Commands commands = (Commands) obj;
            return flags.equals(commands.flags);
        }

        @Override
        public int hashCode() {
            return flags.hashCode();
        }

        public static final class Builder {
            /**
             * Lists each command number from 1 to 35 exactly once, but not in numeric order, so a
             * command's value is not its position in this array.
             */
            public static final int[] ALL_COMMANDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 31, 20,
                    21, 22, 23, 24, 25, 33, 26, 34, 35, 27, 28, 29, 30, 32};
            /**
             * Every add method writes into this one IntFlags.Builder and returns the same builder
             * for chaining; build wraps the accumulated flags in a new Commands.
             */
            public final IntFlags.Builder flagsBuilder = new IntFlags.Builder();

            public Builder add(int command) {
                flagsBuilder.add(command);
                return this;
            }

            /**
             * Copies every flag held by another Commands into this builder.
             */
            public Builder addAllFrom(Commands commands) {
                flagsBuilder.addAllFrom(commands.flags);
                return this;
            }

            public Builder addAll(int... commands) {
                flagsBuilder.addAll(commands);
                return this;
            }

            public Builder addIf(int command, boolean condition) {
                flagsBuilder.addIf(command, condition);
                return this;
            }

            public Commands build() {
                return new Commands(flagsBuilder.build());
            }
        }
    }

    /**
     * Snapshot of one playback position: identifiers, media item, period and window indices, the
     * position and content position in milliseconds, and ad group and ad indices.
     */
    final class PlayerPositionInfo {
        public static final String FIELD_UID = NullSafe.fieldName(0);
        public static final String FIELD_PERIOD_INDEX = NullSafe.fieldName(1);
        public static final String FIELD_WINDOW_INDEX = NullSafe.fieldName(2);
        public static final String FIELD_MEDIA_ITEM = NullSafe.fieldName(3);
        public static final String FIELD_POSITION_MS = NullSafe.fieldName(4);
        public static final String FIELD_CONTENT_POSITION_MS = NullSafe.fieldName(5);
        public static final String FIELD_AD_GROUP_INDEX = NullSafe.fieldName(6);
        @Deprecated
        public static final BundleableCreator<PlayerPositionInfo> CREATOR = new CreatorImpl();
        public final Object uid;
        @Deprecated
        public final int legacyPeriodIndex;
        public final int periodIndex;
        public final MediaItem mediaItem;
        public final Object periodUid;
        public final int windowIndex;
        public final long positionMs;
        public final long contentPositionMs;
        public final int adGroupIndex;
        public final int adIndexInAdGroup;

        /**
         * Arguments run uid, period index, media item, period uid, window index, position, content
         * position, ad group index and ad index in the ad group.
         */
        public PlayerPositionInfo(Object obj, int i, MediaItem obj2, Object obj3, int i2, long j, long j2, int i3, int i4) {
            this.uid = obj;
            this.legacyPeriodIndex = i;
            // Both period index fields take the same argument, so they always hold equal values.
            this.periodIndex = i;
            this.mediaItem = obj2;
            this.periodUid = obj3;
            this.windowIndex = i2;
            this.positionMs = j;
            this.contentPositionMs = j2;
            this.adGroupIndex = i3;
            this.adIndexInAdGroup = i4;
        }

        public boolean hasSamePosition(PlayerPositionInfo playerPositionInfo) {
            // Compares indices, both positions, ad indices and the media item, using null-tolerant
            // equality for the media item, but ignores uid and periodUid, so two snapshots from
            // different identifiers can still report the same position.
            return this.periodIndex == playerPositionInfo.periodIndex && this.windowIndex == playerPositionInfo.windowIndex && this.positionMs == playerPositionInfo.positionMs && this.contentPositionMs == playerPositionInfo.contentPositionMs && this.adGroupIndex == playerPositionInfo.adGroupIndex && this.adIndexInAdGroup == playerPositionInfo.adIndexInAdGroup && ObjectsCompat.equal(this.mediaItem, playerPositionInfo.mediaItem);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires the exact class and then adds uid and periodUid to the hasSamePosition
            // checks.
            if (obj == null || PlayerPositionInfo.class != obj.getClass()) {
                return false;
            }
            PlayerPositionInfo other = (PlayerPositionInfo) obj;
            return hasSamePosition(other) && ObjectsCompat.equal(this.uid, other.uid) && ObjectsCompat.equal(this.periodUid, other.periodUid);
        }

        @Override
        public int hashCode() {
            // Hashes the fields used by equals; legacyPeriodIndex is left out, since it always
            // equals periodIndex.
            return ObjectsCompat.hashAll(this.uid, this.periodIndex, this.mediaItem, this.periodUid, this.windowIndex, this.positionMs, this.contentPositionMs, this.adGroupIndex, this.adIndexInAdGroup);
        }
    }

    /**
     * Set of event flags backed by IntFlags; equality and hashing depend only on the flags.
     */
    final class PlayerEventFlags {
        public final IntFlags flags;

        public PlayerEventFlags(IntFlags flags) {
            this.flags = flags;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayerEventFlags)) {
                return false;
            }
            PlayerEventFlags other = (PlayerEventFlags) obj;
            return flags.equals(other.flags);
        }

        @Override
        public int hashCode() {
            return flags.hashCode();
        }
    }
}
