/*
 * Names the four store table files and the folder they ship in within assets. It also holds the
 * comma used both to split and to join row fields, and the log tag the store code writes under.
 */
package com.nordelio.games.common.store.data;

/** Names of the store table files (under assets/store/ as shipped, in the app's files dir once written) and their separator. */
public class TablePath {
	public static final String SEPARATOR_ITEM_0 = ",";
	public static final String ASSET_DIR = "store/";
	public static final String STORE = "store.txt";
	public static final String PRODUCT = "product.txt";
	public static final String PERSONAL_PANNIER = "personal_pannier.txt";
	public static final String PERSONAL_ACCOUNT = "personal_account.txt";
	public static final String TAG = "F2FStore";
}
