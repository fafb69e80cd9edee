/*
 * Loads the shelf, product, basket and account tables, each reading its file once at construction,
 * and answers two sale checks from them. Both checks look up the shelf row that matches both store
 * id and product id, and they return true when none matches. updateUserPoints rereads only the
 * account file, into the account objects already held.
 */
package com.nordelio.games.common.store.io;

import android.content.Context;

import com.nordelio.games.common.store.data.PersonalAccountTable;
import com.nordelio.games.common.store.data.PersonalPannier;
import com.nordelio.games.common.store.data.PersonalPannierTable;
import com.nordelio.games.common.store.data.ProductTable;
import com.nordelio.games.common.store.data.Store;
import com.nordelio.games.common.store.data.StoreTable;

/** Loads the four store tables and answers the sale rules on them. */
public class TableLoad {
	private final StoreTable mStoreTable;
	private final ProductTable mProductTable;
	private final PersonalPannierTable mPersonalPannierTable;
	private final PersonalAccountTable mPersonalAccountTable;

	public TableLoad(Context pContext) {
		mStoreTable = new StoreTable(pContext);
		mProductTable = new ProductTable(pContext);
		mPersonalPannierTable = new PersonalPannierTable(pContext);
		mPersonalAccountTable = new PersonalAccountTable(pContext);
	}

	public StoreTable getmStoreTable() {
		return mStoreTable;
	}

	public ProductTable getmProductTable() {
		return mProductTable;
	}

	public PersonalPannierTable getmPersonalPannierTable() {
		return mPersonalPannierTable;
	}

	public PersonalAccountTable getmPersonalAccountTable() {
		return mPersonalAccountTable;
	}

	public void updateUserPoints() {
		mPersonalAccountTable.reload();
	}

	/** True when now is outside the shelf row's sale period (or the product is not on the shelf). */
	public boolean checkProductTerm(String pStoreId, String pProductId) {
		Store store = findStore(pStoreId, pProductId);
		long now = System.currentTimeMillis();
		// Both bounds are inclusive: with a window of 1000 to 2000, now 2000 gives false and now
		// 2001 gives true.
		return store == null || now < store.getStart_time() || now > store.getEnd_time();
	}

	/** True when the basket's count of the product plus pCount exceeds the shelf row's per-person limit. */
	public boolean checkProductDailyLimit(String pStoreId, String pProductId, int pCount) {
		Store store = findStore(pStoreId, pProductId);
		int count = pCount;
		// Adds the count of every basket row for this product to pCount, whatever the row's
		// account or shelf. For example, with a limit of 5, rows of 2 and 1 and a pCount of 2 give
		// 5, which is not over.
		for (PersonalPannier pannier : mPersonalPannierTable.getPersonalPannierList()) {
			if (pannier.getProduct_id().equals(pProductId)) {
				count += pannier.getProduct_count();
			}
		}
		return store == null || count > store.getLimit_count();
	}

	private Store findStore(String pStoreId, String pProductId) {
		for (Store store : mStoreTable.getStoreList()) {
			if (store.getId().equals(pStoreId) && store.getProduct_id().equals(pProductId)) {
				return store;
			}
		}
		return null;
	}
}
