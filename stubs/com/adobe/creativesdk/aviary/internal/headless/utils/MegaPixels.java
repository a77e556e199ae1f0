// Stand-in for the Adobe Creative SDK image editor (served by no registry): the largest output
// sizes the editor may save, in megapixels (the number in the name).
package com.adobe.creativesdk.aviary.internal.headless.utils;

public enum MegaPixels {
    Mp1, Mp5, Mp15
}
