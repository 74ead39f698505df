/*
 * Shows the manual tab of the NFC screen, where the user types a card number and confirms it. A
 * non-empty value is put with status true into a JSON object and passed to the static
 * NfcProcess.mJsCallback. AutoFragment uses the same path, so typed and read numbers reach the
 * caller in the same shape.
 */
package com.dorrobex.nfcread;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.viewpagerindicator.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class WriteFragment extends Fragment{

    private EditText nfcWriteCardid;
    private Button nfcWriteOk;

    public WriteFragment() {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nfc_fragment_write, container, false);
        nfcWriteCardid = v.findViewById(R.id.nfc_write_cardid);
        nfcWriteOk = v.findViewById(R.id.nfc_write_ok);
        nfcWriteOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardid = nfcWriteCardid.getText().toString();
                // An empty field only shows a toast and reports nothing.
                if(TextUtils.isEmpty(cardid)){
                    Toast.makeText(getContext(), "卡号不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }

                JSONObject jsonObject= new JSONObject();
                // A JSONException here is only printed, and the object is still sent with whatever
                // keys were put.
                try {
                    jsonObject.put("cardid", cardid);
                    jsonObject.put("status", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Nothing is reported before jsmethod_startActivity sets the callback or after
                // NfcProcess.onClean clears it.
                if (NfcProcess.mJsCallback != null) {
                    NfcProcess.mJsCallback.success(jsonObject, false);
                }
            }
        });

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


}
