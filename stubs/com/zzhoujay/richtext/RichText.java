// Stand-in for RichText (com.zzhoujay.richtext), because Maven Central does not serve it.
// Renders the HTML at once through android.text.Html. It loads no images (they show as Html's
// placeholders) and keeps no work running, so the cache directory, the image options (border,
// auto fix, size) and the bind/clear bookkeeping have nothing to act on.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String source;

    private RichText(String source) {
        this.source = source;
    }

    public static void initCacheDir(Context context) {
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public static void clear(Object tag) {
    }

    public RichText bind(Object tag) {
        return this;
    }

    public RichText showBorder(boolean showBorder) {
        return this;
    }

    public RichText autoFix(boolean autoFix) {
        return this;
    }

    public RichText size(int width, int height) {
        return this;
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY));
    }
}
