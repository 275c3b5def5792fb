/*
 * Feeds a pager with a fixed three pages, each a BlankFragment2 that shows the deal this adapter
 * holds.
 */
package com.ixmero.meh1.migratethese;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixmero.meh1.models.Model_Meh_Deal;

public class Adapter_ViewPagerAdapter_Activity_Main
        extends FragmentPagerAdapter {

    /**
     * Set only by the two-argument constructor.
     */
    Context        mContext;
    Model_Meh_Deal mModel_meh_deal;


    public Adapter_ViewPagerAdapter_Activity_Main(FragmentManager fm) {
        super(fm);
    }

    public Adapter_ViewPagerAdapter_Activity_Main(FragmentManager fm, Context vContext) {
        super(fm);
        mContext = vContext;
    }

    /**
     * FragmentPagerAdapter asks for a position only when its manager does not already hold that
     * fragment. The deal reference is copied once per page, so a deal assigned after a page is
     * built does not reach that page.
     */
    @Override
    public Fragment getItem(int position) {
        // Every position gets a fresh BlankFragment2 holding this adapter's deal.
        BlankFragment2 vBlankFragment2 = new BlankFragment2();
        vBlankFragment2.mModel_Meh_Deal = mModel_meh_deal;
        return vBlankFragment2;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Section 1";
            case 1:
                return "Section 2";
            case 2:
                return "Section 3";
        }
        // Positions outside 0 to 2 get no title.
        return null;
    }
}
