/*
 * Feeds a wheel picker from a list. CharSequence items are shown as they are and other items
 * through toString. An index outside the list yields null, and the count follows the list's
 * current size.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

import android.content.Context;

import java.util.List;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private List<T> items;

	public ArrayWheelAdapter(Context context, List<T> items) {
		super(context);
		this.items = items;
	}

	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.size()) {
			T item = items.get(index);
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}
			return item.toString();
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
