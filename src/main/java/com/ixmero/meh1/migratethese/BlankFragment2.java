/*
 * Builds the deal screen as a PagedHeadListView. The swipeable header has one image page per deal
 * photo, and the list below holds text rows from the same deal. mModel_Meh_Deal must be set before
 * onCreateView runs. The view reads photos, the first item, features, specifications and story
 * from it, and nothing here checks for null.
 */
package com.ixmero.meh1.migratethese;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jorgecastilloprz.pagedheadlistview.PagedHeadListView;
import com.jorgecastilloprz.pagedheadlistview.utils.PageTransformerTypes;
import com.ixmero.meh1.R;
import com.ixmero.meh1.controllers.Controller_Fragment_ViewPager_Deal_Page_Image;
import com.ixmero.meh1.models.Model_Meh_Deal;
import com.ixmero.meh1.models.Model_Meh_Item;
import com.ixmero.meh1.utils.Utils;
import com.ixmero.meh1.viewadapters.Adapter_PagedHeader_ListView_Mock;

import java.util.ArrayList;

public class BlankFragment2
        extends Fragment {

    private static final String TAG = "BlankFragment2";
    /**
     * Read in onCreateView with no null check; a missing deal, photo list, item or story throws
     * there.
     */
    public Model_Meh_Deal mModel_Meh_Deal;
    PagedHeadListView mPagedHeadList;

    public BlankFragment2() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_fragment_deal_page, container, false);
        mPagedHeadList       = (PagedHeadListView) rootView.findViewById(R.id.pagedHead_ListView_Deal_Page);
        // The same list object the deal holds; it is only read here.
        ArrayList<String> vPhotos_Array      = mModel_Meh_Deal.getmPhotos();
        int               vPhotos_Array_Size = vPhotos_Array.size();

        // Fall back to a placeholder image when the deal has no photos
        if (vPhotos_Array_Size == 0) {
            // A deal with no photos still gets one header page, showing this fixed placeholder
            // image.
            String vDefault_Photo = "https://res.cloudinary.com/mediocre/image/upload/v1427231891/y5rsqezsamykguj84aob.png";
            mPagedHeadList.addFragmentToHeader(Controller_Fragment_ViewPager_Deal_Page_Image.newInstance(vDefault_Photo));
        }

        // One page per photo, in list order, each logged with its index. With no photos the loop
        // does not run and only the placeholder page exists.
        for (int i = 0; i < vPhotos_Array.size(); i++) {
            mPagedHeadList.addFragmentToHeader(Controller_Fragment_ViewPager_Deal_Page_Image.newInstance(vPhotos_Array.get(i)));
            Utils.printToLog_10(TAG, i + " = " + vPhotos_Array.get(i));
        }
        // You should retain the pages for all swipes or the swipes are not smooth. Keep in mind that it's the number of pages, not fragments

        mPagedHeadList.setHeaderOffScreenPageLimit(vPhotos_Array_Size);

        // The later calls below set the limit to 4 and the FLIP transformer again, so 4 is the
        // limit left in effect whatever the photo count.
        mPagedHeadList.setHeaderPageTransformer(PageTransformerTypes.FLIP);

        // Keep in mind that it's the number of pages, not fragments
        mPagedHeadList.setHeaderOffScreenPageLimit(4);
        mPagedHeadList.setHeaderPageTransformer(PageTransformerTypes.FLIP);

        // Use an ArrayAdapter like with a regular ListView; the ViewPager pages are the header view
        ArrayList<String> mockItemList = new ArrayList<String>();
        // Rows in order: title, first item's price, features, specifications, features again,
        // story.
        mockItemList.add(mModel_Meh_Deal.getmTitle());
        // Only the first item is shown, so the deal needs at least one item. A double price prints
        // with a decimal: condition "New" and price 12 give "New : $12.0".
        mockItemList.add(mModel_Meh_Deal.getmItems()
                                        .get(0)
                                        .getmCondition() + " : $" + mModel_Meh_Deal.getmItems()
                                                                                   .get(0)
                                                                                   .getmPrice());
        mockItemList.add("Features: " + mModel_Meh_Deal.getmFeatures());
        mockItemList.add("Specifications: " + mModel_Meh_Deal.getmSpecifications());
        mockItemList.add("Features: " + mModel_Meh_Deal.getmFeatures());
        // Title and body are joined with a single space into one row.
        mockItemList.add("Story: " + mModel_Meh_Deal.getmStory()
                                                    .getmTitle() + " " + mModel_Meh_Deal.getmStory()
                                                                                        .getmBody());

        // Every row uses the mock_list_item layout.
        Adapter_PagedHeader_ListView_Mock mockListAdapter = new Adapter_PagedHeader_ListView_Mock(getActivity(), R.layout.mock_list_item, mockItemList);

        mPagedHeadList.setAdapter(mockListAdapter);
        return rootView;
    }
}
