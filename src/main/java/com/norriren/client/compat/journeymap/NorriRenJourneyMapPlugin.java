package com.norriren.client.compat.journeymap;

import com.norriren.NorriRen;
import com.norriren.client.photo.Photo;
import com.norriren.client.photo.PhotoStore;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.IClientPlugin;
import journeymap.api.v2.client.event.MappingEvent;
import journeymap.api.v2.common.JourneyMapPlugin;
import journeymap.api.v2.common.event.ClientEventRegistry;

/**
 * JourneyMap integration for Pin Screenshots.
 *
 * <p>Found by JourneyMap through the {@link JourneyMapPlugin} annotation. It keeps one map
 * marker per photo of the current world, following additions and removals in the photo store.</p>
 */
@JourneyMapPlugin(apiVersion = "2.0.0")
public class NorriRenJourneyMapPlugin implements IClientPlugin {
    private PhotoMarkers markers;

    @Override
    public String getModId() {
        return NorriRen.MOD_ID;
    }

    @Override
    public void initialize(IClientAPI jm) {
        // Must exist before either subscription below can fire.
        markers = new PhotoMarkers(jm);

        ClientEventRegistry.MAPPING_EVENT.subscribe(NorriRen.MOD_ID, this::onMapping);
        // Keeps markers in step with the store: an added photo gets a marker, a removed photo
        // loses it.
        PhotoStore.addListener(new PhotoStore.Listener() {
            @Override
            public void onPhotoAdded(Photo photo) {
                markers.show(photo);
            }

            @Override
            public void onPhotoRemoved(Photo photo) {
                markers.remove(photo);
            }
        });
    }

    private void onMapping(MappingEvent event) {
        // When mapping starts, every marker for the current world is rebuilt. Any other stage
        // removes them all.
        if (event.getStage() == MappingEvent.Stage.MAPPING_STARTED) {
            markers.showAll(PhotoStore.photosInCurrentWorld());
        } else {
            // Mapping is not running: drop every marker.
            markers.clear();
        }
    }
}
