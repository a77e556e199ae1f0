// Stand-in for the Adobe Creative SDK image editor's intents (served by no registry). build() names
// the stand-in editor, StandInEditorActivity, and carries the settings as extras.
package com.adobe.creativesdk.aviary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.adobe.creativesdk.aviary.internal.filters.ToolLoaderFactory;
import com.adobe.creativesdk.aviary.internal.headless.utils.MegaPixels;

public class AdobeImageIntent {

    static final String EXTRA_OUTPUT = "output";
    static final String EXTRA_OUTPUT_FORMAT = "output-format";
    static final String EXTRA_OUTPUT_QUALITY = "output-quality";
    static final String EXTRA_OUTPUT_SIZE = "output-size";
    static final String EXTRA_VIBRATION = "vibration";
    static final String EXTRA_TOOLS = "tools";

    public static Intent createCdsInitIntent(Context context, String tag) {
        return new Intent(context, StandInCdsService.class);
    }

    public static class Builder {

        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, StandInEditorActivity.class);
        }

        public Builder setData(Uri picture) {
            intent.setData(picture);
            return this;
        }

        public Builder withOutput(Uri output) {
            intent.putExtra(EXTRA_OUTPUT, output);
            return this;
        }

        public Builder withOutputFormat(Bitmap.CompressFormat format) {
            intent.putExtra(EXTRA_OUTPUT_FORMAT, format.name());
            return this;
        }

        public Builder withOutputQuality(int quality) {
            intent.putExtra(EXTRA_OUTPUT_QUALITY, quality);
            return this;
        }

        public Builder withOutputSize(MegaPixels size) {
            intent.putExtra(EXTRA_OUTPUT_SIZE, size.name());
            return this;
        }

        public Builder withVibrationEnabled(boolean enabled) {
            intent.putExtra(EXTRA_VIBRATION, enabled);
            return this;
        }

        public Builder withToolList(ToolLoaderFactory.Tools[] tools) {
            String[] names = new String[tools.length];
            for (int i = 0; i < tools.length; i++) {
                names[i] = tools[i].name();
            }
            intent.putExtra(EXTRA_TOOLS, names);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
