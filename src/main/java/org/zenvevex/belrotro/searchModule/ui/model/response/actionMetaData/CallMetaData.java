/*
 * Holds the phone number for a call action, built directly or parsed by Gson, and checks it before
 * use.
 */
package org.zenvevex.belrotro.searchModule.ui.model.response.actionMetaData;

import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.google.gson.Gson;

public class CallMetaData extends MetaData {
    private String phone;

    public CallMetaData(String phone) {
        this.phone = phone;
    }

    public static CallMetaData asJson(Gson gson, String json) {
        return gson.fromJson(json, CallMetaData.class);
    }

    public String getPhone() {
        return phone;
    }

    @Override
    public boolean isValid() {
        try {
            // Separators are removed first, so input such as "- -" leaves nothing dialable and is
            // rejected as empty.
            if (TextUtils.isEmpty(PhoneNumberUtils.stripSeparators(getPhone()))) {
                return false;
            }
            // The tel: Uri is built only as a check and then discarded; any exception from these
            // steps is printed and reported as false.
            Uri.parse("tel:" + getPhone());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
