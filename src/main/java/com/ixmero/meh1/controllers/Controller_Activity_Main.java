/*
 * Loads the day's data and presents it in this main screen. onCreate sets up the toolbar, the tab
 * pager and a floating button, and turns on the nightly poll alarm if it is off. When the network
 * check passes, it also starts the inner fetchGSONJSON task. That task builds Meh_API_v1 and runs
 * callAPI on a worker thread, storing the result in the shared mMeh_API_v1 field. onPostExecute
 * then calls Show_Output on the UI thread, which feeds the deal, poll and video models to the
 * pager adapter and tints the bars, toolbar and tabs from the deal's theme.
 */
package com.ixmero.meh1.controllers;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmero.meh1.R;
import com.ixmero.meh1.models.Meh_API_v1;
import com.ixmero.meh1.models.Model_Meh_Deal;
import com.ixmero.meh1.models.Model_Meh_Poll;
import com.ixmero.meh1.models.Model_Meh_Video;
import com.ixmero.meh1.tasks.IntentService_Notifications_Poll_Service;
import com.ixmero.meh1.utils.Utils;
import com.ixmero.meh1.viewpagertabs.Adapter_PagerAdapter_Activity_Main;
import com.ixmero.meh1.viewpagertabs.SlidingTabLayout;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;

/**
 * As a View.OnClickListener it picks a message by the clicked view's tag. The floating button does
 * not use this path; it has its own listener.
 */
public class Controller_Activity_Main extends ActionBarActivity implements View.OnClickListener {
    private static final String TAG = "Controller_Activity_Main";
    private static final String TAG_BUTTON1 = "BUTTON1";
    private static final String TAG_BUTTON2 = "BUTTON2";
    private static final String TAG_MASTER_BUTTON = "master_button";
    private Toolbar mToolbar;
    private TextView mTextView;
    /**
     * Stays null until the background task assigns it. Show_Output reads it on the UI thread only
     * after that task finishes.
     */
    Meh_API_v1 mMeh_API_v1 = null;
    /**
     * Kept so onDestroy can cancel a fetch still in progress. It stays null when there was no
     * network at creation.
     */
    private fetchGSONJSON mFetchGSONJSON;

    private ViewPager mViewPager;
    private SlidingTabLayout mViewPager_Tabs;
    /**
     * Tab icons handed to the pager adapter in this order, one per tab header string.
     */
    private int[] mViewPager_Tabs_icons = {R.drawable.ic_action_home, R.drawable.ic_action_articles, R.drawable.ic_action_personal};
    private LinearLayout mLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity_main);

        mToolbar = (Toolbar) findViewById(R.id.toolbar_activity_main);
        setSupportActionBar(mToolbar);



        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager_Tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        mLinearLayout = (LinearLayout) findViewById(R.id.tabContainer);

        mTextView = (TextView) findViewById(R.id.hello_world);



        addFloatingButton();


        // With no network, no fetch runs and the pager never gets an adapter; only a toast is
        // shown.
        if (Meh_API_v1.isConnected_To_Network(this)) {
            try {
                mFetchGSONJSON = new fetchGSONJSON();
                // execute runs onPreExecute (the spinner) on the UI thread, then doInBackground on
                // a worker thread, then onPostExecute back on the UI thread.
                mFetchGSONJSON.execute();
            }catch (Exception e){
                Utils.printToErrorLog_10(TAG , "onCreate");
            }


        } else {
            Utils.printToToast(this , TAG , " no internet connection  ");
        }




        // The alarm is registered only when it is not already on, so relaunching the activity does
        // not set it again.
        if( ! IntentService_Notifications_Poll_Service.isServiceAlarmOn(this) ) {
            setupAlarm_To_Auto_Check_EveryNight();
        }

    }

    /**
     * A fetch still running is cancelled with its dialog, so it never touches this dead activity.
     */
    @Override
    protected void onDestroy() {
        if (mFetchGSONJSON != null) {
            mFetchGSONJSON.cancel(true);
            mFetchGSONJSON.progressDialog.dismiss();
        }
        super.onDestroy();
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Share and rate are handled here and report true; any other id is passed to the
        // superclass.
        boolean vReturn = true;

        int id = item.getItemId();

        if (id == R.id.menu_action_share) {
            startActivity(Meh_API_v1.shareApp(this));
        }else if (id == R.id.menu_action_rate) {
            startActivity(Meh_API_v1.rateApp(this));
        }else{
            vReturn = super.onOptionsItemSelected(item);
        }

        return vReturn;
    }




    private void addFloatingButton(){

        final ImageView icon = new ImageView(this);

        icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_new));

        final FloatingActionButton actionButton = new FloatingActionButton.Builder(this)
                .setContentView(icon)
                .setBackgroundDrawable(R.drawable.selector_button_red)
                .build();

        // This tag is not among those the activity's onClick compares; clicks go to the anonymous
        // listener below.
        actionButton.setTag(TAG_MASTER_BUTTON);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.printToLog_10(TAG, "master_button 2 clicked 2 ");
                // Starts whatever Intent Meh_API_v1.buyThisItem builds for this activity.
                startActivity(Meh_API_v1.buyThisItem(Controller_Activity_Main.this));
            }
        });
    }






    @Override
    public void onClick(View v){
        // Each branch compares the tag with equals; a tag matching none of the four leaves the
        // text as it is.
        if (v.getTag().equals(TAG_BUTTON1)) {
            mTextView.setText(" button 1 clicked ");
        }else if (v.getTag().equals(TAG_BUTTON2)) {
            mTextView.setText(" button 2 clicked ");
        }else if (v.getTag().equals("button3")) {
            mTextView.setText(" button 3 clicked ");
        }else if (v.getTag().equals("button4")) {
            mTextView.setText(" button 4 clicked ");
        }
    }




    /**
     * Runs from onPostExecute, so mMeh_API_v1 has been assigned and callAPI has returned by the
     * time it reads the three models.
     */
    private void Show_Output (){


        Model_Meh_Deal vDeal = mMeh_API_v1.getDeal_Details();
        Model_Meh_Poll vPoll = mMeh_API_v1.getPolls_Details();
        Model_Meh_Video vVideo = mMeh_API_v1.getVideo_Details();



        // Assigning the Sliding Tab Layout View
        mViewPager.setAdapter(new Adapter_PagerAdapter_Activity_Main(getSupportFragmentManager(), getResources().getStringArray(R.array.pager_adapter_activity_main_tab_headers), mViewPager_Tabs_icons, this , vDeal , vPoll , vVideo));

        // Setting the ViewPager For the SlidingTabsLayout
        mViewPager_Tabs.setDistributeEvenly(true);
        mViewPager_Tabs.setCustomTabView(R.layout.view_pager_tabs_activity_main, R.id.tabText);
        mViewPager_Tabs.setViewPager(mViewPager);


        // Apply the deal's theme colors to the window bars, toolbar and tabs
        try {
            // Theming starts if either the accent or the background color is present.
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, such as
            // "blue1". The outer catch turns that into a log line for the accent calls.
            if( (mMeh_API_v1.getDeal_Details().getmTheme().getmAccentColor() != "" && mMeh_API_v1.getDeal_Details().getmTheme().getmAccentColor() != null) || (mMeh_API_v1.getDeal_Details().getmTheme().getmBackgroundColor() != "" && mMeh_API_v1.getDeal_Details().getmTheme().getmBackgroundColor() != null ) ) {
                // setStatusBarColor and setNavigationBarColor exist only from API 21, so older
                // devices keep their default bars.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(Color.parseColor(mMeh_API_v1.getDeal_Details().getmTheme().getmAccentColor()));
                    getWindow().setNavigationBarColor(Color.parseColor(mMeh_API_v1.getDeal_Details().getmTheme().getmAccentColor()));
                }



                // A separate try means a bad background color still lets the accent indicator
                // below be applied.
                try {
                    mToolbar.setBackgroundColor(Color.parseColor(mMeh_API_v1.getDeal_Details().getmTheme().getmBackgroundColor()));
                    mViewPager_Tabs.setBackgroundColor(Color.parseColor(mMeh_API_v1.getDeal_Details().getmTheme().getmBackgroundColor()));
                }catch(Exception e){
                    Utils.printToErrorLog_10(TAG, "Show_Output");
                }



                mViewPager_Tabs.setSelectedIndicatorColors(Color.parseColor(mMeh_API_v1.getDeal_Details().getmTheme().getmAccentColor()));
            }
        }catch(Exception e){
            Utils.printToErrorLog_10(TAG, "Show_Output");
        }

    }



    private void setupAlarm_To_Auto_Check_EveryNight(){
        // true turns the alarm on.
        boolean startAlarm = true;
        IntentService_Notifications_Poll_Service.setServiceAlarm(this, startAlarm);
    }




    /**
     * Takes no input and reports no progress or result. Its work is the side effect of filling
     * mMeh_API_v1.
     */
    private class fetchGSONJSON extends AsyncTask<Void, Integer, Void>{




        /**
         * Created in onPreExecute and dismissed in onPostExecute, or in onDestroy if the activity
         * goes first.
         */
        ProgressDialog progressDialog;
        private final String TAG = "fetchGSONJSON  extends AsyncTask";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Controller_Activity_Main.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Runs off the UI thread. Any exception is only logged, and onPostExecute still
                // runs afterwards.
                mMeh_API_v1 = new Meh_API_v1(Controller_Activity_Main.this);
                mMeh_API_v1.callAPI();
            }catch (Exception e) {
                Utils.printToErrorLog_10(TAG, "doInBackground");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        /**
         * AsyncTask skips this method for a cancelled task, so output is never drawn after
         * onDestroy has cancelled it.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The pager is filled before the spinner is removed, so the spinner covers the setup.
            Show_Output();
            progressDialog.dismiss();

        }
    }










}
