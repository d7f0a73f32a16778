// Stand-in for Banner 1.x's ImageLoader, which no reachable registry serves (2.x has another API): fills one banner image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, Object path, ImageView imageView);
}
