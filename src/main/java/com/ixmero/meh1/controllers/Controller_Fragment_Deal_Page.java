/*
 * Shows one deal as a header of swipeable photo pages above a text list. The list holds the title,
 * the first item's condition and price, features, specifications and the story. mModel_Meh_Deal is
 * a public field that must be set before onCreateView runs. Any exception while reading it, such
 * as a null model, is caught, and the user sees a toast while the view is returned with whatever
 * was already built.
 */
package com.ixmero.meh1.controllers;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jorgecastilloprz.pagedheadlistview.PagedHeadListView;
import com.jorgecastilloprz.pagedheadlistview.utils.PageTransformerTypes;
import com.ixmero.meh1.R;
import com.ixmero.meh1.models.Model_Meh_Deal;
import com.ixmero.meh1.utils.Utils;
import com.ixmero.meh1.viewadapters.Adapter_PagedHeader_ListView_Mock;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Controller_Fragment_Deal_Page extends Fragment {

    private static final String TAG = "Controller_Fragment_Deal_Page";

    /**
     * Assigned from outside before the view is created; this fragment never sets it.
     */
    public Model_Meh_Deal mModel_Meh_Deal;


    PagedHeadListView mPagedHeadList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_fragment_deal_page, container, false);


        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Pixels over dots per inch gives each side in inches. For example, 1080/440 is about 2.45
        // and 1920/440 is about 4.36, giving a diagonal near 5.0 after rounding.
        double x = Math.pow(dm.widthPixels/dm.xdpi,2);
        double y = Math.pow(dm.heightPixels/dm.ydpi,2);
        double screenInches = Math.sqrt(x+y);

        // Multiplying by 10, rounding and dividing by 10 keeps one decimal place. The value is
        // only logged.
        screenInches = Math.round(screenInches*10.0) / 10.0;

        Utils.printToLog_10(TAG, "Screen inches : " + screenInches );






        mPagedHeadList = (PagedHeadListView) rootView.findViewById(R.id.pagedHead_ListView_Deal_Page);


        try {
            // Unlike the main activity, both colors must be non-empty here before the page
            // indicator is tinted.
            if( (!"".equals(mModel_Meh_Deal.getmTheme().getmAccentColor()) && mModel_Meh_Deal.getmTheme().getmAccentColor() != null) && (!"".equals(mModel_Meh_Deal.getmTheme().getmBackgroundColor()) && mModel_Meh_Deal.getmTheme().getmBackgroundColor() != null) ){

                mPagedHeadList.setIndicatorColor(Color.parseColor(mModel_Meh_Deal.getmTheme().getmAccentColor()));
                mPagedHeadList.setIndicatorBgColor(Color.parseColor(mModel_Meh_Deal.getmTheme().getmBackgroundColor()));
            }



            ArrayList<String> vPhotos_Array = mModel_Meh_Deal.getmPhotos();

            int vPhotos_Array_Size = vPhotos_Array.size();

            // Fall back to a default image when the deal has no photos
            if (vPhotos_Array_Size == 0){
                String vDefault_Photo = "https://res.cloudinary.com/mediocre/image/upload/v1427231891/y5rsqezsamykguj84aob.png";
                mPagedHeadList.addFragmentToHeader(Controller_Fragment_ViewPager_Deal_Page_Image.newInstance(vDefault_Photo));
            }

            for(int i=0; i<vPhotos_Array.size(); i++)
            {
                // Each photo URL becomes its own image fragment, in list order.
                mPagedHeadList.addFragmentToHeader(Controller_Fragment_ViewPager_Deal_Page_Image.newInstance(vPhotos_Array.get(i)));
                Utils.printToLog_10(TAG, "" + i + " = " + vPhotos_Array.get(i));

            }


            mPagedHeadList.setHeaderOffScreenPageLimit(vPhotos_Array_Size);
            mPagedHeadList.setHeaderPageTransformer(PageTransformerTypes.FLIP);


            mPagedHeadList.setHeaderOffScreenPageLimit(4);
            mPagedHeadList.setHeaderPageTransformer(PageTransformerTypes.FLIP);



            //Set the initial ListView content
            ArrayList<String> mockItemList = new ArrayList<String>();


            mockItemList.add(mModel_Meh_Deal.getmTitle());
            // Only the first item's condition and price are shown, the price in US dollars.
            mockItemList.add(mModel_Meh_Deal.getmItems().get(0).getmCondition() + " : " + NumberFormat.getCurrencyInstance(Locale.US).format(mModel_Meh_Deal.getmItems().get(0).getmPrice()));
            mockItemList.add("Features: " + mModel_Meh_Deal.getmFeatures());
            mockItemList.add("Specifications: " + mModel_Meh_Deal.getmSpecifications());



            mockItemList.add("Features: " + mModel_Meh_Deal.getmFeatures());

            // Story title and body are joined by a single space into one row.
            mockItemList.add("Story: " + mModel_Meh_Deal.getmStory().getmTitle() + " " + mModel_Meh_Deal.getmStory().getmBody());

            Adapter_PagedHeader_ListView_Mock mockListAdapter = new Adapter_PagedHeader_ListView_Mock(getActivity(), R.layout.mock_list_item, mockItemList);
            mPagedHeadList.setAdapter(mockListAdapter);






        }catch (Exception e){
            Utils.printToToast(getActivity() , TAG , "90909: Invalid Data Return");
            Utils.printToErrorLog_10(TAG, "onCreateView");
        }

        return rootView;
    }








}
