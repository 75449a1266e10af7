/*
 * Maps tile configuration between two forms. toLocal turns a RemoteTileConfig into a TileConfig,
 * and toRemote turns a TileConfigPayload into a RemoteTileConfig. Each list field is mapped
 * element by element through its per-type mapper, the satellite goes through SatelliteMappersKt,
 * and the version is copied as is. A null list or satellite stays null rather than becoming empty,
 * so absent and empty remain distinct.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ModelMappersKt {
    public static final TileConfig toLocal(RemoteTileConfig remote) {
        List<RemoteLayer> remoteLayers = remote.getLayers();
        ArrayList<Layer> layers;
        // Only toLocal filters: layers whose mapper returns null are dropped, so [a, b, c] with b
        // unmappable yields [a, c].
        if (remoteLayers != null) {
            // No capacity hint is given here, because dropping nulls can leave fewer elements than
            // the input.
            layers = new ArrayList<>();
            for (RemoteLayer remoteLayer : remoteLayers) {
                Layer layer = LayerMappersKt.toLocal(remoteLayer);
                if (layer != null) {
                    layers.add(layer);
                }
            }
        } else {
            layers = null;
        }
        List<RemoteStyle> remoteStyles = remote.getStyles();
        ArrayList<Style> styles;
        if (remoteStyles != null) {
            // Styles map one to one, so the capacity hint from
            // IterablesKt.collectionSizeOrDefault, with 10 as its fallback argument, can match the
            // output size.
            styles = new ArrayList<>(IterablesKt.collectionSizeOrDefault(remoteStyles, 10));
            for (RemoteStyle remoteStyle : remoteStyles) {
                styles.add(StyleMappersKt.toLocal(remoteStyle));
            }
        } else {
            styles = null;
        }
        List<RemoteOverlay> remoteOverlays = remote.getOverlays();
        ArrayList<Overlay> overlays;
        if (remoteOverlays != null) {
            // Overlays are filtered like layers: a null result from OverlayMappersKt.toLocal is
            // skipped.
            overlays = new ArrayList<>();
            for (RemoteOverlay remoteOverlay : remoteOverlays) {
                Overlay overlay = OverlayMappersKt.toLocal(remoteOverlay);
                if (overlay != null) {
                    overlays.add(overlay);
                }
            }
        } else {
            overlays = null;
        }
        SatellitePref satellitePref = remote.getSatellite();
        // The mapper is called only for a non-null satellite.
        Satellite satellite = satellitePref != null ? SatelliteMappersKt.toLocal(satellitePref) : null;
        Integer version = remote.getVersion();
        return new TileConfig(layers, styles, overlays, satellite, version);
    }

    public static final RemoteTileConfig toRemote(TileConfigPayload payload) {
        List<LayerPayload> layerPayloads = payload.getLayers();
        ArrayList<RemoteLayer> layers;
        if (layerPayloads != null) {
            // toRemote never filters, so every payload element gives exactly one remote element
            // and list lengths are kept.
            layers = new ArrayList<>(IterablesKt.collectionSizeOrDefault(layerPayloads, 10));
            for (LayerPayload layerPayload : layerPayloads) {
                layers.add(LayerMappersKt.toRemote(layerPayload));
            }
        } else {
            layers = null;
        }
        List<StylePayload> stylePayloads = payload.getStyles();
        ArrayList<RemoteStyle> styles;
        if (stylePayloads != null) {
            styles = new ArrayList<>(IterablesKt.collectionSizeOrDefault(stylePayloads, 10));
            for (StylePayload stylePayload : stylePayloads) {
                styles.add(StyleMappersKt.toRemote(stylePayload));
            }
        } else {
            styles = null;
        }
        List<OverlayPayload> overlayPayloads = payload.getOverlays();
        ArrayList<RemoteOverlay> overlays;
        if (overlayPayloads != null) {
            overlays = new ArrayList<>(IterablesKt.collectionSizeOrDefault(overlayPayloads, 10));
            for (OverlayPayload overlayPayload : overlayPayloads) {
                overlays.add(OverlayMappersKt.toRemote(overlayPayload));
            }
        } else {
            overlays = null;
        }
        SatellitePrefPayload satellitePayload = payload.getSatellite();
        SatellitePref satellitePref = satellitePayload != null ? SatelliteMappersKt.toRemote(satellitePayload) : null;
        Integer version = payload.getVersion();
        return new RemoteTileConfig(layers, styles, overlays, satellitePref, version);
    }
}
