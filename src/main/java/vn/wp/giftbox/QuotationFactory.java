/*
 * Builds the pages of a quotation pager as fragments. newInstance loads the quotation list once
 * per process through getQuotations, picks the entry for the page's position, and passes its text
 * and author in the fragment arguments. onCreateView then only reads those arguments, so showing a
 * page never touches the list again.
 */
package vn.wp.giftbox;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the quotations pager. The quotations ship in assets/gift/quotations.txt, one a line as
 * "text|author"; page n shows quotation n modulo their number.
 */
public class QuotationFactory extends Fragment {

	private static final String QUOTATIONS_FILE = "gift/quotations.txt";
	private static final String KEY_TEXT = "text";
	private static final String KEY_AUTHOR = "author";

	/**
	 * Shared by every page and filled once by getQuotations. It is never reset, so even an empty
	 * list left by a failed read stays until the process ends.
	 */
	private static List<String[]> quotations;

	public static QuotationFactory newInstance(Context context, int position) {
		List<String[]> all = getQuotations(context);
		Bundle args = new Bundle();
		if (!all.isEmpty()) {
			// Wraps around: with 25 quotations, position 27 shows entry 2. When the list is empty,
			// both keys are left out of the arguments and both text views are given null.
			String[] quotation = all.get(position % all.size());
			args.putString(KEY_TEXT, quotation[0]);
			args.putString(KEY_AUTHOR, quotation[1]);
		}
		QuotationFactory page = new QuotationFactory();
		page.setArguments(args);
		return page;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(AppResources.GiftLayout.gift_quotation_page, container, false);
		((TextView) view.findViewById(AppResources.GiftId.txtQuotation)).setText(getArguments().getString(KEY_TEXT));
		((TextView) view.findViewById(AppResources.GiftId.txtQuotationAuthor)).setText(getArguments().getString(KEY_AUTHOR));
		return view;
	}

	private static synchronized List<String[]> getQuotations(Context context) {
		if (quotations == null) {
			List<String[]> list = new ArrayList<String[]>();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(QUOTATIONS_FILE), "UTF-8"));
				try {
					for (String line; (line = reader.readLine()) != null;) {
						if (line.trim().length() > 0) {
							// Splits at the last bar, so "a|b|c" gives text "a|b" and author "c".
							// A line with no bar becomes its trimmed text with an empty author,
							// and blank lines are skipped above.
							int bar = line.lastIndexOf('|');
							list.add(bar < 0 ? new String[] { line.trim(), "" }
									: new String[] { line.substring(0, bar).trim(), line.substring(bar + 1).trim() });
						}
					}
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			quotations = list;
		}
		return quotations;
	}
}
