/*
 * Adapts a list of strings to list rows, where each row is inflated from the array-adapter item
 * layout and its text view shows the string at that position. The constructor hands the same list
 * both to the superclass and to the values field, and getView reads the field.
 */
package com.ixmero.meh1.viewadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixmero.meh1.R;

import java.util.ArrayList;

public class Adapter_ListView_ArrayAdapter_ListViewAnimations extends ArrayAdapter<String>
{

    private final Context context;
    private final ArrayList<String> values;

    public Adapter_ListView_ArrayAdapter_ListViewAnimations(Context context, ArrayList<String> values)
    {
        super(context, R.layout.listview_list_item_array_adapter, values);
        this.context = context;
        this.values = values;
    }

    /**
     * Inflates a new row on every call instead of reusing convertView, passing false so the row
     * only takes layout params from parent and is not attached to it. It then sets the text from
     * values; position must be a valid index into values.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.listview_list_item_array_adapter, parent, false);
        TextView vtxtListView_Text = (TextView)rowView.findViewById(R.id.txtListView_Text);
        vtxtListView_Text.setText(this.values.get(position));
        return rowView;
    }
}
