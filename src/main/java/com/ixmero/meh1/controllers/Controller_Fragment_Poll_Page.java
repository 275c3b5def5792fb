/*
 * Shows a poll as an animated list of strings: the title, the reply count, then a response and
 * vote-count pair for each answer. The animation wrapper is picked at random on every view
 * creation. mModel_Meh_Poll is a public field that must be set before onCreateView; a failure
 * while reading it is only logged, and the list stays without an adapter.
 */
package com.ixmero.meh1.controllers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixmero.meh1.R;
import com.ixmero.meh1.models.Model_Meh_Poll;
import com.ixmero.meh1.utils.Utils;
import com.ixmero.meh1.viewadapters.Adapter_ListView_ArrayAdapter_ListViewAnimations;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.util.ArrayList;
import java.util.Random;

public class Controller_Fragment_Poll_Page extends Fragment {

    private static final String TAG = "Controller_Fragment_Poll_Page";

    /**
     * Set from outside before the view is created; read only in onCreateView.
     */
    public Model_Meh_Poll mModel_Meh_Poll;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_fragment_poll_page, container, false);

        ListView vListView = (ListView) rootView.findViewById(R.id.listView_Poll_Page);


        try {

            // Create the list
            ArrayList<String> ItemList = new ArrayList<String>();


            ItemList.add(mModel_Meh_Poll.getmTitle());
            ItemList.add("Reply Count : " +  mModel_Meh_Poll.getmTopic().getmReplyCount());



            // Two rows per answer; a poll with 3 answers yields 2 + 6 = 8 rows.
            for(int i=0; i<mModel_Meh_Poll.getmAnswers().size(); i++){
                ItemList.add("Response : " + mModel_Meh_Poll.getmAnswers().get(i).getmText());

                ItemList.add("Vote Count : " + mModel_Meh_Poll.getmAnswers().get(i).getmVoteCount());

            }


            Adapter_ListView_ArrayAdapter_ListViewAnimations listViewAdapter = new Adapter_ListView_ArrayAdapter_ListViewAnimations(getActivity(), ItemList);

            Random random = new Random();
            // nextInt(7) gives 0 to 6. Values 5 and 6 both fall to default, so fade-in is picked
            // about 2 times in 7 and each other style about once in 7.
            int vStyle_INT = random.nextInt(7);


            // Pick a random list animation style
            switch (vStyle_INT){
                case 0: {
                    ScaleInAnimationAdapter animAdapter = new ScaleInAnimationAdapter(listViewAdapter);
                    // Each wrapper is given the ListView before it becomes the list's adapter.
                    animAdapter.setAbsListView(vListView);
                    vListView.setAdapter(animAdapter);

                }break;
                case 1: {
                    SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(listViewAdapter);
                    animAdapter.setAbsListView(vListView);
                    vListView.setAdapter(animAdapter);
                }break;
                case 2: {
                    SwingLeftInAnimationAdapter animAdapter = new SwingLeftInAnimationAdapter(listViewAdapter);
                    animAdapter.setAbsListView(vListView);
                    vListView.setAdapter(animAdapter);
                }break;
                case 3: {
                    SwingRightInAnimationAdapter animAdapter = new SwingRightInAnimationAdapter(listViewAdapter);
                    animAdapter.setAbsListView(vListView);
                    vListView.setAdapter(animAdapter);
                }break;
                case 4: {
                    // Nests a swing-right wrapper inside a swing-bottom one, so both wrap the same
                    // base adapter.
                    SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(new SwingRightInAnimationAdapter(listViewAdapter));
                    animAdapter.setAbsListView(vListView);
                    vListView.setAdapter(animAdapter);
                }break;

                default :{
                    AlphaInAnimationAdapter animAdapter = new AlphaInAnimationAdapter(listViewAdapter);
                    animAdapter.setAbsListView(vListView);
                    vListView.setAdapter(animAdapter);
                }break;
            }



            // Rows accept clicks, but the handler does nothing.
            vListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }

            });


        }catch(Exception e){
            Utils.printToErrorLog_10(TAG , "onCreateView");
        }

        return rootView;
    }




}
