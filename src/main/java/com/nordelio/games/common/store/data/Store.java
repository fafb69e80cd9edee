/*
 * Holds one shelf row: stock and sold counts that callers may update, plus a fixed per-person
 * limit and sale window. TableLoad compares the window with the current clock and the limit with
 * summed basket counts. toString keeps the constructor's field order so that written rows read
 * back.
 */
package com.nordelio.games.common.store.data;

import android.text.TextUtils;

/** A shelf row: id, product id, stock, sold count, per-person limit, sale start and end (ms since 1970). */
public class Store {
	private final String id;
	private final String product_id;
	private int total_count;
	private int saled_count;
	private final int limit_count;
	private final long start_time;
	private final long end_time;

	public Store(String[] pFields) {
		id = pFields[0];
		product_id = pFields[1];
		total_count = Integer.parseInt(pFields[2]);
		saled_count = Integer.parseInt(pFields[3]);
		limit_count = Integer.parseInt(pFields[4]);
		// The window bounds need Long.parseLong because millisecond clock values are far beyond
		// the int maximum of 2147483647.
		start_time = Long.parseLong(pFields[5]);
		end_time = Long.parseLong(pFields[6]);
	}

	public String getId() {
		return id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setTotal_count(int pCount) {
		total_count = pCount;
	}

	public int getSaled_count() {
		return saled_count;
	}

	public void setSaled_count(int pCount) {
		saled_count = pCount;
	}

	public int getLimit_count() {
		return limit_count;
	}

	public long getStart_time() {
		return start_time;
	}

	public long getEnd_time() {
		return end_time;
	}

	@Override
	public String toString() {
		return TextUtils.join(TablePath.SEPARATOR_ITEM_0, new Object[] { id, product_id, total_count, saled_count, limit_count, start_time, end_time });
	}
}
