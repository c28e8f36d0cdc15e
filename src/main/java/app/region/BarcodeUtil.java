/*
 * Renders a Code 128 bar code into an ARGB bitmap. zxing encodes the contents into a BitMatrix of
 * the requested size, and the bars are copied into an int pixel array. When text is wanted, the
 * bottom fifth of the image is left white and the contents are drawn there. Encoding errors return
 * null instead of throwing.
 */
package app.region;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

/**
 * A Code 128 bar code of the contents (zxing), width x height pixels; with displayCode the
 * contents are written under the bars. Null when the contents cannot be encoded.
 */
public class BarcodeUtil {

    public static Bitmap createBarcodeBitmap(Context context, String contents, int width, int height, boolean displayCode) {
        BitMatrix matrix;
        try {
            // Asking for the full width and height makes the matrix cover every pixel the loop
            // reads; empty or non-encodable contents throw IllegalArgumentException.
            matrix = new Code128Writer().encode(contents, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
        // For example, height 100 with text gives a 20-pixel band, so the bars fill rows 0 to 79.
        int textHeight = displayCode ? height / 5 : 0;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height - textHeight; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // Starts at the first pixel of the band, (100 - 20) * width in the example, and whitens
        // every pixel to the end.
        for (int i = (height - textHeight) * width; i < pixels.length; i++) {
            pixels[i] = Color.WHITE;
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (displayCode) {
            // A bitmap made from a pixel array is immutable, and a Canvas needs a mutable copy to
            // draw on.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The text is 80% of the band height, so 16 px for a 20-pixel band.
            paint.setTextSize(textHeight * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            // Centred on x = width / 2, with the baseline at height - 0.2 * band, which is 96 in
            // the example.
            new Canvas(bitmap).drawText(contents, width / 2f, height - textHeight * 0.2f, paint);
        }
        return bitmap;
    }
}
