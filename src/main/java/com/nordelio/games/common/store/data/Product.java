/*
 * Holds one product row, fixed once parsed, with its two prices as integers and its texts as read.
 * Fewer than six fields or a non-numeric price makes the constructor throw, and Table then drops
 * the row.
 */
package com.nordelio.games.common.store.data;

import android.text.TextUtils;

/** A product row: id, name, icon (asset path), finger price, gold price, comment. */
public class Product {
	private final String id;
	private final String name;
	private final String icon;
	private final int fingerprice;
	private final int goldprice;
	private final String comment;

	public Product(String[] pFields) {
		id = pFields[0];
		name = pFields[1];
		icon = pFields[2];
		fingerprice = Integer.parseInt(pFields[3]);
		goldprice = Integer.parseInt(pFields[4]);
		// Fields are split on every comma when read, so a name or comment must not contain a
		// comma, or the row's later fields shift.
		comment = pFields[5];
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getFingerprice() {
		return fingerprice;
	}

	public int getGoldprice() {
		return goldprice;
	}

	public String getComment() {
		return comment;
	}

	@Override
	public String toString() {
		return TextUtils.join(TablePath.SEPARATOR_ITEM_0, new Object[] { id, name, icon, fingerprice, goldprice, comment });
	}
}
