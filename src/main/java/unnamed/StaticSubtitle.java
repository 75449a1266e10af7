/*
 * Serves one fixed cue list from time zero on, with a single event at time 0.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A single list of cues that applies from time zero on.
 */
public final class StaticSubtitle implements nzk {

  public final List<fq4> cues;

  public StaticSubtitle(List<fq4> cues) {
    this.cues = cues;
  }

  @Override
  public int a(long timeUs) {
    // 0 before time zero and -1 from then on, matching the one event j counts and i places at 0.
    return timeUs < 0 ? 0 : -1;
  }

  @Override
  public List<fq4> h(long timeUs) {
    return timeUs >= 0 ? cues : Collections.emptyList();
  }

  @Override
  public long i(int selectedIndex) {
    nr0.a(selectedIndex == 0);
    return 0;
  }

  @Override
  public int j() {
    return 1;
  }
}
