package com.belbevio.muse.desktop;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads a key layout of RecyclerKeyboard from a raw resource: a JSON array of keys, each with
 * keyCode, label and optionally value and selected, in reading order (row by row).
 */
public final class KeyLoader {

    private KeyLoader() {
    }

    /** The keys of the layout; an empty list when the resource is missing or not valid JSON. */
    public static List<KeyItem> loadKeys(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            KeyItem[] keys = new JsonParser().fromJson(new String(out.toByteArray(), StandardCharsets.UTF_8), KeyItem[].class);
            return keys == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(keys));
        } catch (Exception e) {
            Logger2.error(e, "KeyLoader load keys error: %s", rawRes);
            return new ArrayList<>();
        }
    }
}
