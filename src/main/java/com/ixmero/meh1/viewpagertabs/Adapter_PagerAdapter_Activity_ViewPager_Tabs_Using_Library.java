/*
 * Serves six pager pages, each a new Controller_Fragment_Main built without arguments. Titles come
 * from a string array, and icons are loaded from resource ids through a context. The four
 * constructors fill in progressively more fields. getPageTitle works only when text was given, and
 * getIcon only when both icons and context were; any field not passed stays null. Both arrays must
 * hold at least six entries to match the page count.
 */
package com.ixmero.meh1.viewpagertabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixmero.meh1.migratethese.Controller_Fragment_Main;

public class Adapter_PagerAdapter_Activity_ViewPager_Tabs_Using_Library extends FragmentStatePagerAdapter {

    public Adapter_PagerAdapter_Activity_ViewPager_Tabs_Using_Library(FragmentManager vFragmentManager)
    {
        super(vFragmentManager);
    }

    public Adapter_PagerAdapter_Activity_ViewPager_Tabs_Using_Library(FragmentManager vFragmentManager, String mTabsText[])
    {
        super(vFragmentManager);
        this.mTabsText = mTabsText;
    }

    public Adapter_PagerAdapter_Activity_ViewPager_Tabs_Using_Library(FragmentManager vFragmentManager, String mTabsText[], int mTabIcons[])
    {
        super(vFragmentManager);

        this.mTabsText = mTabsText;
        this.mTabIcons = mTabIcons;
    }

    public Adapter_PagerAdapter_Activity_ViewPager_Tabs_Using_Library(FragmentManager vFragmentManager, String mTabsText[], int mTabIcons[], Context vContext)
    {
        super(vFragmentManager);

        this.mTabsText = mTabsText;
        this.mTabIcons = mTabIcons;
        this.mTabContext = vContext;
    }

    private String mTabsText[];
    private int mTabIcons[];
    /**
     * The page count is fixed at six whatever the lengths of the arrays passed in.
     */
    private static final int mSlideCount = 6;
    private final String TAG = "Adapter_PagerAdapter_Activity_ViewPager_Tabs_Using_Library";
    private Context mTabContext;

    public int getCount()
    {
        return mSlideCount;
    }

    public CharSequence getPageTitle(int position){
        return mTabsText[position];
    }

    /**
     * Loads the drawable from resources again on every call, using the icon resource id at
     * position.
     */
    public Drawable getIcon(int position){
        return mTabContext.getResources().getDrawable(mTabIcons[position]);
    }

    @Override
    public Fragment getItem(int position) {
        Controller_Fragment_Main vController_Fragment_Main = new Controller_Fragment_Main();
        return vController_Fragment_Main;
    }
}
