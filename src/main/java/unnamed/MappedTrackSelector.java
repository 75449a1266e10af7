/*
 * Base track selector that first maps each track group to the one renderer that supports it best,
 * then hands that mapping to a subclass's selectTracks. selectRendererTracks builds per-renderer
 * tables of groups and format support, with one extra slot for groups that no renderer supports.
 * It wraps these in MappedTrackInfo and returns that info inside the TrackSelectorResult.
 * onSelectionActivated later stores the info in mappedInfo, and MappedTrackInfo answers
 * per-renderer, per-group and per-track support queries over those tables.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;

@Deprecated
public abstract class MappedTrackSelector extends BaseTrackSelector {
    /**
     * Null until a selection is activated; after that it holds the MappedTrackInfo passed in with
     * that selection.
     */
    public MappedTrackInfo mappedInfo;

    public static final class MappedTrackInfo {
        public final int[] mixedMimeAdaptationSupport;
        public final int rendererCount;
        public final String[] rendererNames;
        public final int[] rendererTypes;
        public final TrackGroupArray[] trackGroupArrays;
        /**
         * Indexed as [renderer][group][track] and holds the raw support flags for each track, in
         * the same group order as the renderer's TrackGroupArray.
         */
        public final int[][][] trackSupport;
        public final TrackGroupArray unassociatedTrackGroups;

        public MappedTrackInfo(String[] rendererNames, int[] rendererTypes, TrackGroupArray[] trackGroupArrays, int[] mixedMimeAdaptationSupport, int[][][] trackSupport, TrackGroupArray unassociatedTrackGroups) {
            this.rendererNames = rendererNames;
            this.rendererTypes = rendererTypes;
            this.trackGroupArrays = trackGroupArrays;
            this.trackSupport = trackSupport;
            this.mixedMimeAdaptationSupport = mixedMimeAdaptationSupport;
            this.unassociatedTrackGroups = unassociatedTrackGroups;
            this.rendererCount = rendererTypes.length;
        }

        /**
         * Collects the tracks whose support level is 4, plus those at level 3 when
         * includeExceeding is set, and returns their combined adaptive support. For example,
         * levels [4,3,1] collect track [0], or tracks [0,1] when includeExceeding is set.
         */
        public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean includeExceeding) {
            int trackCount = this.trackGroupArrays[rendererIndex].get(groupIndex).length;
            int[] trackIndices = new int[trackCount];
            int count = 0;
            for (int track = 0; track < trackCount; track++) {
                int supportLevel = getSupportLevel(rendererIndex, groupIndex, track);
                if (supportLevel == 4 || (includeExceeding && supportLevel == 3)) {
                    trackIndices[count] = track;
                    count++;
                }
            }
            // copyOf trims the index buffer to the tracks actually collected.
            return getFormatSupport(rendererIndex, groupIndex, Arrays.copyOf(trackIndices, count));
        }

        public int getFormatSupport(int rendererIndex, int groupIndex, int[] trackIndices) {
            // Starting at 16 means any track's value lowers or keeps it, so an empty index list
            // returns 16.
            int minSupport = 16;
            String firstMimeType = null;
            boolean hasMixedMimeTypes = false;
            int handled = 0;
            for (int position = 0; position < trackIndices.length; position++) {
                int trackIndex = trackIndices[position];
                String mimeType = this.trackGroupArrays[rendererIndex].get(groupIndex).getFormat(trackIndex).mimeType;
                int nextHandled = handled + 1;
                // The first track's MIME type is the reference; any later track with a different
                // type marks the set as mixed.
                if (handled == 0) {
                    firstMimeType = mimeType;
                } else {
                    hasMixedMimeTypes |= !Util.areEqual(firstMimeType, mimeType);
                }
                // support is read by position in the index list, not by track index
                minSupport = Math.min(minSupport, RendererCapabilities.getAdaptiveSupport(this.trackSupport[rendererIndex][groupIndex][position]));
                handled = nextHandled;
            }
            // Mixed MIME types further cap the result by this renderer's mixed-type adaptation
            // support.
            return hasMixedMimeTypes ? Math.min(minSupport, this.mixedMimeAdaptationSupport[rendererIndex]) : minSupport;
        }

        public int getRawSupport(int rendererIndex, int groupIndex, int trackIndex) {
            return this.trackSupport[rendererIndex][groupIndex][trackIndex];
        }

        public int getRendererCount() {
            return this.rendererCount;
        }

        public int getRendererType(int rendererIndex) {
            return this.rendererTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return this.trackGroupArrays[rendererIndex];
        }

        public int getSupportLevel(int rendererIndex, int groupIndex, int trackIndex) {
            return RendererCapabilities.getFormatSupport(getRawSupport(rendererIndex, groupIndex, trackIndex));
        }

        public TrackGroupArray getUnassociatedTrackGroups() {
            return this.unassociatedTrackGroups;
        }
    }

    /**
     * Picks the renderer with the highest format-support level over the group's tracks. On a tie
     * the earlier renderer wins, unless preferEmptyRenderer lets a renderer that has no groups yet
     * replace one that has some. Returns renderers.length when no renderer reaches a level above
     * 0.
     */
    public static int findPrimaryRenderer(Renderer[] renderers, TrackGroup trackGroup, int[] rendererTrackCounts, boolean preferEmptyRenderer) throws PlaybackException {
        int bestRenderer = renderers.length;
        int bestSupport = 0;
        boolean bestIsEmpty = true;
        for (int rendererIndex = 0; rendererIndex < renderers.length; rendererIndex++) {
            Renderer renderer = renderers[rendererIndex];
            int maxSupport = 0;
            for (int track = 0; track < trackGroup.length; track++) {
                maxSupport = Math.max(maxSupport, RendererCapabilities.getFormatSupport(renderer.supportsFormat(trackGroup.getFormat(track))));
            }
            boolean isEmpty = rendererTrackCounts[rendererIndex] == 0;
            // Example: support [3,3], counts [1,0] and preferEmptyRenderer set. Renderer 0 wins
            // first, then renderer 1 ties and is empty while 0 is not, so 1 is returned.
            if (maxSupport > bestSupport || (maxSupport == bestSupport && preferEmptyRenderer && !bestIsEmpty && isEmpty)) {
                bestRenderer = rendererIndex;
                bestIsEmpty = isEmpty;
                bestSupport = maxSupport;
            }
        }
        return bestRenderer;
    }

    public static int[] getSupportedFormats(Renderer renderer, TrackGroup trackGroup) throws PlaybackException {
        int[] formatSupport = new int[trackGroup.length];
        for (int track = 0; track < trackGroup.length; track++) {
            formatSupport[track] = renderer.supportsFormat(trackGroup.getFormat(track));
        }
        return formatSupport;
    }

    public static int[] getAdaptiveSupport(Renderer[] renderers) throws PlaybackException {
        int length = renderers.length;
        int[] support = new int[length];
        for (int index = 0; index < length; index++) {
            support[index] = renderers[index].supportsMixedMimeTypeAdaptation();
        }
        return support;
    }

    @Override
    public final void onSelectionActivated(Object info) {
        this.mappedInfo = (MappedTrackInfo) info;
    }

    @Override
    public final TrackSelectorResult selectRendererTracks(Renderer[] renderers, TrackGroupArray trackGroupArray, MediaSource2.MediaPeriodId mediaPeriodId, BandwidthMeter bandwidthMeter) throws PlaybackException {
        // One slot per renderer, plus a final slot for groups that no renderer supports.
        int[] trackCounts = new int[renderers.length + 1];
        int slotCount = renderers.length + 1;
        TrackGroup[][] rendererTrackGroups = new TrackGroup[slotCount][];
        int[][][] rendererFormatSupports = new int[renderers.length + 1][][];
        for (int slot = 0; slot < slotCount; slot++) {
            int groupCount = trackGroupArray.length;
            rendererTrackGroups[slot] = new TrackGroup[groupCount];
            rendererFormatSupports[slot] = new int[groupCount][];
        }
        int[] adaptiveSupport = getAdaptiveSupport(renderers);
        for (int groupIndex = 0; groupIndex < trackGroupArray.length; groupIndex++) {
            TrackGroup trackGroup = trackGroupArray.get(groupIndex);
            // A group of type 5 asks for the tie-break that favours a renderer with no groups yet.
            int primaryRenderer = findPrimaryRenderer(renderers, trackGroup, trackCounts, trackGroup.type == 5);
            // Unmapped groups get an all-zero support array because there is no renderer to query.
            int[] supportedFormats = primaryRenderer == renderers.length ? new int[trackGroup.length] : getSupportedFormats(renderers[primaryRenderer], trackGroup);
            // Groups are appended at each renderer's running count, so every renderer keeps its
            // groups in input order.
            int position = trackCounts[primaryRenderer];
            rendererTrackGroups[primaryRenderer][position] = trackGroup;
            rendererFormatSupports[primaryRenderer][position] = supportedFormats;
            trackCounts[primaryRenderer] = position + 1;
        }
        TrackGroupArray[] trackGroupArrays = new TrackGroupArray[renderers.length];
        String[] rendererNames = new String[renderers.length];
        int[] rendererTypes = new int[renderers.length];
        for (int rendererIndex = 0; rendererIndex < renderers.length; rendererIndex++) {
            int count = trackCounts[rendererIndex];
            // The arrays were sized for every group; copying up to the count trims the unused
            // tail.
            trackGroupArrays[rendererIndex] = new TrackGroupArray(Util.nullSafeArrayCopy(rendererTrackGroups[rendererIndex], count));
            rendererFormatSupports[rendererIndex] = Util.nullSafeArrayCopy(rendererFormatSupports[rendererIndex], count);
            rendererNames[rendererIndex] = renderers[rendererIndex].getName();
            rendererTypes[rendererIndex] = renderers[rendererIndex].getTrackType();
        }
        // The extra slot's groups become the unassociated track groups.
        MappedTrackInfo mappedTrackInfo = new MappedTrackInfo(rendererNames, rendererTypes, trackGroupArrays, adaptiveSupport, rendererFormatSupports, new TrackGroupArray(Util.nullSafeArrayCopy(rendererTrackGroups[renderers.length], trackCounts[renderers.length])));
        // The subclass receives the same support array that the MappedTrackInfo holds.
        Pair<RendererConfig[], TrackChoice[]> selection = selectTracks(mappedTrackInfo, rendererFormatSupports, adaptiveSupport, mediaPeriodId, bandwidthMeter);
        return new TrackSelectorResult(selection.first, selection.second, TrackSelectionHelper.buildTracks(mappedTrackInfo, selection.second), mappedTrackInfo);
    }

    /**
     * Subclasses return the renderer configs and track choices that become the
     * TrackSelectorResult.
     */
    public abstract Pair<RendererConfig[], TrackChoice[]> selectTracks(MappedTrackInfo mappedTrackInfo, int[][][] rendererFormatSupports, int[] adaptiveSupport, MediaSource2.MediaPeriodId mediaPeriodId, BandwidthMeter bandwidthMeter) throws PlaybackException;
}
