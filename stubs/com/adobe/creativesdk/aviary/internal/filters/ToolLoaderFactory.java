// Stand-in for the Adobe Creative SDK image editor (served by no registry): the editor's tool names.
package com.adobe.creativesdk.aviary.internal.filters;

public class ToolLoaderFactory {

    public enum Tools {
        FOCUS, CROP, ENHANCE, EFFECTS, OVERLAYS, STICKERS, FRAMES, SPLASH, BLEMISH, BLUR,
        ADJUST, SHARPNESS, VIGNETTE, WHITEN, REDEYE, LIGHTING, ORIENTATION, DRAW, TEXT, MEME
    }
}
