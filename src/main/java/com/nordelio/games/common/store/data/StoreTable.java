/*
 * Loads the shelf table into Store rows; TableLoad searches the returned list by store id and
 * product id together.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;

import java.util.ArrayList;

public class StoreTable extends Table<Store> {
	public StoreTable(Context pContext) {
		super(pContext, TablePath.STORE);
	}

	@Override
	protected Store createRow(String[] pFields) {
		return new Store(pFields);
	}

	public ArrayList<Store> getStoreList() {
		return mList;
	}
}
