/*
 * Reads a whole file from the app's assets and returns it as a UTF-8 string.
 */
package com.zennenex.saturn.helper;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ReadAssetJson {

    public String loadJSONFromAsset(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // On any IOException, such as a missing asset, the trace is printed and the caller
            // gets null, not an exception.
            e.printStackTrace();
            return null;
        }
    }
}
