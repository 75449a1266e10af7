/*
 * Declares a deprecated listener whose callbacks each receive an EventTime snapshot. EventTime
 * pairs the timeline, window, media period and position the event refers to with the player's
 * current ones at reporting time, plus a realtime stamp and buffered duration. Events couples a
 * flag set with one EventTime per flag. Its constructor copies only the entries named by the
 * flags, so size, order and membership always come from the flags.
 */
package unnamed;

import android.util.SparseArray;

import java.io.IOException;
import java.util.List;

@Deprecated
public interface AnalyticsListener {

  /**
   * Immutable value object; equals and hashCode cover all ten fields, so two snapshots taken at
   * different realtime values never compare equal.
   */
  final class EventTime {

    /**
     * Realtime clock value in milliseconds at which the snapshot was taken.
     */
    public final long realtimeMs;

    /**
     * Timeline, window and media period of the event itself; the current* fields hold the player's
     * state when the event is reported, and the two sets may differ.
     */
    public final h0m timeline;

    public final int windowIndex;

    public final dhc.b mediaPeriodId;

    /**
     * Playback position the event refers to, measured within windowIndex of timeline.
     */
    public final long eventPlaybackPositionMs;

    public final h0m currentTimeline;

    public final int currentWindowIndex;

    public final dhc.b currentMediaPeriodId;

    /**
     * Playback position in currentWindowIndex of currentTimeline when the event is reported.
     */
    public final long currentPlaybackPositionMs;

    /**
     * Buffered duration in milliseconds at the time of the snapshot.
     */
    public final long totalBufferedDurationMs;

    /**
     * Stores every argument as given, with no validation and no defensive copies.
     */
    public EventTime(
            long realtimeMs,
            h0m timeline,
            int windowIndex,
            dhc.b mediaPeriodId,
            long eventPlaybackPositionMs,
            h0m currentTimeline,
            int currentWindowIndex,
            dhc.b currentMediaPeriodId,
            long currentPlaybackPositionMs,
            long totalBufferedDurationMs) {
      this.realtimeMs = realtimeMs;
      this.timeline = timeline;
      this.windowIndex = windowIndex;
      this.mediaPeriodId = mediaPeriodId;
      this.eventPlaybackPositionMs = eventPlaybackPositionMs;
      this.currentTimeline = currentTimeline;
      this.currentWindowIndex = currentWindowIndex;
      this.currentMediaPeriodId = currentMediaPeriodId;
      this.currentPlaybackPositionMs = currentPlaybackPositionMs;
      this.totalBufferedDurationMs = totalBufferedDurationMs;
    }

    /**
     * Uses exact class equality, then compares the six primitive fields before the four object
     * fields through ivd.a.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || EventTime.class != o.getClass()) {
        return false;
      }
      EventTime eventTime = (EventTime) o;
      return realtimeMs == eventTime.realtimeMs
          && windowIndex == eventTime.windowIndex
          && eventPlaybackPositionMs == eventTime.eventPlaybackPositionMs
          && currentWindowIndex == eventTime.currentWindowIndex
          && currentPlaybackPositionMs == eventTime.currentPlaybackPositionMs
          && totalBufferedDurationMs == eventTime.totalBufferedDurationMs
          && ivd.a(timeline, eventTime.timeline)
          && ivd.a(mediaPeriodId, eventTime.mediaPeriodId)
          && ivd.a(currentTimeline, eventTime.currentTimeline)
          && ivd.a(currentMediaPeriodId, eventTime.currentMediaPeriodId);
    }

    /**
     * Hashes the same ten fields that equals compares, so equal snapshots hash alike.
     */
    @Override
    public int hashCode() {
      return ivd.b(
          realtimeMs,
          timeline,
          windowIndex,
          mediaPeriodId,
          eventPlaybackPositionMs,
          currentTimeline,
          currentWindowIndex,
          currentMediaPeriodId,
          currentPlaybackPositionMs,
          totalBufferedDurationMs);
    }
  }

  /**
   * A set of events, each mapped to its {@link EventTime}.
   */
  final class Events {

    /**
     * Flag set that backs contains, size and b; the constructor keeps the caller's object as is.
     */
    public final am7 a;
    /**
     * Holds an EventTime only for keys in the flag set; it is built fresh in the constructor.
     */
    public final SparseArray<EventTime> eventTimes;

    /**
     * Creates the set of events.
     *
     * @param flags The events in the set.
     * @param eventTimes The {@link EventTime} of each event; one must be present for every event in
     * {@code flags}.
     */
    public Events(am7 flags, SparseArray<EventTime> eventTimes) {
      this.a = flags;
      // Entries in the given array that are not named by flags are dropped, so the copy has
      // exactly flags.d() entries.
      SparseArray<EventTime> copiedEventTimes = new SparseArray<>(flags.d());
      for (int i = 0; i < flags.d(); i++) {
        int event = flags.c(i);
        copiedEventTimes.append(event, mr0.e(eventTimes.get(event)));
      }
      this.eventTimes = copiedEventTimes;
    }

    /**
     * Returns whether the given event is in the set.
     */
    public boolean contains(int event) {
      return a.a(event);
    }

    /**
     * Returns the number of events in the set.
     */
    public int size() {
      return a.d();
    }

    /**
     * Returns the event at the given index.
     */
    public int b(int index) {
      // Valid indexes run from 0 to size() - 1, the same range the constructor walks.
      return a.c(index);
    }

    /**
     * Returns the {@link EventTime} of the given event.
     */
    public EventTime getEventTime(int event) {
      return mr0.e(eventTimes.get(event));
    }
  }

  void A(EventTime eventTime, int value, long time);

  void B(EventTime eventTime, sl5 info);

  @Deprecated
  void C(EventTime eventTime, boolean flag);

  void D(EventTime eventTime, boolean flag, int value);

  void E(EventTime eventTime, int value);

  void F(EventTime eventTime, ew7 info, r05 data);

  void G(gif source, Events events);

  void H(EventTime eventTime, long time);

  @Deprecated
  void J(EventTime eventTime);

  void K(EventTime eventTime, whf info);

  @Deprecated
  void L(EventTime eventTime, String name, long time);

  void M(EventTime eventTime, String name);

  void N(EventTime eventTime, int value);

  void O(EventTime eventTime, int value, long first, long second);

  void P(EventTime eventTime, String name);

  void Q(EventTime eventTime, uza info, hfc data);

  void R(EventTime eventTime, float value);

  void S(EventTime eventTime, rhf info);

  void T(EventTime eventTime, hfc data);

  void U(EventTime eventTime);

  void V(EventTime eventTime, int value);

  void X(EventTime eventTime);

  void Y(EventTime eventTime, uza info, hfc data, IOException error, boolean flag);

  void Z(EventTime eventTime, int value);

  @Deprecated
  void a(EventTime eventTime, boolean flag, int value);

  void a0(EventTime eventTime, v5m info);

  void b(EventTime eventTime, Exception error);

  void b0(EventTime eventTime, int first, int second);

  void c(EventTime eventTime, hfc data);

  void c0(EventTime eventTime, Object output, long time);

  void d(EventTime eventTime, ffc info, int value);

  void d0(EventTime eventTime, uza info, hfc data);

  void e(EventTime eventTime, lfc info);

  void e0(EventTime eventTime, h05 info);

  void f(EventTime eventTime);

  void f0(EventTime eventTime, nq4 info);

  void g(EventTime eventTime, gif.b info);

  void g0(EventTime eventTime, h05 info);

  @Deprecated
  void h(EventTime eventTime, ew7 info);

  void h0(EventTime eventTime, ew7 info, r05 data);

  void i(EventTime eventTime, rhf info);

  void i0(EventTime eventTime, String name, long first, long second);

  void j(EventTime eventTime, v0n info);

  void j0(EventTime eventTime, h05 info);

  @Deprecated
  void k(EventTime eventTime, int first, int second, int third, float value);

  void l(EventTime eventTime, gif.e first, gif.e second, int value);

  @Deprecated
  void m(EventTime eventTime, ew7 info);

  void m0(EventTime eventTime, boolean flag);

  void n(EventTime eventTime, int value, long first, long second);

  @Deprecated
  void n0(EventTime eventTime, List<gq4> items);

  void o(EventTime eventTime, boolean flag);

  @Deprecated
  void o0(EventTime eventTime, int value);

  void p(EventTime eventTime, Exception error);

  void p0(EventTime eventTime);

  void q(EventTime eventTime, int value);

  void q0(EventTime eventTime, h05 info);

  void r(EventTime eventTime, qnc info);

  void r0(EventTime eventTime, uza info, hfc data);

  void s(EventTime eventTime, String name, long first, long second);

  void s0(EventTime eventTime);

  void t(EventTime eventTime, long time, int value);

  @Deprecated
  void t0(EventTime eventTime, String name, long time);

  void u(EventTime eventTime, boolean flag);

  void v(EventTime eventTime, Exception error);

  void w(EventTime eventTime, Exception error);

  void x(EventTime eventTime, boolean flag);

  void y(EventTime eventTime, int value, boolean flag);

  @Deprecated
  void z(EventTime eventTime);
}
