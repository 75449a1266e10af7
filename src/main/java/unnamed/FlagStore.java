package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * The battery saver's flags: muted is the manual activation, playing the saver being enabled and
 * buffering staying active while the power is connected. Each can be observed as a flow.
 */
public interface FlagStore {
   boolean isPlaying();

   void setPlaying(boolean playing);

   boolean isMuted();

   void setMuted(boolean muted);

   void setBuffering(boolean buffering);

   boolean isBuffering();

   Flow<Boolean> playingFlow();

   Flow<Boolean> mutedFlow();

   Flow<Boolean> bufferingFlow();
}
