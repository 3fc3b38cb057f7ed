package com.belbevio.muse.desktop;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code (zxing) of a text, e.g. the pay or activation link a phone scans, as a square
 * bitmap of the given size in pixels.
 */
public final class QrCodeEncoder {

    private QrCodeEncoder() {
    }

    /** The code in the given colour on white. */
    public static Bitmap encode(String text, int size, int foreground) {
        return encode(text, size, foreground, Color.WHITE);
    }

    /**
     * The code of text (UTF-8) with a one-module quiet zone, foreground modules on background;
     * null for an empty text, a size below 1 or a text too long for a QR code.
     */
    public static Bitmap encode(String text, int size, int foreground, int background) {
        if (TextUtils.isEmpty(text) || size < 1) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            Logger2.error(e, "QrCodeEncoder encode %s", text);
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? foreground : background;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
