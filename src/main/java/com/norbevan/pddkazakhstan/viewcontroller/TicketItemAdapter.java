/*
 * Shows a list of theme strings as numbered rows of contents_item_view. Rows are recycled through
 * a ViewHolder stored in the view's tag, and each row's sub-theme container is emptied and hidden
 * every time the row is bound.
 */
package com.norbevan.pddkazakhstan.viewcontroller;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevan.pddkazakhstan.MainActivity;
import com.norbevan.pddkazakhstan.R;

import java.util.Arrays;
import java.util.List;

public class TicketItemAdapter extends ArrayAdapter {
    protected MainActivity controller;

    public TicketItemAdapter(Activity context, List<String> themes) {
        super(context, 0, themes);
        // The context must be a MainActivity; any other Activity makes this cast throw
        // ClassCastException.
        controller = (MainActivity) context;
    }

    static class ViewHolder{
        TextView numberTextView;
        TextView themeTextView;
        LinearLayout subThemesContainer;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            convertView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.contents_item_view, null, true);
            holder = new ViewHolder();
            holder.numberTextView = convertView.findViewById(R.id.ticketItemNumberTextView);
            holder.themeTextView = convertView.findViewById(R.id.themeTextView);
            holder.subThemesContainer = convertView.findViewById(R.id.subThemesContainer);
            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // The adapter is a raw ArrayAdapter, so items come back as Object and need this cast.
        String theme = (String) getItem(position);
        holder.numberTextView.setText("№" + (position + 1));
        holder.themeTextView.setText(theme);

        Resources res = controller.getResources();
        String[] themes = res.getStringArray(R.array.themes);
        // The name comes from the theme's index in the themes array: the third entry gives
        // "sub_theme_2", and text not in the array gives "sub_theme_-1".
        String stringName = "sub_theme_" + Arrays.asList(themes).indexOf(theme);
        int subThemesId = res.getIdentifier(stringName, "array", controller.getPackageName());


        // A recycled row may still hold children from an earlier position, so the container is
        // cleared on every bind.
        holder.subThemesContainer.setVisibility(View.GONE);
        holder.subThemesContainer.removeAllViews();

        return convertView;
    }
}
