/*
 * Turns a JSON push payload into an Android Intent. The constructor parses the JSON into
 * IntentData and rejects payloads whose data is neither a parseable non-empty string nor a network
 * URL. It then rewrites account and authentication deep links according to login state and builds
 * the Intent once. Callers read the result with getIntent and may attach a history id afterwards;
 * when the payload was rejected, intent stays null.
 */
package org.zenvevex.belrotro.sync.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.google.gson.GsonBuilder;

import androidx.core.util.Consumer;

import org.zenvevex.belrotro.utils.StringUtils;

import session.UserSession;

public class PushIntentProvider {
    private Intent intent;
    private IntentData intentData;

    public PushIntentProvider(String jsonData, Context context) {
        Intent buildIntent;
        this.intentData = new GsonBuilder().create().fromJson(jsonData, IntentData.class);
        // An early return here leaves intent null, so getIntent returns null and setHistoryId
        // becomes a no-op.
        if (!doesSupportIntent(this.intentData.getData()) && !isExternalUrl()) {
            return;
        }
        // Logged-out users are sent to authentication instead of account pages; logged-in users skip authentication
        if (!UserSession.getInstance().isLoggedIn()) {
            if (this.intentData.getData().contains("belrotro://personalpoints.belrotro.org") || this.intentData.getData().contains("belrotro://profile.belrotro.org") || this.intentData.getData().contains("belrotro://editprofile.belrotro.org")) {
                this.intentData.setData("belrotro://authentication.belrotro.org");
            }
        } else if (this.intentData.getData().equals("belrotro://authentication.belrotro.org")) {
            // Reached only for a logged-in user whose data exactly equals the authentication link;
            // a variant with a query string, such as "...?x=1", is left unchanged.
            this.intentData.setData("belrotro://launch.belrotro.org");
        }
        buildIntent = buildIntent();
        this.intent = buildIntent;
    }

    private Intent buildIntent() {
        Intent intent = new Intent();
        // Package, action and type are set only when non-empty, so blank JSON fields leave the
        // intent's defaults in place.
        setIntentProperty(this.intentData.getPkg(), intent::setPackage);
        setIntentProperty(this.intentData.getAction(), intent::setAction);
        setIntentProperty(this.intentData.getType(), intent::setType);
        setIntentData(intent);
        if (this.intentData.getExtras() != null) {
            // The first lambda keeps an entry only when StringUtils.isValid holds for both its key
            // and its value; the second copies that entry into the intent as a string extra.
            h7.f_2.t(this.intentData.getExtras()).g(entry -> StringUtils.isValid((String) entry.getKey()) && StringUtils.isValid((String) entry.getValue())).i(entry -> intent.putExtra((String) entry.getKey(), (String) entry.getValue()));
        }
        // Put after the payload extras, so it replaces any payload extra also named "isnotif";
        // PushMetadata.IS_NOTIF_KEY holds the same key.
        intent.putExtra("isnotif", true);
        return intent;
    }

    private boolean isExternalUrl() {
        return URLUtil.isNetworkUrl(intentData.getData());
    }

    private void setIntentData(Intent intent) {
        Uri data;
        String dataString = this.intentData.getData();
        if (StringUtils.isNotEmpty(dataString) && (data = Uri.parse(dataString)) != null) {
            intent.setData(data);
        }
    }

    private void setIntentProperty(String property, Consumer<String> consumer) {
        if (StringUtils.isNotEmpty(property)) {
            consumer.accept(property);
        }
    }

    private void setPackage(Intent intent) {
        if (StringUtils.isNotEmpty(this.intentData.getPkg())) {
            intent.setPackage(this.intentData.getPkg());
        }
    }

    public boolean doesSupportIntent(String url) {
        return StringUtils.isNotEmpty(url) && Uri.parse(url) != null;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public String getUsername() {
        if (intentData.getExtras() == null) {
            return null;
        }
        // Reads the raw payload extras, so a username is returned even if StringUtils.isValid
        // rejected it while the intent was built.
        return (String) intentData.getExtras().get("username");
    }

    public void setHistoryId(Long historyId) {
        if (this.intent == null || historyId == null) {
            return;
        }
        this.intent.putExtra("history_id", historyId);
    }
}
