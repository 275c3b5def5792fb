/*
 * Builds one tab view per page of a ViewPager's adapter and keeps the selection in step both ways:
 * a tab click moves the pager, and a page change calls selectTab. selectTab records the position
 * and marks the matching child selected. dispatchDraw then paints a strip of mIndicatorHeight
 * along the bottom of that child. setDistributeEvenly and setCustomTabView must be called before
 * setViewPager, because only setViewPager reads them when it inflates the tabs.
 */
package com.ixmero.meh1.viewpagertabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row of a ViewPager: one custom tab view per page showing the adapter's page title. A tap on
 * a tab selects its page, and the selected tab is underlined in the indicator colour.
 */
public class SlidingTabLayout extends LinearLayout {

    /**
     * One Paint is reused for every indicator draw, with its colour reset each time.
     */
    private final Paint mIndicatorPaint = new Paint();
    private final int   mIndicatorHeight;
    /**
     * Colours cycle by tab position, so with colours {A, B} the tab at position 3 gets 3 % 2 = 1,
     * which is B.
     */
    private int[]       mIndicatorColors = {Color.DKGRAY};
    private boolean     mDistributeEvenly;
    private int         mTabViewLayoutId;
    private int         mTabViewTextViewId;
    private int         mSelectedPosition;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the will-not-draw flag so the layout is drawn as a view with its own content, and
        // invalidate() repaints the indicator.
        setWillNotDraw(false);
        // Converts 3 dp to pixels and truncates: density 1.5 gives 4.5, which becomes 4 px.
        mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setSelectedIndicatorColors(int... colors) {
        mIndicatorColors = colors;
        invalidate();
    }

    public void setViewPager(final ViewPager viewPager) {
        // Clears any earlier tabs so the children match the pages of the adapter now in place, one
        // to one.
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating with this layout as parent but not attached gives the view LinearLayout
            // params, which the weight cast below needs.
            View tab = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, this, false);
            ((TextView) tab.findViewById(mTabViewTextViewId)).setText(adapter.getPageTitle(i));
            if (mDistributeEvenly) {
                LayoutParams lp = (LayoutParams) tab.getLayoutParams();
                // A zero width with weight 1 on every tab splits the row's width equally among the
                // tabs.
                lp.width = 0;
                lp.weight = 1;
            }
            // Copies the loop index into a final local so each click listener keeps its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab);
        }
        // Keeps the underline in step when the page changes by swiping as well as by tapping.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the pager's current page right away, since no page-change event fires for the
        // starting page.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        // Forces dispatchDraw to run again so the underline moves to the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the indicator is painted on top of the tab views.
        super.dispatchDraw(canvas);
        View tab = getChildAt(mSelectedPosition);
        // getChildAt returns null for a position with no tab, for example before any tabs exist,
        // and nothing is drawn then.
        if (tab != null) {
            mIndicatorPaint.setColor(mIndicatorColors[mSelectedPosition % mIndicatorColors.length]);
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
