/*
 * Robolectric tests that drive CMBPayModule the way scripts do. Each jsmethod gets a
 * UZModuleContext from ScriptHost, and the test reads the answer the module sent back through
 * host.last(). Beneath the module, CMBApi sees the bank app only after installBankApp, answers
 * every bank reply as not paid, and puts the pay page in a plain WebView whose chrome client the
 * tests call directly. Each test starts from a new host and module.
 */
package com.dorrobex.sdk.cmbpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.uzmap.pkg.ScriptHost;
import com.uzmap.pkg.uzapp.UZApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import cmbapi.CMBWebview;

@RunWith(RobolectricTestRunner.class)
public class CMBPayModuleTest {
    private static final String PAY = "{\"curReqData\":\"{}\",\"curCmbUrl\":\"cmbpay://pay\"}";
    private ScriptHost host;
    private CMBPayModule module;

    @Before
    public void setUp() {
        host = new ScriptHost();
        module = new CMBPayModule(host.webView);
    }

    @After
    public void tearDown() throws Exception {
        // This runs after tests that never called initSdk or addEventListener, so both calls must
        // answer without failing on a module that was never set up; this also clears what the
        // shared CMBPayRegister instance holds before the next test.
        module.jsmethod_unInitSdk(host.call("{}"));
        module.jsmethod_removeEventListener(host.call("{}"));
    }

    private void installBankApp() {
        PackageInfo bank = new PackageInfo();
        // CMBApi.isCMBAppInstalled looks up cmb.pb. Once the shadow package manager has that
        // package, sendReq starts the bank activity instead of returning NOT_SENT.
        bank.packageName = "cmb.pb";
        shadowOf(host.activity.getPackageManager()).installPackage(bank);
    }

    @Test
    public void initSdkTakesAppIdFromCallThenConfig() throws Exception {
        module.jsmethod_initSdk(host.call("{\"appId\":\"A1\"}"));
        assertEquals("{\"status\":true}", host.last().toString());
        // This keeps the api object that the first init made, so the check below can show that
        // init after unInit builds a new one rather than reusing it.
        Object first = ReflectionHelpers.getField(CMBPayRegister.getInstance(), "cmbApi");
        module.jsmethod_unInitSdk(host.call("{}"));
        assertEquals("{\"status\":true}", host.last().toString());
        // There is no appId in this call, yet init still succeeds by taking the CMBPay/appId entry
        // from UZApplication's config features.
        module.jsmethod_initSdk(host.call("{}"));
        assertEquals("{\"status\":true}", host.last().toString());
        assertNotSame(first, ReflectionHelpers.getField(CMBPayRegister.getInstance(), "cmbApi"));
        module.jsmethod_unInitSdk(host.call("{}"));

        // Removing that config entry leaves no appId in the call or the config, and init must
        // report this as an error.
        UZApplication.instance().features.remove("CMBPay/appId");
        module.jsmethod_initSdk(host.call("{}"));
        assertEquals("{\"status\":false,\"err\":{\"msg\":\"appId is null\"}}", host.last().toString());
    }

    @Test
    public void syncMethodsAnswerTheSdkOnlyAfterInit() throws Exception {
        installBankApp();
        // Before initSdk both sync calls answer without an api: status is false even though the
        // bank app is installed, and the version is an empty string.
        assertEquals("{\"status\":false}", module.jsmethod_isCMBAppInstalled_sync(host.call("{}")).toString());
        assertEquals("{\"version\":\"\"}", module.jsmethod_getApiVersion_sync(host.call("{}")).toString());
        module.jsmethod_initSdk(host.call("{\"appId\":\"A1\"}"));
        // After init both calls answer from CMBApi: the installed cmb.pb package and its VERSION
        // constant.
        assertEquals("{\"status\":true}", module.jsmethod_isCMBAppInstalled_sync(host.call("{}")).toString());
        assertEquals("{\"version\":\"stand-in-1.0\"}", module.jsmethod_getApiVersion_sync(host.call("{}")).toString());
    }

    @Test
    public void sendReqAnswersErrorsAndResultCodes() throws Exception {
        // Without initSdk there is no api to send through, and the error message names cmbApi.
        module.jsmethod_sendReq(host.call(PAY));
        assertFalse(host.last().getBoolean("status"));
        assertTrue(host.last().getJSONObject("err").getString("msg").contains("cmbApi"));
        module.jsmethod_initSdk(host.call("{\"appId\":\"A1\"}"));
        // An empty call reaches CMBApi.sendReq, whose check on requestData and CMBJumpAppUrl
        // throws; the error answer carries that exception's text.
        module.jsmethod_sendReq(host.call("{}"));
        assertEquals("requestData and CMBJumpAppUrl are required", host.last().getJSONObject("err").getString("msg"));
        // No bank app is installed in this test, so CMBApi returns NOT_SENT, which is -1. The
        // module answers that value as result, and no activity is started.
        module.jsmethod_sendReq(host.call(PAY));
        assertEquals("{\"status\":true,\"result\":-1}", host.last().toString());
        assertNull(shadowOf(host.activity).getNextStartedActivity());
    }

    @Test
    public void bankAnswerReachesListenerAsNotPaid() throws Exception {
        installBankApp();
        module.jsmethod_initSdk(host.call("{\"appId\":\"A1\"}"));
        module.jsmethod_addEventListener(host.call("{}"));
        module.jsmethod_sendReq(host.call(PAY));
        // With cmb.pb installed, CMBApi starts the bank app and returns SENT, which is 0.
        assertEquals("{\"status\":true,\"result\":0}", host.last().toString());
        Intent toBank = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("cmb.pb", toBank.getPackage());
        // receiveResult feeds the result into UZActivity.onActivityResult, which hands it to the
        // web view. CMBApi.handleIntent answers every reply as NOT_PAID, so the listener gets
        // respCode -1.
        shadowOf(host.activity).receiveResult(toBank, Activity.RESULT_OK, new Intent());
        assertEquals("{\"evenType\":\"onResp\",\"respCode\":-1,\"respMsg\":\"未支付\"}", host.last().toString());

        // Once the listener is removed, a result given straight to the module must add no answer.
        int count = host.answers.size();
        module.jsmethod_removeEventListener(host.call("{}"));
        module.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals(count, host.answers.size());
    }

    @Test
    public void callCmbWebviewPlacesPayViewAndRelaysItsEvents() throws Exception {
        module.jsmethod_addEventListener(host.call("{}"));
        String call = "{\"curH5Url\":\"https://pay.test/h5\",\"curReqData\":\"{}\",\"rect\":{\"x\":10,\"y\":20,\"w\":300,\"h\":400,\"marginLeft\":5}}";
        // The view is placed twice with the same rect, yet the window ends with two children: the
        // UZWebView that the activity added first, and a single pay view at index 1.
        module.jsmethod_callCmbWebview(host.call(call));
        module.jsmethod_callCmbWebview(host.call(call));
        ViewGroup window = host.webView.getWindowLayout();
        assertEquals(2, window.getChildCount());
        CMBWebview payView = (CMBWebview) window.getChildAt(1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) payView.getLayoutParams();
        // leftMargin 15 is x 10 plus marginLeft 5. The top margin is y, 20, and w and h pass
        // through as 300 and 400.
        assertEquals("15 20 300 400", params.leftMargin + " " + params.topMargin + " " + params.width + " " + params.height);
        // Child 0 of CMBWebview is its title bar and child 1 is the WebView. sendRequest loads
        // curH5Url with requestData appended as a query parameter.
        WebView page = (WebView) payView.getChildAt(1);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://pay.test/h5?requestData="));

        // A page title becomes onTitleChanged. The page's window close becomes onClosed with not
        // paid, after which the pay view is gone from the window.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Pay");
        assertEquals("{\"evenType\":\"onTitleChanged\",\"title\":\"Pay\"}", host.last().toString());
        shadowOf(page).getWebChromeClient().onCloseWindow(page);
        assertEquals("{\"evenType\":\"onClosed\",\"respCode\":-1,\"respMsg\":\"未支付\"}", host.last().toString());
        assertEquals(1, window.getChildCount());
    }

    @Test
    public void rectUtilsReadsSizesAndMargins() throws Exception {
        // Sizes may be given as strings: auto gives MATCH_PARENT, 12.7 is cut to 12, and the px
        // suffix is dropped, so the top margin is 3.
        RectUtils rect = new RectUtils(host.call("{\"rect\":{\"w\":\"auto\",\"h\":\"12.7\",\"marginTop\":\"3px\"}}"));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, rect.w);
        assertEquals(12, rect.h);
        assertEquals(3, rect.getRlpByCache().topMargin);
        // With no rect at all, every margin is 0, both sizes are -1 (the value of MATCH_PARENT),
        // and the rect counts as fixed.
        RectUtils none = new RectUtils(host.call("{}"));
        RelativeLayout.LayoutParams params = none.getRlpByCache();
        assertEquals("0 0 0 0 -1 -1", params.leftMargin + " " + params.topMargin + " " + params.rightMargin + " "
                + params.bottomMargin + " " + params.width + " " + params.height);
        assertTrue(none.isFixed());
    }
}
