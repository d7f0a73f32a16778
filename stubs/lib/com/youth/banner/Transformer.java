// Stand-in for Banner 1.x's Transformer, which no reachable registry serves (2.x has another API):
// Default leaves the pager's plain slide unchanged.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {
    public static final ViewPager.PageTransformer Default = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
