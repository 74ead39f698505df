/*
 * setUp marks NFC hardware and the NFC system feature as present before building the module on a
 * fresh script host. Each test asks the module to start NFCMainActivity, checks that the recorded
 * intent names that class, and builds the screen from it. It then clicks views, switches pager
 * tabs or delivers tag intents, and checks the answers the host records and the toasts shown.
 */
package com.dorrobex.nfcread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.uzmap.pkg.ScriptHost;
import com.uzmap.pkg.uzapp.UZApplication;
import com.viewpagerindicator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NfcProcessTest {
    private ScriptHost host;
    private NfcProcess module;

    @Before
    public void setUp() {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        host = new ScriptHost();
        shadowOf(host.activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        module = new NfcProcess(host.webView);
    }

    private ActivityController<NFCMainActivity> startScreen() throws Exception {
        module.jsmethod_startActivity(host.call("{}"));
        Intent started = shadowOf(host.activity).getNextStartedActivity();
        // The start intent must be explicit, naming NFCMainActivity as its component.
        assertEquals(NFCMainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NFCMainActivity.class, started).setup();
    }

    @Test
    public void startActivityShowsTwoTabs() throws Exception {
        NFCMainActivity screen = startScreen().get();
        // The indicator's first child holds one view per tab, in order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.nfc_indicator)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("NFC自动", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("手动输入", ((TextView) tabs.getChildAt(1)).getText().toString());
    }

    @Test
    public void tagFillsFirstTabAndEachConfirmAnswers() throws Exception {
        ActivityController<NFCMainActivity> controller = startScreen();
        ViewPager pager = controller.get().findViewById(R.id.nfc_pager);
        pager.setCurrentItem(1);
        // The tag id bytes 0x04, 0xA1, 0x0F are shown as the upper-case hex "04A10F".
        Tag tag = Tag.createMockTag(new byte[]{0x04, (byte) 0xA1, 0x0F}, new int[0], new Bundle[0], 0L);
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        assertEquals(0, pager.getCurrentItem());
        assertEquals("04A10F", ((EditText) controller.get().findViewById(R.id.nfc_auto_cardid)).getText().toString());
        // Two clicks give two answers, so the callback stays open after each confirm.
        controller.get().findViewById(R.id.nfc_auto_ok).performClick();
        controller.get().findViewById(R.id.nfc_auto_ok).performClick();
        assertEquals(2, host.answers.size());
        assertEquals("04A10F", host.last().getString("cardid"));
        assertTrue(host.last().getBoolean("status"));

        // After recreate, a new tag intent must still fill the field in the new instance.
        controller.recreate();
        controller.newIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        assertEquals("04A10F", ((EditText) controller.get().findViewById(R.id.nfc_auto_cardid)).getText().toString());
    }

    @Test
    public void secondTabAnswersTypedIdAndRefusesEmptyOne() throws Exception {
        NFCMainActivity screen = startScreen().get();
        ((ViewPager) screen.findViewById(R.id.nfc_pager)).setCurrentItem(1);
        // Pending main-looper work from the tab switch runs before the click.
        ScriptHost.idle();
        screen.findViewById(R.id.nfc_write_ok).performClick();
        // An empty id only shows a toast and sends no answer.
        assertEquals("卡号不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(host.answers.isEmpty());
        ((EditText) screen.findViewById(R.id.nfc_write_cardid)).setText("12345");
        screen.findViewById(R.id.nfc_write_ok).performClick();
        // The answer carries the typed id under "cardid" followed by status true.
        assertEquals("{\"cardid\":\"12345\",\"status\":true}", host.last().toString());
    }

    @Test
    public void closeActivityAndQuitCloseTheScreen() throws Exception {
        ActivityController<NFCMainActivity> controller = startScreen();
        module.jsmethod_closeActivity(host.call("{}"));
        ScriptHost.idle();
        assertTrue(controller.get().isFinishing());
        assertEquals("{\"status\":true}", host.last().toString());
        controller.pause().stop().destroy();
        // After the screen is destroyed, no broadcast receivers remain registered on the
        // application.
        assertTrue(shadowOf(UZApplication.instance()).getRegisteredReceivers().isEmpty());

        NFCMainActivity other = startScreen().get();
        // The quit button finishes the screen without the module being involved.
        other.findViewById(R.id.nfc_quit).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void showToastShowsOnlyAMessage() throws Exception {
        module.jsmethod_showToast(host.call("{\"message\":\"hi\",\"duration\":1}"));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // A duration of 1 is shown as Toast.LENGTH_LONG.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        module.jsmethod_showToast(host.call("{\"message\":\"\"}"));
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(host.answers.size() > 0);
    }
}
