/*
 * List adapter that shows each Sign as a non-clickable row with its index, meaning, description
 * and preview image, reusing row views through a ViewHolder kept in the view's tag. The context
 * must be a MainActivity: both constructors cast it, and it is passed to ImageManager.
 */
package com.norbevan.pddkazakhstan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevan.pddkazakhstan.MainActivity;
import com.norbevan.pddkazakhstan.R;
import com.norbevan.pddkazakhstan.model.signs.Sign;
import com.norbevan.pddkazakhstan.view.base.ImageManager;

import java.util.List;

public class SignsListAdapter extends ArrayAdapter{

	private MainActivity controller;

	public SignsListAdapter(Context context, List<Sign> items) {
		// Resource id 0 is passed because getView inflates its own row layout.
		super(context,0,items);
		controller=(MainActivity)context;
	}

	/**
	 * Starts with no items.
	 */
	public SignsListAdapter(Context context) {
		super(context,0);
		controller=(MainActivity)context;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false for every position makes rows neither selectable nor clickable.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Sign sign = (Sign) this.getItem(position);

		ViewHolder viewHolder;

		// On a row's first use, it inflates the layout and caches the child views, so recycled
		// rows skip findViewById.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.getContext());
			convertView = inflater.inflate(R.layout.sign_item_listview, null, true);

			viewHolder = new ViewHolder();

			viewHolder.indexTextView = convertView.findViewById(R.id.indexTextView);
			viewHolder.meaningTextView = convertView.findViewById(R.id.meaningTextView);
			viewHolder.descriptionTextView = convertView.findViewById(R.id.descriptionTextView);
			viewHolder.signImageView = convertView.findViewById(R.id.signImageView);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.indexTextView.setText(sign.getIndex());
		viewHolder.meaningTextView.setText(sign.getMeaning());
		viewHolder.descriptionTextView.setText(sign.getDescription());
		// Images are read under preview_signs; an image name "a.png" loads "preview_signs/a.png".
		viewHolder.signImageView.setImageBitmap(ImageManager.getImage(controller, "preview_signs/"+sign.getImage()));

		return convertView;
	}

	static class ViewHolder {
		ImageView signImageView;
		TextView indexTextView,meaningTextView,descriptionTextView;
	}

}
