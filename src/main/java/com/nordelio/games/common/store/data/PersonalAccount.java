/*
 * Holds one row of the personal account table and writes it back as a comma-joined line in the
 * same field order. The id is fixed at construction, while setFields can refill the four counters.
 * PersonalAccountTable.reload uses that to refresh an object other code already holds.
 */
package com.nordelio.games.common.store.data;

import android.text.TextUtils;

/** An account row: id, fingers earned, bonus fingers, fingers consumed, gold. */
public class PersonalAccount {
	private final String id;
	private int finger_money_count;
	private int bonus_finger_money;
	private int comsume_finger_money;
	private int golden_count;

	public PersonalAccount(String[] pFields) {
		id = pFields[0];
		setFields(pFields);
	}

	/**
	 * All four numbers are parsed before any counter is set, so a short row or a non-numeric field
	 * throws and leaves the object unchanged.
	 */
	void setFields(String[] pFields) {
		int finger = Integer.parseInt(pFields[1]);
		int bonus = Integer.parseInt(pFields[2]);
		int consumed = Integer.parseInt(pFields[3]);
		golden_count = Integer.parseInt(pFields[4]);
		finger_money_count = finger;
		bonus_finger_money = bonus;
		comsume_finger_money = consumed;
	}

	public String getId() {
		return id;
	}

	public int getFinger_money_count() {
		return finger_money_count;
	}

	public int getBonus_finger_money() {
		return bonus_finger_money;
	}

	public int getComsume_finger_money() {
		return comsume_finger_money;
	}

	public void setComsume_finger_money(int pCount) {
		comsume_finger_money = pCount;
	}

	public int getGolden_count() {
		return golden_count;
	}

	public void setGolden_count(int pCount) {
		golden_count = pCount;
	}

	@Override
	public String toString() {
		return TextUtils.join(TablePath.SEPARATOR_ITEM_0, new Object[] { id, finger_money_count, bonus_finger_money, comsume_finger_money, golden_count });
	}
}
