/*
 * Keeps cues in a list sorted by start time and answers which cue is active at a given time, and
 * which cue boundaries come before or after it. A cue whose end is TIME_UNSET stays active until a
 * later-starting cue takes over. findCueIndex counts the cues that start at or before a time;
 * getCues and discardTo both rely on that count.
 */
package unnamed;

import java.util.ArrayList;

/**
 * An ordered queue of cues.
 *
 * <p>The queue implements methods for querying the active cues at a given timestamp.
 */
public final class CueQueue implements CueStore {
  private static final long TIME_UNSET = -9223372036854775807L;

  public final ArrayList<qq4> cues = new ArrayList<>();

  /**
   * Scans from the end and inserts after the last cue whose start is at or before the new start,
   * so cues with equal starts keep their arrival order. Returns true only when the new cue covers
   * currentTimeUs and no later-starting cue has begun by then. For example, with cues starting at
   * 0 and 10, adding a cue starting at 5 at time 12 returns false, because the cue at 10 has
   * already started.
   */
  @Override
  public boolean add(qq4 subtitle, long currentTimeUs) {
    nr0.a(subtitle.b != TIME_UNSET);
    boolean shouldDispatchImmediately = false;
    if (subtitle.b <= currentTimeUs
        && (subtitle.d == TIME_UNSET || currentTimeUs < subtitle.d)) {
      shouldDispatchImmediately = true;
    }

    for (int i = cues.size() - 1; i >= 0; i--) {
      if (subtitle.b >= cues.get(i).b) {
        cues.add(i + 1, subtitle);
        return shouldDispatchImmediately;
      }
      if (cues.get(i).b <= currentTimeUs) {
        shouldDispatchImmediately = false;
      }
    }
    cues.add(0, subtitle);
    return shouldDispatchImmediately;
  }

  /**
   * Uses only the latest cue starting at or before timeUs. An index of 0 means no cue has started
   * yet, so the result is empty.
   */
  @Override
  public lc9<Sample> getCues(long timeUs) {
    int cueIndex = findCueIndex(timeUs);
    if (cueIndex == 0) {
      return lc9.w();
    }

    qq4 subtitle = cues.get(cueIndex - 1);
    return subtitle.d == TIME_UNSET || timeUs < subtitle.d
        ? subtitle.a
        : lc9.w();
  }

  /**
   * Returns the latest boundary at or before timeUs: a start equal to timeUs, else the preceding
   * cue's end if it has passed, else that cue's start. Returns TIME_UNSET when no cue has started.
   */
  @Override
  public long getPreviousTime(long timeUs) {
    if (cues.isEmpty() || timeUs < cues.get(0).b) {
      return TIME_UNSET;
    }

    for (int i = 1; i < cues.size(); i++) {
      long previousCueTimeUs = cues.get(i).b;
      if (timeUs == previousCueTimeUs) {
        return previousCueTimeUs;
      }
      if (timeUs < previousCueTimeUs) {
        qq4 previousCue = cues.get(i - 1);
        return previousCue.d != TIME_UNSET && previousCue.d <= timeUs
            ? previousCue.d
            : previousCue.b;
      }
    }

    qq4 previousCue = j1a.d(cues);
    return previousCue.d != TIME_UNSET && timeUs >= previousCue.d ? previousCue.d : previousCue.b;
  }
  @Override
  public void clear() {
    cues.clear();
  }

  /**
   * Returns the first boundary after timeUs, or Long.MIN_VALUE when none remains. For example,
   * with cues [0,5) and [10,∞) and timeUs 3, it returns the end 5 because it comes before the
   * start 10.
   */
  @Override
  public long getNextTime(long timeUs) {
    if (cues.isEmpty()) {
      return Long.MIN_VALUE;
    }
    if (timeUs < cues.get(0).b) {
      return cues.get(0).b;
    }

    for (int i = 1; i < cues.size(); i++) {
      qq4 cue = cues.get(i);
      if (timeUs < cue.b) {
        qq4 previousCue = cues.get(i - 1);
        return previousCue.d != TIME_UNSET
                && previousCue.d > timeUs
                && previousCue.d < cue.b
            ? previousCue.d
            : cue.b;
      }
    }

    qq4 lastCue = j1a.d(cues);
    return lastCue.d != TIME_UNSET && timeUs < lastCue.d ? lastCue.d : Long.MIN_VALUE;
  }

  @Override
  public void discardTo(long timeUs) {
    // Keeps the last cue starting at or before timeUs, as it may still be active at timeUs.
    int cueIndex = findCueIndex(timeUs);
    // With an index of 3 this removes cues 0 and 1 and keeps cue 2.
    if (cueIndex > 1) {
      cues.subList(0, cueIndex - 1).clear();
    }
  }

  /**
   * Scans linearly for the first cue starting after timeUs and returns its index, or cues.size()
   * when every cue has already started.
   */
  public final int findCueIndex(long timeUs) {
    for (int i = 0; i < cues.size(); i++) {
      long previousCueTimeUs = cues.get(i).b;
      if (timeUs < previousCueTimeUs) {
        return i;
      }
    }
    return cues.size();
  }
}
