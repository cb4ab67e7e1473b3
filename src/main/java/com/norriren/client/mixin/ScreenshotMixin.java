package com.norriren.client.mixin;

import com.norriren.client.photo.ScreenshotCapture;

import java.io.File;

import net.minecraft.client.Screenshot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into {@link Screenshot} to learn the exact file a screenshot is saved under: the static
 * {@code getFile} is what resolves the name. We capture the returned {@link File} and hand it to
 * {@link ScreenshotCapture}, which records it as a pending capture; the photo itself is pinned in
 * {@link NativeImageMixin} once the image has been written, pairing the two by path. Never cancels
 * anything.
 */
@Mixin(Screenshot.class)
public abstract class ScreenshotMixin {

    /**
     * At RETURN the file name is final. Nothing is cancelled or changed, so vanilla keeps its own
     * behaviour.
     */
    @Inject(method = "getFile", at = @At("RETURN"))
    private static void norriRen$onFileChosen(File directory, CallbackInfoReturnable<File> cir) {
        // Records the file as pending; nothing is pinned until the matching image write arrives.
        ScreenshotCapture.onFileChosen(cir.getReturnValue());
    }
}
