/*
 * Decodes a bitmap from an asset path and closes the stream afterwards. A missing asset throws
 * IOException, and data that BitmapFactory cannot decode gives null.
 */
package com.nordelio.games.common.store.io;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
	public static Bitmap loadBitmapFromAssets(Context pContext, String pPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(pPath)) {
			return BitmapFactory.decodeStream(in);
		}
	}
}
