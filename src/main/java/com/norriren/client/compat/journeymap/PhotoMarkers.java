/*
 * Keeps JourneyMap markers in step with the photos handed to it, one marker per photo id, each
 * drawn as the photo's own thumbnail at the position where it was taken. show builds or replaces a
 * marker, and remove and clear take markers down. The markers map records what has been handed to
 * JourneyMap, so that a replacement or removal can find the overlay to drop. Each marker carries
 * its own Listener, which resizes the icon on hover and opens the album, a guide or a waypoint
 * from clicks and the popup menu.
 */
package com.norriren.client.compat.journeymap;

import com.norriren.NorriRen;
import com.norriren.client.NorriRenClient;
import com.norriren.client.guide.PhotoGuide;
import com.norriren.client.photo.Photo;
import com.norriren.client.photo.Thumbnails;

import java.awt.geom.Point2D;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.display.DisplayType;
import journeymap.api.v2.client.display.IOverlayListener;
import journeymap.api.v2.client.display.MarkerOverlay;
import journeymap.api.v2.client.fullscreen.ModPopupMenu;
import journeymap.api.v2.client.model.MapImage;
import journeymap.api.v2.client.util.UIState;
import journeymap.api.v2.common.waypoint.Waypoint;
import journeymap.api.v2.common.waypoint.WaypointFactory;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;

/**
 * What the player sees on the map: their own photos, pinned where each was taken.
 *
 * <p>Each marker draws the <em>thumbnail itself</em> in a small frame, so the map doubles as
 * an index of the world. Hovering grows the frame so the photo can actually be made out.
 * Clicking reopens the album at that photo.</p>
 */
final class PhotoMarkers {
    /**
     * 32 by 18 is exactly 16:9, so the thumbnail keeps the album's aspect ratio at map-icon size.
     */
    private static final double ICON_WIDTH = 32;
    private static final double ICON_HEIGHT = 18;

    /**
     * 160 by 90 is the same 16:9 shape at five times the resting size.
     */
    private static final double HOVER_WIDTH = 160;
    private static final double HOVER_HEIGHT = 90;

    private final IClientAPI jm;
    /**
     * Keyed by photo id, so showing a photo again replaces its marker instead of stacking a second
     * one.
     */
    private final Map<String, MarkerOverlay> markers = new HashMap<>();

    PhotoMarkers(IClientAPI jm) {
        this.jm = jm;
    }

    /** Adds a marker for every photo of the current world. */
    void showAll(Collection<Photo> photos) {
        // The player's display preference is checked once per batch here; show itself does not
        // check it.
        if (!jm.playerAccepts(NorriRen.MOD_ID, DisplayType.Marker)) {
            return;
        }
        photos.forEach(this::show);
    }

    void show(Photo photo) {
        Thumbnails.Thumb thumb = Thumbnails.get(photo);
        if (thumb == null) {
            return; // no image, no marker; the photo is still reachable from the album
        }

        // The texture is declared at its real pixel size and then scaled to the icon size;
        // centring the anchors puts the middle of the image on the photo's block rather than a
        // corner.
        MapImage icon = new MapImage(thumb.texture(), thumb.width(), thumb.height())
                .setDisplayWidth(ICON_WIDTH)
                .setDisplayHeight(ICON_HEIGHT)
                .centerAnchors();

        MarkerOverlay marker = new MarkerOverlay(NorriRen.MOD_ID, photo.pos(), icon);
        marker.setDimension(photo.dimension())
                .setTitle(tooltip(photo))
                .setOverlayGroupName("Pin Screenshots")
                .setOverlayListener(new Listener(marker, photo));

        // The marker is recorded before it is shown, so if JourneyMap rejects it, remove and clear
        // can still find it and try to drop it. The previous overlay for the same id is taken off
        // the map first, so no stale marker stays behind.
        MarkerOverlay previous = markers.put(photo.id(), marker);
        if (previous != null) {
            jm.remove(previous);
        }
        // A failure to show one marker is logged and swallowed, so showAll carries on with the
        // remaining photos.
        try {
            jm.show(marker);
        } catch (Exception e) {
            NorriRen.LOGGER.warn("JourneyMap refused the marker for photo {}", photo.id(), e);
        }
    }

    void remove(Photo photo) {
        MarkerOverlay marker = markers.remove(photo.id());
        if (marker != null) {
            jm.remove(marker);
        }
    }

    void clear() {
        // Removal goes through JourneyMap by mod id and display type, so it also takes down any of
        // this mod's markers that the map no longer tracks.
        jm.removeAll(NorriRen.MOD_ID, DisplayType.Marker);
        markers.clear();
    }

    /**
     * Joins title, date and coordinates with two spaces, a bar and two spaces, as in "Cliff view
     * |  date  |  coordinates".
     */
    private static String tooltip(Photo photo) {
        return photo.displayTitle()
                + "  |  " + photo.formattedDate()
                + "  |  " + photo.coordinates();
    }

    /**
     * One listener per marker; it holds the marker whose icon it resizes and the photo that its
     * clicks and menu items act on.
     */
    private final class Listener implements IOverlayListener {
        private final MarkerOverlay marker;
        private final Photo photo;

        Listener(MarkerOverlay marker, Photo photo) {
            this.marker = marker;
            this.photo = photo;
        }

        @Override
        public void onMouseMove(UIState state, Point2D.Double mouse, BlockPos block) {
            // Move events arrive repeatedly while the pointer hovers; resize turns them into a
            // single change.
            resize(HOVER_WIDTH, HOVER_HEIGHT);
        }

        @Override
        public void onMouseOut(UIState state, Point2D.Double mouse, BlockPos block) {
            resize(ICON_WIDTH, ICON_HEIGHT);
        }

        @Override
        public boolean onMouseClick(UIState state, Point2D.Double mouse, BlockPos block, int button, boolean doubleClick) {
            // Only the primary button (0) opens the album; any other button returns true without
            // doing anything.
            if (button != 0) {
                return true;
            }
            NorriRenClient.openAlbumAt(photo);
            return false;
        }

        @Override
        public void onOverlayMenuPopup(UIState state, Point2D.Double mouse, BlockPos block, ModPopupMenu menu) {
            menu.addMenuItem(I18n.get("pin-screenshots.journeymap.open_album"), pos -> NorriRenClient.openAlbumAt(photo));
            menu.addMenuItem(I18n.get("pin-screenshots.journeymap.guide"), pos -> PhotoGuide.start(photo));
            menu.addMenuItem(I18n.get("pin-screenshots.journeymap.waypoint"), pos -> addWaypoint());
        }

        private void addWaypoint() {
            Waypoint waypoint = WaypointFactory.createWaypoint(
                    NorriRen.MOD_ID, photo.pos(), photo.displayTitle(), photo.dimension(), false);
            jm.addWaypoint(NorriRen.MOD_ID, waypoint);
        }

        private void resize(double width, double height) {
            MapImage icon = marker.getIcon();
            // Width alone tells the two states apart, since 32 and 160 differ; when it already
            // matches, the rerender flag is not raised again. Centring the anchors again keeps the
            // frame on the same block as it grows or shrinks.
            if (icon.getDisplayWidth() == width) {
                return;
            }
            icon.setDisplayWidth(width).setDisplayHeight(height).centerAnchors();
            marker.flagForRerender();
        }
    }
}
