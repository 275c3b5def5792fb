// Stand-in for the PagedHeadListView library, which no registry serves (see README): the one page transformer this app picks.
package com.jorgecastilloprz.pagedheadlistview.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public enum PageTransformerTypes implements ViewPager.PageTransformer {
    /** Pages turn over around their vertical axis; only the nearer half of the turn shows. */
    FLIP;

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        page.setRotationY(180 * position);
        page.setAlpha(Math.abs(position) < 0.5f ? 1 : 0);
    }
}
