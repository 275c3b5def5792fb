/*
 * Shows one deal photo as a page of the header pager. newInstance stores the image URL in the
 * fragment's argument bundle. onCreateView reads the URL back, inflates the page layout and has
 * Picasso load the picture into its ImageView. The URL is read only from the arguments, so the
 * page must be built through newInstance to show anything.
 */
package com.ixmero.meh1.controllers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmero.meh1.R;
import com.ixmero.meh1.utils.Utils;
import com.squareup.picasso.Picasso;

public class Controller_Fragment_ViewPager_Deal_Page_Image
        extends Fragment {
    /**
     * Bundle key used by both newInstance and onCreateView; if the two disagree, the lookup falls
     * back to the empty default and no image loads.
     */
    private final static String EXTRA_DEAL_PAGE_IMAGE = "EXTRA_DEAL_PAGE_IMAGE";
    private static final String TAG = "Controller_Fragment_ViewPager_Deal_Page_Image";
    private              String mShowImage            = "";

    public static Controller_Fragment_ViewPager_Deal_Page_Image newInstance(String vPhoto) {
        Controller_Fragment_ViewPager_Deal_Page_Image fragment = new Controller_Fragment_ViewPager_Deal_Page_Image();
        Bundle                                        args     = new Bundle();
        args.putString(EXTRA_DEAL_PAGE_IMAGE, vPhoto);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.viewpager_fragment_deals_swipe_image, container, false);
        try {
            // A missing key gives "", which skips the load below. If the fragment was made without
            // newInstance, getArguments() is null and the exception thrown here lands in the
            // catch.
            mShowImage = getArguments().getString(EXTRA_DEAL_PAGE_IMAGE, "");
            Utils.printToLog_10(TAG, mShowImage);

            ImageView vImageView = (ImageView) rootView.findViewById(R.id.igvViewPager_Swipe_Image);
            if (!mShowImage.equals("") && !mShowImage.equals(null)) {
                // The picture is scaled to cover 720 by 720 and then cropped from the centre. For
                // example, a 1440x960 photo is scaled by 0.75 to 1080x720, and 180 pixels are cut
                // from each side.
                Picasso.with(getActivity())
                       .load(mShowImage)
                       .resize(720, 720)
                       .centerCrop()
                       .into(vImageView);
            }


        } catch (Exception e) {
            // Only a fixed message is logged and the inflated view is still returned, so a failure
            // leaves a blank page rather than none.
            Utils.printToErrorLog_10(TAG, " - onCreateView - ");

        }
        return rootView;
    }
}
