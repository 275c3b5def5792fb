/*
 * Supplies the three pages of a tabbed pager: page 0 is the deal, page 1 the poll and page 2 the
 * video. Each page is a new controller fragment that is handed the matching model object held by
 * the adapter. Tab titles are icons rather than text, made by drawing the icon resource for that
 * position over a short spannable string. Only the full constructor sets the context, icons and
 * models. The one-argument constructor leaves them null, so titles and pages built from that
 * instance would have no data.
 */
package com.ixmero.meh1.viewpagertabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.ixmero.meh1.controllers.Controller_Fragment_Deal_Page;
import com.ixmero.meh1.controllers.Controller_Fragment_Poll_Page;
import com.ixmero.meh1.controllers.Controller_Fragment_Video_Page;
import com.ixmero.meh1.models.Model_Meh_Deal;
import com.ixmero.meh1.models.Model_Meh_Poll;
import com.ixmero.meh1.models.Model_Meh_Video;

public class Adapter_PagerAdapter_Activity_Main extends FragmentStatePagerAdapter
{

    public Adapter_PagerAdapter_Activity_Main(FragmentManager vFragmentManager)
    {
        super(vFragmentManager);
    }

    /**
     * mTabIcons needs at least three entries, one per page, because getPageTitle indexes it by
     * position. The models are held by reference and passed on to the fragments as the same
     * objects.
     */
    public Adapter_PagerAdapter_Activity_Main(FragmentManager vFragmentManager, String mTabsText[], int mTabIcons[],
                                              Context vContext, Model_Meh_Deal vModel_meh_deal, Model_Meh_Poll vModel_meh_poll, Model_Meh_Video vModel_meh_video)
    {
        super(vFragmentManager);

        this.mTabsText = mTabsText;
        this.mTabIcons = mTabIcons;
        this.mTabContext = vContext;
        this.mModel_meh_deal = vModel_meh_deal;
        this.mModel_meh_poll = vModel_meh_poll;
        this.mModel_meh_video = vModel_meh_video;
    }

    private String mTabsText[];
    private int mTabIcons[];
    /**
     * This fixed count of 3 means the pager only asks getItem and getPageTitle for positions 0 to
     * 2.
     */
    private static final int mSlideCount = 3;
    private final String TAG = "Adapter_PagerAdapter_Fragment_Show";
    private Context mTabContext;
    private Model_Meh_Deal mModel_meh_deal;
    private Model_Meh_Poll mModel_meh_poll;
    private Model_Meh_Video mModel_meh_video;

    public int getCount()
    {
        return mSlideCount;
    }

    public CharSequence getPageTitle(int position){
        // The tab title is the tab icon, drawn over the placeholder text
        Drawable vDrawable = mTabContext.getResources().getDrawable(mTabIcons[position]);
        // Set bounds of drawable
        vDrawable.setBounds(0, 0, 36, 36);
        // The span covers the whole string. For example, position 1 gives " 1", two characters,
        // and both are drawn as the single 36 by 36 icon set above.
        ImageSpan vImageSpan = new ImageSpan(vDrawable);
        SpannableString vSpannableString = new SpannableString(" " + position);
        vSpannableString.setSpan(vImageSpan, 0, vSpannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return vSpannableString;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment vFragment;

        // Any position other than 1 or 2, including 0, falls through to default and yields the
        // deal page.
        switch(position){

            case(1):

                Controller_Fragment_Poll_Page vController_Fragment_Poll_Page = new Controller_Fragment_Poll_Page();
                // The model is set on a public field after the fragment is built, not through
                // arguments. Each call makes a new fragment that shares the adapter's one poll
                // model.
                vController_Fragment_Poll_Page.mModel_Meh_Poll = this.mModel_meh_poll;
                vFragment = vController_Fragment_Poll_Page;
                break;
            case(2):
                Controller_Fragment_Video_Page vController_Fragment_Video_Page = new Controller_Fragment_Video_Page();
                vController_Fragment_Video_Page.mModel_Meh_Video = this.mModel_meh_video;
                vFragment = vController_Fragment_Video_Page;
                break;
            default:
                Controller_Fragment_Deal_Page vController_fragment_deal_page = new Controller_Fragment_Deal_Page();
                vController_fragment_deal_page.mModel_Meh_Deal = this.mModel_meh_deal;

                vFragment = vController_fragment_deal_page;
                break;
        }

        return vFragment;
    }

}
