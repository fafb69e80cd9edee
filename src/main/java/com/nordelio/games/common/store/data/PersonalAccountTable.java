/*
 * Loads the account table into PersonalAccount rows and can refresh those rows in place from the
 * file.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class PersonalAccountTable extends Table<PersonalAccount> {
	public PersonalAccountTable(Context pContext) {
		super(pContext, TablePath.PERSONAL_ACCOUNT);
	}

	@Override
	protected PersonalAccount createRow(String[] pFields) {
		return new PersonalAccount(pFields);
	}

	public ArrayList<PersonalAccount> getPersonalAccountList() {
		return mList;
	}

	/** Reads the table again into the account objects with the same ids. */
	public void reload() {
		// Compares every read row with every loaded account by id. Unknown ids add nothing, and a
		// repeated id refreshes the account again, so the last such row wins.
		for (String[] fields : readRows()) {
			for (PersonalAccount account : mList) {
				if (account.getId().equals(fields[0])) {
					try {
						account.setFields(fields);
					} catch (RuntimeException e) {
						Log.e(TablePath.TAG, "bad account row: " + e.getMessage());
					}
				}
			}
		}
	}
}
