/*
 * Loads the basket table into PersonalPannier rows. The getter hands out the table's own list, so
 * edits made through it are what write saves.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;

import java.util.ArrayList;

public class PersonalPannierTable extends Table<PersonalPannier> {
	public PersonalPannierTable(Context pContext) {
		super(pContext, TablePath.PERSONAL_PANNIER);
	}

	@Override
	protected PersonalPannier createRow(String[] pFields) {
		return new PersonalPannier(pFields);
	}

	public ArrayList<PersonalPannier> getPersonalPannierList() {
		return mList;
	}
}
