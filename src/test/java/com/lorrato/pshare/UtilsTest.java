/*
 * Checks Utils.createQrCode by drawing a 300 by 300 bitmap, copying its pixels into a ZXing
 * luminance source and decoding it with QRCodeReader. An empty text must give no bitmap at all.
 */
package com.lorrato.pshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** The order's QR code, as the credential and QR screens draw it, reads back as its text. */
    @Test
    public void qrCodeReadsBackAsItsContent() throws Exception {
        Bitmap bitmap = Utils.createQrCode("订单20261216001", 300, 300);
        int[] pixels = new int[300 * 300];
        // getPixels with stride 300 fills the array row by row, which is the layout
        // RGBLuminanceSource expects for a 300-wide image. HybridBinarizer then turns it into
        // black and white for the reader.
        bitmap.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)));
        assertEquals("订单20261216001", new QRCodeReader().decode(image).getText());
        // An empty string gives null, not a blank code.
        assertNull(Utils.createQrCode("", 300, 300));
    }
}
