/*
 * Hosts a secondary screen whose toolbar acts as the action bar with the Up arrow shown. Its menu
 * consumes the settings item and navigates up to the parent activity when R.id.home is selected.
 */
package com.ixmero.meh1.controllers;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.ixmero.meh1.R;

public class Controller_Activity_SubActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_activity_subactivity);

        Toolbar vToolBar = (Toolbar) findViewById(R.id.toolbar_subactivity);


        setSupportActionBar(vToolBar);


        // getSupportActionBar returns the toolbar installed by the previous call, so this must
        // follow setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_subactivity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action.
            return true;
        }


        if (id == R.id.home){
            // navigateUpFromSameTask goes to the parent activity declared in the manifest, then
            // the id still reaches the superclass.
            NavUtils.navigateUpFromSameTask(this);
        }



        return super.onOptionsItemSelected(item);
    }



}
