/*
 * Holds one basket row, linking an account id to a product id and a count. Only the count can
 * change, and toString writes the four fields back in read order, so rows saved by Table.write
 * read back the same way.
 */
package com.nordelio.games.common.store.data;

import android.text.TextUtils;

/** A basket row: id, account id, product id, count. */
public class PersonalPannier {
	private final String id;
	private final String account_id;
	private final String product_id;
	private int product_count;

	public PersonalPannier(String[] pFields) {
		id = pFields[0];
		account_id = pFields[1];
		product_id = pFields[2];
		product_count = Integer.parseInt(pFields[3]);
	}

	public String getProduct_id() {
		return product_id;
	}

	public int getProduct_count() {
		return product_count;
	}

	public void setProduct_count(int pCount) {
		product_count = pCount;
	}

	@Override
	public String toString() {
		return TextUtils.join(TablePath.SEPARATOR_ITEM_0, new Object[] { id, account_id, product_id, product_count });
	}
}
