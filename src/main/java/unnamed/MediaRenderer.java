/*
 * Contract for a playback renderer that also receives player messages. It covers enabling with
 * track formats, a sample stream and start and offset positions, then starting, rendering at a
 * position, replacing the stream, stopping, disabling, resetting and releasing. It also reports
 * state, stream end, readiness, capabilities and its media clock.
 */
package unnamed;

import java.io.IOException;

public interface MediaRenderer extends PlayerMessages.Target {

	void disable();

	/**
	 * joining and mayRenderStartOfStream are passed as flags alongside the positions; the renderer
	 * receives the stream it will read from.
	 */
	void enable(RendererConfig configuration, TrackFormat[] formats,
				TrackSampleStream stream, long positionUs,
				boolean joining, boolean mayRenderStartOfStream,
				long startPositionUs, long offsetUs,
				MediaSourceSpec.PeriodId mediaPeriodId) throws PlaybackFailure;

	void enableRenderer();

	int getState();

	TrackSampleStream getStream();

	int getTrackType();

	void handleMessage(int what, PlayerIdentity object, Clock5 clock);

	boolean isCurrentStreamFinal();

	boolean isEnded();

	boolean isReadyToStart();

	void maybeThrowStreamError() throws IOException;

	void release();

	void render(long positionUs, long elapsedRealtimeUs) throws PlaybackFailure;

	void replaceStream(TrackFormat[] formats, TrackSampleStream stream,
					   long startPositionUs, long offsetUs, MediaSourceSpec.PeriodId mediaPeriodId) throws PlaybackFailure;

	void reset();

	/**
	 * Unlike the other positions, this parameter name carries a milliseconds suffix.
	 */
	void resetPosition(long newPositionMs) throws PlaybackFailure;

	void setIdle();

	void setListener(TimelineInfo listener);

	void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed) throws PlaybackFailure;

	void start() throws PlaybackFailure;

	void stop();

	public interface RendererListener {
		void onError();

		void onReady();
	}

	RendererCaps getCapabilities();

	long getReadingPositionUs();

	String getName();

	PlaybackClock getMediaClock();

	boolean hasReadStreamToEnd();
}
