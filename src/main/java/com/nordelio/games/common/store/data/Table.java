/*
 * Keeps one comma-separated text table in memory as a list of row objects built by the subclass's
 * createRow. Until write first saves the list to the app's files dir, readRows reads the shipped
 * asset. After that it reads the saved copy, so later loads see the changes.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/** A store table: one row a line; read from the app's files dir when written there, else from the shipped asset. */
public abstract class Table<T> {
	private final Context mContext;
	private final String mName;
	protected final ArrayList<T> mList = new ArrayList<T>();

	protected Table(Context pContext, String pName) {
		mContext = pContext.getApplicationContext();
		mName = pName;
		// Runs inside the base constructor, before subclass fields are set, so createRow may use
		// only its pFields. A row that throws is logged and left out, so the list can hold fewer
		// rows than the file.
		for (String[] fields : readRows()) {
			try {
				mList.add(createRow(fields));
			} catch (RuntimeException e) {
				Log.e(TablePath.TAG, mName + ": bad row: " + e.getMessage());
			}
		}
	}

	protected abstract T createRow(String[] pFields);

	protected ArrayList<String[]> readRows() {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		File file = new File(mContext.getFilesDir(), mName);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.exists() ? new FileInputStream(file)
				: mContext.getAssets().open(TablePath.ASSET_DIR + mName), "UTF-8"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.trim().length() > 0) {
					// The -1 limit keeps trailing empty fields, so "a,,," still splits into four
					// parts.
					rows.add(line.split(TablePath.SEPARATOR_ITEM_0, -1));
				}
			}
		} catch (IOException e) {
			Log.e(TablePath.TAG, mName + ": " + e.getMessage());
		}
		return rows;
	}

	public void write() throws IOException {
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(mContext.getFilesDir(), mName)), "UTF-8")) {
			for (T row : mList) {
				writer.write(row + "\n");
			}
		}
	}
}
