/*
 * Loads the product table into Product rows and returns the table's own list of them to callers.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;

import java.util.ArrayList;

public class ProductTable extends Table<Product> {
	public ProductTable(Context pContext) {
		super(pContext, TablePath.PRODUCT);
	}

	@Override
	protected Product createRow(String[] pFields) {
		return new Product(pFields);
	}

	public ArrayList<Product> getProductList() {
		return mList;
	}
}
