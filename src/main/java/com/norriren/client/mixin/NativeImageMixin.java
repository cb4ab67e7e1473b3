package com.norriren.client.mixin;

import com.mojang.blaze3d.platform.NativeImage;
import com.norriren.client.photo.ScreenshotCapture;

import java.io.File;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixes into {@link NativeImage} to see each image right after it has been written to a file.
 * {@link ScreenshotCapture#onImageWritten} matches the target file, ignores every image without a
 * pending screenshot, and saves the thumbnail.
 */
@Mixin(NativeImage.class)
public abstract class NativeImageMixin {

    /**
     * Matches only the File overload, by descriptor. It runs at RETURN, so the image is fully
     * written before a thumbnail is made from it.
     */
    @Inject(method = "writeToFile(Ljava/io/File;)V", at = @At("RETURN"))
    private void norriRen$afterWrite(File file, CallbackInfo ci) {
        // The cast goes through Object because the mixin class is not a NativeImage at compile
        // time.
        ScreenshotCapture.onImageWritten((NativeImage) (Object) this, file);
    }
}
