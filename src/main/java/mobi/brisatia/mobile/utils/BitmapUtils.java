package mobi.brisatia.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * A copy of the bitmap with the text drawn on it, centred on (x, y).
     *
     * @param alpha the text's opacity in percent (100: opaque)
     */
    public static Bitmap addWatermark(Bitmap src, float x, float y, String text, int color, int textSize,
                                      int alpha) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setAlpha(alpha * 255 / 100);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
        return result;
    }
}
