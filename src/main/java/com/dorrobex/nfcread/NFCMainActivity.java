/*
 * Hosts two pager tabs, automatic NFC reading and manual entry, and feeds read tag ids into the
 * first. onCreate builds the tabs, registers a receiver on the application for
 * NfcProcess.ACTION_SEND_CLOSEUI so the module can close this screen, and prepares a PendingIntent
 * that points back at this activity. Between onResume and onPause, foreground dispatch sends
 * discovered tags here through onNewIntent, which turns the tag id into hex and writes it into the
 * AutoFragment at list index 0.
 */
package com.dorrobex.nfcread;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.uzapp.UZApplication;
import com.viewpagerindicator.R;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class NFCMainActivity extends FragmentActivity{
    private PendingIntent pi;
    private NfcAdapter mNfcAdapter;
    private ViewPager pager;
    private ModuleSendReceiver moduleSend;
    /**
     * Tab titles; the array length also sets the tab count, so it must match the two fragments
     * that TabsAdapter adds.
     */
    private static final String[] CONTENT = new String[]{"NFC自动", "手动输入"};
    /**
     * Filled by the adapter constructor and kept to the fragments that the pager shows. Index 0
     * must stay the AutoFragment because processIntent casts it.
     */
    private List<Fragment> list = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nfc_activity_main);
        TabsAdapter adapter = new TabsAdapter(getSupportFragmentManager());

        findViewById(R.id.nfc_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pager = findViewById(R.id.nfc_pager);
        pager.setAdapter(adapter);

        TabPageIndicator indicator = findViewById(R.id.nfc_indicator);
        indicator.setViewPager(pager);

        moduleSend = new ModuleSendReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(NfcProcess.ACTION_SEND_CLOSEUI);
        // Registered on the application object, and unregistered from it in onDestroy;
        // NfcProcess.jsmethod_closeActivity sends this action.
        UZApplication.instance().registerReceiver(moduleSend, filter);

        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // On a device without NFC, pi stays null, and onNewIntent, onResume and onPause then skip
        // all NFC handling.
        if (mNfcAdapter != null) {
            // FLAG_ACTIVITY_SINGLE_TOP delivers a dispatched tag to this running instance through
            // onNewIntent instead of starting another activity.
            pi = PendingIntent.getActivity(this,
                    0, new Intent(this, getClass())
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering is swallowed, so onDestroy goes on even if the
            // receiver is not registered.
            UZApplication.instance().unregisterReceiver(moduleSend);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mNfcAdapter == null || pi == null) {
            return;
        }

        // With no intent filters passed to enableForegroundDispatch, tags arrive with
        // ACTION_TAG_DISCOVERED, and intents with any other action are ignored.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            processIntent(intent);
        }

    }

    private void processIntent(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        String tagId = ByteArrayToHexString(tag.getId());
        // Switches to the first tab before filling it, so the read id is in view even if the
        // manual tab was open.
        pager.setCurrentItem(0);
        AutoFragment af = (AutoFragment)list.get(0);
        af.setCardId(tagId);
    }

    /**
     * Builds two uppercase hex digits per byte, high nibble first: byte 0x3A gives (0x3A >> 4) &
     * 0x0f = 3, then after the shift 0x3A0 gives 0x3A & 0x0f = A, so "3A". Masking with 0xff first
     * turns a negative byte such as -1 into 255, which gives "FF". An empty id gives an empty
     * string.
     */
    private String ByteArrayToHexString(byte[] bytes) {
        String[] hexDigits = {"0", "1", "2", "3", "4", "5",
                "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
        int nDigitsPerByte = 2;
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            int byteVal = bytes[i];
            byteVal &= 0xff;
            for (int j = 0; j < nDigitsPerByte; j++) {
                result += hexDigits[byteVal >> 4 & 0x0f];
                byteVal <<= 4;
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null && pi != null) {
            // Null filters and tech lists ask the adapter to dispatch all tags to this activity
            // while it is in the foreground.
            mNfcAdapter.enableForegroundDispatch(this, pi, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null && pi != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    class TabsAdapter extends FragmentPagerAdapter {
        public TabsAdapter(FragmentManager fm) {
            super(fm);
            list.add(new AutoFragment());
            list.add(new WriteFragment());
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        /**
         * After the activity is recreated, the pager shows the fragments that the fragment manager
         * restored, not the ones made above, so list is pointed at the ones shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            list.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return CONTENT[position % CONTENT.length];
        }

        @Override
        public int getCount() {
            return CONTENT.length;
        }
    }

    class ModuleSendReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (NfcProcess.ACTION_SEND_CLOSEUI.equals(action)) {
                finish();
            }
        }
    }

}
