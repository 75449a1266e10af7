/*
 * Gives a per-event duration in ms, keyframe bounds and a render state.
 */
package unnamed;

public interface AnimationSource {
   long getDurationMs(EventData eventData);

   TextContextMenuData getRenderState();

   BoundsRect getKeyframes(EventData eventData);
}
