/*
 * Popup for picking a birth year and month on two wheels. The year wheel runs from 1950 to the
 * current year and opens twenty years back, and the month wheel runs from 1 to 12. Confirming
 * writes the choice into Create_Profiles_Activitys and WeicaiStatics, and either button dismisses
 * the popup.
 */
package com.mivevio.app.controller.util.pick;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mivevio.app.R;
import com.mivevio.app.controller.util.statics.WeicaiStatics;
import com.mivevio.app.view.profiles.Create_Profiles_Activitys;

import java.util.Calendar;

/**
 * 选出生年月：确定后 birthdayget 为 "年-月"，birthday_opptions_id 为 15
 */
public class SelectBirthday extends PopupWindow implements View.OnClickListener {
	public static final int FIRST_YEAR = 1950;
	private final WheelView year;
	private final WheelView month;

	public SelectBirthday(Activity activity) {
		super(LayoutInflater.from(activity).inflate(R.layout.birthday, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		year = (WheelView) view.findViewById(R.id.year);
		year.setAdapter(new NumbersAdapter(FIRST_YEAR, thisYear));
		// Wheel indexes are offsets from FIRST_YEAR, so the index thisYear - 20 - FIRST_YEAR shows
		// thisYear - 20.
		year.setCurrentItem(thisYear - 20 - FIRST_YEAR);
		month = (WheelView) view.findViewById(R.id.month);
		month.setAdapter(new NumbersAdapter(1, 12));
		view.findViewById(R.id.submit).setOnClickListener(this);
		view.findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the submit button records a value; cancel falls through to dismiss alone.
		if (v.getId() == R.id.submit) {
			// Both indexes are zero-based, so each adds its first value back. Year index 40 gives
			// 1950 + 40 = 1990 and month index 0 gives 1, producing "1990-1" with no zero padding.
			Create_Profiles_Activitys.birthdayget = (FIRST_YEAR + year.getCurrentItem()) + "-" + (1 + month.getCurrentItem());
			WeicaiStatics.birthday_opptions_id = 15;
		}
		dismiss();
	}

	/**
	 * 从 first 到 last 的数字
	 */
	static class NumbersAdapter implements WheelAdapter {
		private final int first;
		private final int last;

		NumbersAdapter(int first, int last) {
			this.first = first;
			this.last = last;
		}

		public int getItemsCount() {
			// The range is inclusive: 1 to 12 gives 12 items, and 1950 to last gives last - 1949.
			return last - first + 1;
		}

		public String getItem(int index) {
			return String.valueOf(first + index);
		}

		public int getMaximumLength() {
			// Width hint is the digit count of the last value: 2 for months, 4 for years.
			return String.valueOf(last).length();
		}
	}
}
