package com.ixmero.meh1.migratethese;

import android.support.v4.app.Fragment;

/**
 * Empty page of the six-tab leftover adapter.
 */
public class Controller_Fragment_Main extends Fragment {
}
