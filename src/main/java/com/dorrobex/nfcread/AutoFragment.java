/*
 * Shows the first tab of the NFC screen, a card-number field with a confirm button. The field is
 * filled either by typing or by the activity calling setCardId when a tag is read. On confirm, a
 * non-empty number is put with status true into a JSON object and handed to the callback that
 * NfcProcess stored, so nothing is reported until jsmethod_startActivity has set it.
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

public final class AutoFragment extends Fragment{

    private EditText nfcAutoCardid;
    private Button nfcAutoOk;

    public AutoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.nfc_fragment_auto, container, false);
        nfcAutoCardid = v.findViewById(R.id.nfc_auto_cardid);
        nfcAutoOk = v.findViewById(R.id.nfc_auto_ok);
        nfcAutoOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardid = nfcAutoCardid.getText().toString();
                // An empty field only shows a toast, and the callback is not called.
                if(TextUtils.isEmpty(cardid)){
                    Toast.makeText(getContext(), "卡号不能为空!", Toast.LENGTH_SHORT).show();
                    return;
                }

                JSONObject jsonObject= new JSONObject();
                try {
                    jsonObject.put("cardid", cardid);
                    jsonObject.put("status", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The callback is static, so this skips reporting both before
                // jsmethod_startActivity sets it and after NfcProcess.onClean clears it.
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
    
    /**
     * Needs onCreateView to have run first, since nfcAutoCardid is only assigned there.
     */
    public void setCardId(String cardid){
        nfcAutoCardid.setText(cardid);
    }

}
