package unnamed;

/**
 * Playing and muted state can be observed as flows; buffering can only be read.
 */
public interface FlagStore {
   boolean isPlaying();

   void setPlaying(boolean playing);

   boolean isMuted();

   void setMuted(boolean muted);

   void setBuffering(boolean buffering);

   boolean isBuffering();

   Flow3<Boolean> playingFlow();

   Flow3<Boolean> mutedFlow();
}
