package com.lorrato.pshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorrato.pshare.AppTestCase;
import com.lorrato.pshare.R;
import com.sina.weibo.sdk.widget.LoginButton;
import com.tencent.mm.WechatChannel;
import com.tencent.tauth.Tencent;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.parking.BindPhoneFragment;
import app.parking.HomeFragment;
import app.parking.LoginFragment2;
import app.parking.QrCodeFragment;
import app.parking.ResetPasswordFragment;
import app.parking.RetrievePasswordFragment;
import app.parking.WalletFragment;

/**
 * The account's jobs from the start: sign-in through WeChat, QQ and Weibo (their stand-ins say
 * signed in only when the test says so) with phone binding, retrieving the password, binding a
 * phone before paying, my QR code.
 */
public class AccountTest extends AppTestCase {

    /**
     * Runs after every test, even a failing one. The openids and the uid are static, so a value
     * left set would let the next test's sign-in succeed.
     */
    @After
    public void signOut() {
        WechatChannel.setSignedInOpenid(null);
        Tencent.setSignedInOpenid(null);
        LoginButton.setSignedInUid(null);
    }

    @Test
    public void wechatSignInOfAnUnknownUserBindsAPhoneThenLogsIn() throws Exception {
        // The server does not know this openid, so the app must ask for a phone before logging in.
        WechatChannel.setSignedInOpenid("wx-openid-new");
        MainActivity main = tapOnLoginScreen(R.id.btn_wechat_login);
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getCurrentFragment() instanceof BindPhoneFragment);

        // The password is typed but the phone is left empty, so the first bind stops at the
        // empty-phone toast.
        type(main, R.id.registerActivity_editText_Password, "654321");
        main.findViewById(R.id.btn_bind).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(main, R.id.registerActivity_editText_Phone, "13900000002");
        main.findViewById(R.id.get_code).performClick();
        awaitText(main, null);
        type(main, R.id.registerActivity_editText_Code, server.accounts.smsCode("13900000002"));
        main.findViewById(R.id.btn_bind).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);

        // the profile sent by setUserInfo is what the server now answers for the bound openid
        List<String> centre = userCentre(main);
        // The centre texts become the assertion message, so a failure shows what was on screen.
        assertTrue(centre.toString(), centre.contains("微信用户") && centre.contains("13900000002"));
        // Asking the server directly, with the same "01" argument, checks that the nickname was
        // stored under the openid and not only shown.
        assertEquals("微信用户", server.accounts.loginByOther("wx-openid-new", "01")
                .getJSONObject("datas").getString("customerNickname"));
    }

    @Test
    public void aKnownOpenidLogsInToHomeAndNoSignInShowsTheAppsMessage() throws Exception {
        // No channel is signed in here, so the WeChat tap gets the cancel toast and the login
        // screen stays. Weibo is then signed in with a uid that leads straight to home.
        MainActivity main = tapOnLoginScreen(R.id.btn_wechat_login);
        assertEquals("登录已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getCurrentFragment() instanceof LoginFragment2);

        LoginButton.setSignedInUid("1880010001");
        main.findViewById(R.id.btn_weibo_login).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        assertTrue(userCentre(main).contains("13800000000"));
    }

    @Test
    public void retrievingThePasswordRefusesAWrongCodeThenSetsTheNewOne() throws Exception {
        MainActivity main = tapOnLoginScreen(R.id.loginActivity_forget_password);
        type(main, R.id.retrieveActivity_editText_Phone, "13800000000");
        main.findViewById(R.id.get_code).performClick();
        awaitText(main, null);
        String code = server.accounts.smsCode("13800000000");
        type(main, R.id.retrieveActivity_editText_Code, code.equals("0000") ? "1111" : "0000");
        main.findViewById(R.id.next_step).performClick();
        awaitText(main, null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(main.getCurrentFragment() instanceof RetrievePasswordFragment);

        // The real code, typed over the wrong one, moves on to the reset screen.
        type(main, R.id.retrieveActivity_editText_Code, code);
        main.findViewById(R.id.next_step).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof ResetPasswordFragment);
        type(main, R.id.edit_new_password, "abcdef");
        type(main, R.id.edit_repeat_password, "abcdef");
        main.findViewById(R.id.btn_password_submit).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        // The old password 123456 is now refused, which proves the server replaced it with the new
        // one.
        assertEquals("密码错误", server.accounts.loginNew("13800000000", "123456").getString("msg"));
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneBeforeTheWallet() throws Exception {
        // This QQ account has no phone. Tapping the wallet opens a dialog with its own fields,
        // reached through ShadowDialog and not through main.
        Tencent.setSignedInOpenid("qq-openid-nophone");
        MainActivity main = tapOnLoginScreen(R.id.btn_qq);
        userCentre(main);
        main.findViewById(R.id.rl_center_wallet).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.registerActivity_editText_Phone)).setText("13900000003");
        dialog.findViewById(R.id.get_code).performClick();
        awaitText(main, null);
        ((EditText) dialog.findViewById(R.id.registerActivity_editText_Code))
                .setText(server.accounts.smsCode("13900000003"));
        dialog.findViewById(R.id.btn_payment).performClick();
        awaitText(main, null);
        // The dialog closes and the wallet opens only after the bind is answered. The stored
        // mobile is then read back through the server with "04".
        assertFalse(dialog.isShowing());
        assertTrue(main.getCurrentFragment() instanceof WalletFragment);
        assertEquals("13900000003", server.accounts.loginByOther("qq-openid-nophone", "04")
                .getJSONObject("datas").getString("customerMobile"));
    }

    @Test
    public void myQrCodeHoldsTheCustomersIdAndMobile() throws Exception {
        logIn();
        MainActivity main = start();
        userCentre(main);
        main.findViewById(R.id.rl_center_qr_code).performClick();
        awaitText(main, null);
        assertTrue(main.getCurrentFragment() instanceof QrCodeFragment);
        // The bitmap is decoded at its own size, because QrCodeFragment chooses the dimensions.
        // The text must be customer:10001 followed by the logged-in mobile.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.iv_QR_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("customer:10001 13800000000", new QRCodeReader().decode(image).getText());
    }

    /** Launcher -> landing page -> 登录 -> a button of the login screen. */
    private MainActivity tapOnLoginScreen(int button) throws InterruptedException {
        // Each of the three steps is followed by awaitText, so the next findViewById runs on the
        // screen the previous tap led to.
        MainActivity main = start();
        awaitText(main, null);
        main.findViewById(R.id.btn_landing_login).performClick();
        awaitText(main, null);
        main.findViewById(button).performClick();
        awaitText(main, null);
        return main;
    }

    /** The home screen's up button: the user centre; what it shows. */
    private static List<String> userCentre(MainActivity main) throws InterruptedException {
        // The indicator id comes from the library's R class, not the app's.
        main.findViewById(mobi.brisatia.mobile.R.id.actionbar_main_indicator).performClick();
        return awaitText(main, null);
    }

    /**
     * Sets the field's text directly, with no key events.
     */
    private static void type(MainActivity main, int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }
}
