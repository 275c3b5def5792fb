/*
 * Binds a list of strings to a ListView through ArrayAdapter. Each row inflates the given layout,
 * which must be a single TextView, and shows that string's text.
 */
package com.ixmero.meh1.viewadapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Rows of the deal page below its paged header: each string in its own copy of the given
 * TextView layout.
 */
public class Adapter_PagedHeader_ListView_Mock extends ArrayAdapter<String>
{
    public Adapter_PagedHeader_ListView_Mock(Context context, int layout, ArrayList<String> values)
    {
        super(context, layout, values);
    }
}
