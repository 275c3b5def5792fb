// Stand-in for the PagedHeadListView library, which no registry serves (see README): only the members this app calls.
package com.jorgecastilloprz.pagedheadlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jorgecastilloprz.pagedheadlistview.utils.PageTransformerTypes;

import java.util.ArrayList;

/**
 * A ListView whose header is a ViewPager of the fragments given to addFragmentToHeader, above a
 * page indicator: the current page's share of the bar in the indicator colour.
 */
public class PagedHeadListView extends ListView {

    private final ArrayList<Fragment> mHeaderFragments = new ArrayList<Fragment>();
    private final ViewPager           mHeaderViewPager;
    private final View                mIndicator;
    private final Paint               mIndicatorPaint = new Paint();
    private int                       mIndicatorColor = Color.WHITE;
    private int                       mIndicatorBgColor = Color.GRAY;

    public PagedHeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        mHeaderViewPager = new ViewPager(context);
        mHeaderViewPager.setId(View.generateViewId());
        mHeaderViewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mHeaderFragments.get(position);
            }

            @Override
            public int getCount() {
                return mHeaderFragments.size();
            }
        });
        mIndicator = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                canvas.drawColor(mIndicatorBgColor);
                if (!mHeaderFragments.isEmpty()) {
                    float pageWidth = getWidth() / (float) mHeaderFragments.size();
                    int current = mHeaderViewPager.getCurrentItem();
                    mIndicatorPaint.setColor(mIndicatorColor);
                    canvas.drawRect(pageWidth * current, 0, pageWidth * (current + 1), getHeight(), mIndicatorPaint);
                }
            }
        };
        mHeaderViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.invalidate();
            }
        });

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.addView(mHeaderViewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (240 * density)));
        header.addView(mIndicator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (6 * density)));
        addHeaderView(header);
    }

    public void addFragmentToHeader(Fragment fragment) {
        mHeaderFragments.add(fragment);
        mHeaderViewPager.getAdapter().notifyDataSetChanged();
        mIndicator.invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        mIndicator.invalidate();
    }

    public void setIndicatorBgColor(int color) {
        mIndicatorBgColor = color;
        mIndicator.invalidate();
    }

    public void setHeaderOffScreenPageLimit(int limit) {
        mHeaderViewPager.setOffscreenPageLimit(limit);
    }

    public void setHeaderPageTransformer(PageTransformerTypes type) {
        mHeaderViewPager.setPageTransformer(true, type);
    }
}
