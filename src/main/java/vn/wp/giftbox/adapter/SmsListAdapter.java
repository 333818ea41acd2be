/*
 * Binds SmsItem values to list rows, reusing recycled rows. The selected item's row gets the
 * gift_menu_selected color, which is read straight from R rather than through AppResources.
 */
package vn.wp.giftbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import vn.galsario.gartetec.R;
import vn.wp.giftbox.AppResources;
import vn.wp.giftbox.model.SmsItem;

/**
 * The SMS categories in the side menu: one row each (gift_sms_list_row) with the category's name; the
 * selected category is highlighted.
 */
public class SmsListAdapter extends ArrayAdapter<SmsItem> {

	public SmsListAdapter(Context context, int resource, List<SmsItem> items) {
		super(context, resource, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(AppResources.GiftLayout.gift_sms_list_row, parent, false);
		}
		SmsItem item = getItem(position);
		TextView name = (TextView) row.findViewById(AppResources.GiftId.txtSmsName);
		name.setText(item.getName());
		// An unselected row is set to 0, a transparent color, because a recycled row may still
		// carry the highlight of the item it showed before.
		row.setBackgroundColor(item.isSelected() ? getContext().getResources().getColor(R.color.gift_menu_selected, null) : 0);
		return row;
	}
}
