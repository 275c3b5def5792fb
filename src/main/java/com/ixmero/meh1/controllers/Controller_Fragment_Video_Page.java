package com.ixmero.meh1.controllers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixmero.meh1.R;
import com.ixmero.meh1.models.Meh_API_v1;
import com.ixmero.meh1.models.Model_Meh_Video;
import com.ixmero.meh1.viewadapters.Adapter_ListView_ArrayAdapter_ListViewAnimations;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.Random;

/**
 * Shows one video as a five-row list (title, URL, comment, reply and vote counts); tapping any row
 * opens the video URL.
 */
public class Controller_Fragment_Video_Page
        extends Fragment {
    private static final String TAG = "Controller_Fragment_Video_Page";
    /**
     * Set before the view is created; when the fetch failed it is null and the list stays empty.
     */
    public Model_Meh_Video mModel_Meh_Video;

    public Controller_Fragment_Video_Page() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View     rootView = inflater.inflate(R.layout.view_fragment_video_page, container, false);
        ListView vListView = (ListView) rootView.findViewById(R.id.listView_Video_Page);
        if (mModel_Meh_Video == null) {
            return rootView;
        }

        // Row order is fixed: title, URL, then comment, reply and vote counts from the video's
        // topic.
        ArrayList<String> ItemList = new ArrayList<String>();
        ItemList.add(mModel_Meh_Video.getmTitle());
        ItemList.add(mModel_Meh_Video.getmURL());
        ItemList.add("Comment Count : " + mModel_Meh_Video.getmTopic()
                                                          .getmCommentCount());
        ItemList.add("Reply Count : " + mModel_Meh_Video.getmTopic()
                                                        .getmReplyCount());
        ItemList.add("Vote Count : " + mModel_Meh_Video.getmTopic()
                                                       .getmVoteCount());

        // Use any of the following prepared ArrayAdapters
        Adapter_ListView_ArrayAdapter_ListViewAnimations listViewAdapter = new Adapter_ListView_ArrayAdapter_ListViewAnimations(getActivity(), ItemList);
        // Pick a random list animation; values 5 and 6 fall through to the default
        int vStyle_INT = new Random().nextInt(7);
        // Every branch wraps the same base adapter, and a new animation is picked each time the
        // view is created.
        AnimationAdapter animAdapter;
        switch (vStyle_INT) {
            case 0:
                animAdapter = new ScaleInAnimationAdapter(listViewAdapter);
                animAdapter.setAbsListView(vListView); //Assign the ListView to the AnimationAdapter so it can use getListView().
                vListView.setAdapter(animAdapter);
                break;
            case 1:
                animAdapter = new SwingBottomInAnimationAdapter(listViewAdapter);
                animAdapter.setAbsListView(vListView); //Assign the ListView to the AnimationAdapter so it can use getListView().
                vListView.setAdapter(animAdapter);
                break;
            case 2:
                animAdapter = new SwingLeftInAnimationAdapter(listViewAdapter);
                animAdapter.setAbsListView(vListView); //Assign the ListView to the AnimationAdapter so it can use getListView().
                vListView.setAdapter(animAdapter);
                break;
            case 3:
                animAdapter = new SwingRightInAnimationAdapter(listViewAdapter);
                animAdapter.setAbsListView(vListView); //Assign the ListView to the AnimationAdapter so it can use getListView().
                vListView.setAdapter(animAdapter);
                break;
            case 4:
                // Two animation wrappers are stacked here; only the outer one is given the
                // ListView and set on it.
                animAdapter = new SwingBottomInAnimationAdapter(new SwingRightInAnimationAdapter(listViewAdapter));
                animAdapter.setAbsListView(vListView); //Assign the ListView to the AnimationAdapter so it can use getListView().
                vListView.setAdapter(animAdapter);
                break;
            default:
                animAdapter = new AlphaInAnimationAdapter(listViewAdapter);
                animAdapter.setAbsListView(vListView); //Assign the ListView to the AnimationAdapter so it can use getListView().
                vListView.setAdapter(animAdapter);
                break;
        }
        // Position and id are ignored, so every row opens the same video URL.
        vListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View view,
                    int position,
                    long id) {
                // viewTheVideo returns null if building the intent throws; that null is passed
                // straight to startActivity.
                startActivity(Meh_API_v1.viewTheVideo(mModel_Meh_Video.getmURL()));
            }
        });

        return rootView;
    }
}
