/*
 * Shows the current world's photos one at a time, with edit boxes for each photo's title and note,
 * its date and place, and buttons to page, guide and close. init reloads the photo list from
 * PhotoStore and rebuilds the widgets, and showPage fills them from the photo at index. Turning a
 * page, starting a guide, closing and re-running init all call saveEdits before leaving the page,
 * so typed text is written to the store for the photo it was typed for. Rendering reads the same
 * list and index and draws the thumbnail stretched into a 16:9 frame, with text below it.
 */
package com.norriren.client.gui;

import com.norriren.client.guide.PhotoGuide;
import com.norriren.client.photo.Photo;
import com.norriren.client.photo.PhotoStore;
import com.norriren.client.photo.Thumbnails;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * The album: one photo per page, paged left/right with the arrow keys or the buttons at the
 * bottom. The arrow keys page the album unless a text field has focus.
 */
public class AlbumScreen extends Screen {
    /**
     * TOP, FIELDS_HEIGHT, INFO_HEIGHT and BUTTONS_HEIGHT reserve 144 pixels in total; the image
     * gets whatever is left of the screen height.
     */
    private static final int TOP = 24;
    private static final int FIELDS_HEIGHT = 48; // two rows of edit boxes
    private static final int INFO_HEIGHT = 40;
    private static final int BUTTONS_HEIGHT = 32;

    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int MUTED_COLOR = 0xFFAAAAAA;

    private final Screen parent;
    /**
     * Only the id is kept, because init reloads the list from the store and then finds the photo
     * again by its id.
     */
    private final String startPhotoId;

    private List<Photo> photos = List.of();
    private int index;
    /**
     * Set after the first init, so a later re-init, such as after a window resize, keeps the page
     * the player is on instead of jumping back to the start photo.
     */
    private boolean positioned;

    /** The image is drawn at 16:9, sized to the space left on the screen. */
    private int imageWidth = 256;
    private int imageHeight = 144;

    private EditBox titleBox;
    private EditBox noteBox;
    private Button previousButton;
    private Button nextButton;
    private Button guideButton;

    public AlbumScreen(Screen parent, Photo startPhoto) {
        super(Component.translatable("pin-screenshots.album.title"));
        this.parent = parent;
        this.startPhotoId = startPhoto == null ? null : startPhoto.id();
    }

    @Override
    protected void init() {
        // A non-null titleBox means init is running again on an open screen; the old boxes still
        // hold the player's text and are about to be replaced, so that text is saved first.
        if (titleBox != null) {
            saveEdits();
        }
        photos = PhotoStore.photosInCurrentWorld();

        if (!positioned && startPhotoId != null) {
            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).id().equals(startPhotoId)) {
                    index = i;
                    break;
                }
            }
        }
        positioned = true;
        // Clamping keeps index inside the reloaded list. With 3 photos and index 5 it becomes 2.
        // With no photos, min gives -1 and max lifts it to 0, which current() never reads because
        // it checks for an empty list first.
        index = Math.max(0, Math.min(index, photos.size() - 1));

        // Example: a screen 240 pixels tall leaves 240 - 144 = 96, so the image is 96 high and 96
        // * 16 / 9 = 170 wide. From a height of 288 up it caps at 144 by 256, and below 198 it
        // floors at 54 by 96.
        int space = height - TOP - FIELDS_HEIGHT - INFO_HEIGHT - BUTTONS_HEIGHT;
        imageHeight = Math.max(54, Math.min(144, space));
        imageWidth = imageHeight * 16 / 9;

        int centerX = width / 2;
        // The title box sits 6 pixels under the image and the note box 22 below that, so the two
        // 18-pixel boxes fill the 48-pixel FIELDS_HEIGHT band.
        int fieldsY = imageTop() + imageHeight + 6;

        titleBox = new EditBox(font, centerX - imageWidth / 2, fieldsY, imageWidth, 18,
                Component.translatable("pin-screenshots.album.photo_title"));
        titleBox.setMaxLength(64);
        titleBox.setHint(Component.translatable("pin-screenshots.album.photo_title_hint"));
        addRenderableWidget(titleBox);

        noteBox = new EditBox(font, centerX - imageWidth / 2, fieldsY + 22, imageWidth, 18,
                Component.translatable("pin-screenshots.album.note"));
        noteBox.setMaxLength(256);
        noteBox.setHint(Component.translatable("pin-screenshots.album.note_hint"));
        addRenderableWidget(noteBox);

        // The four buttons span centerX - 154 to centerX + 154 with 4-pixel gaps, symmetric around
        // the centre.
        int buttonsY = height - 28;
        previousButton = addRenderableWidget(Button.builder(Component.literal("<"), button -> turnPage(-1))
                .bounds(centerX - 154, buttonsY, 20, 20)
                .build());
        guideButton = addRenderableWidget(Button.builder(Component.translatable("pin-screenshots.album.guide"), button -> toggleGuide())
                .bounds(centerX - 130, buttonsY, 128, 20)
                .build());
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(centerX + 2, buttonsY, 128, 20)
                .build());
        nextButton = addRenderableWidget(Button.builder(Component.literal(">"), button -> turnPage(1))
                .bounds(centerX + 134, buttonsY, 20, 20)
                .build());

        showPage();
    }

    private int imageTop() {
        return TOP;
    }

    private Photo current() {
        return photos.isEmpty() ? null : photos.get(index);
    }

    private void turnPage(int delta) {
        if (photos.isEmpty()) {
            return;
        }
        // Saved before index moves, so the text lands on the photo it was typed for.
        saveEdits();
        // floorMod wraps both ways: with 5 photos, paging back from 0 gives 4 and paging forward
        // from 4 gives 0.
        index = Math.floorMod(index + delta, photos.size());
        showPage();
    }

    private void showPage() {
        Photo photo = current();
        boolean hasPhoto = photo != null;

        titleBox.visible = hasPhoto;
        noteBox.visible = hasPhoto;
        // Paging needs at least two photos; with none, the edit boxes are hidden and guiding is
        // disabled.
        previousButton.active = photos.size() > 1;
        nextButton.active = photos.size() > 1;
        guideButton.active = hasPhoto;

        if (hasPhoto) {
            titleBox.setValue(photo.title());
            noteBox.setValue(photo.note());
            guideButton.setMessage(Component.translatable(
                    PhotoGuide.isGuiding(photo) ? "pin-screenshots.album.stop_guide" : "pin-screenshots.album.guide"));
        }
    }

    private void toggleGuide() {
        Photo photo = current();
        if (photo == null) {
            return;
        }
        if (PhotoGuide.isGuiding(photo)) {
            PhotoGuide.stop();
            showPage(); // refresh the button label
        } else {
            // Guide the photo shown on the page, however the album was opened.
            saveEdits();
            // After saveEdits this list entry is the edited copy, so guiding starts from the photo
            // with its new text; the saveEdits in onClose then finds nothing changed.
            PhotoGuide.start(photos.get(index));
            onClose();
        }
    }

    private void saveEdits() {
        Photo photo = current();
        if (photo == null) {
            return;
        }
        // Both values are stripped before comparing, so a change in whitespace alone is not an
        // edit, and an unchanged page writes nothing to the store.
        String title = titleBox.getValue().strip();
        String note = noteBox.getValue().strip();
        if (title.equals(photo.title()) && note.equals(photo.note())) {
            return;
        }
        // The edited copy replaces the photo both in this screen's list and in the store, so
        // paging back shows the new text without reloading.
        Photo edited = photo.withText(title, note);
        photos.set(index, edited);
        PhotoStore.update(edited);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Drawn first so that the frame, thumbnail and text below paint over the background.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick); // background and widgets

        int centerX = width / 2;
        graphics.centeredText(font, title, centerX, 8, TEXT_COLOR);

        Photo photo = current();
        if (photo == null) {
            graphics.centeredText(font, Component.translatable("pin-screenshots.album.empty"),
                    centerX, height / 2 - 10, MUTED_COLOR);
            return;
        }

        int imageLeft = centerX - imageWidth / 2;
        int imageTop = imageTop();
        // Fills a rectangle 2 pixels larger on every side, leaving a black border around the image
        // area.
        graphics.fill(imageLeft - 2, imageTop - 2, imageLeft + imageWidth + 2, imageTop + imageHeight + 2, 0xFF000000);

        Thumbnails.Thumb thumb = Thumbnails.get(photo);
        if (thumb != null) {
            // UVs from 0 to 1 stretch the whole thumbnail into the 16:9 box, whatever its own
            // shape.
            graphics.blit(thumb.texture(), imageLeft, imageTop, imageLeft + imageWidth, imageTop + imageHeight,
                    0f, 1f, 0f, 1f);
        } else {
            graphics.centeredText(font, Component.translatable("pin-screenshots.album.no_thumbnail"),
                    centerX, imageTop + imageHeight / 2 - 4, MUTED_COLOR);
        }

        // Info text starts below the two edit boxes, in three lines spaced lineHeight + 3 apart:
        // date, then place, then page number.
        int y = imageTop + imageHeight + 6 + FIELDS_HEIGHT;
        graphics.centeredText(font, Component.literal(photo.formattedDate()), centerX, y, TEXT_COLOR);
        Component where = Component.translatable("pin-screenshots.album.where",
                photo.coordinates(), dimensionName(photo), biomeName(photo));
        graphics.centeredText(font, where, centerX, y + font.lineHeight + 3, MUTED_COLOR);
        graphics.centeredText(font, Component.translatable("pin-screenshots.album.page",
                index + 1, photos.size()), centerX, y + (font.lineHeight + 3) * 2, MUTED_COLOR);
    }

    /** Vanilla dimensions get a translated name, others show their path. */
    private static Component dimensionName(Photo photo) {
        Identifier id = photo.dimension().identifier();
        if (id.getNamespace().equals(Identifier.DEFAULT_NAMESPACE)) {
            // Example: minecraft:the_nether becomes the key pin-screenshots.dimension.the_nether,
            // while a modded id shows only its path.
            return Component.translatable("pin-screenshots.dimension." + id.getPath());
        }
        return Component.literal(id.getPath());
    }

    /** The biome id goes through the game's own translation key; unparsable ids are shown as is. */
    private static Component biomeName(Photo photo) {
        Identifier id = Identifier.tryParse(photo.biome());
        if (id == null) {
            return Component.literal(photo.biome());
        }
        // Example: minecraft:plains becomes the key biome.minecraft.plains.
        return Component.translatable("biome." + id.getNamespace() + "." + id.getPath());
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Arrow keys pan the album unless a text field is being edited.
        boolean typing = titleBox.isFocused() || noteBox.isFocused();
        if (!typing && event.isLeft()) {
            turnPage(-1);
            return true;
        }
        if (!typing && event.isRight()) {
            turnPage(1);
            return true;
        }
        // While a text box has focus, the arrow keys reach this line, and super passes them to the
        // focused box so they move its text cursor.
        return super.keyPressed(event);
    }

    @Override
    public void onClose() {
        // parent is null when the album was opened by the hotkey, and setting a null screen closes
        // the album back to the game.
        saveEdits();
        minecraft.gui.setScreen(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while the album is open.
        return false;
    }
}
