/*
 * Turns a push's intent description into an Intent for the notification. The constructor parses
 * the JSON and stops without an Intent when the data is neither a non-empty URI string nor a
 * network URL. It then redirects deep links by sign-in state and only after that builds the
 * Intent, so the build sees the rewritten data. Callers check getIntent for null and may then
 * attach a history id.
 */
package org.zenvevex.belrotro.pushNotification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.google.gson.GsonBuilder;

import androidx.core.util.Consumer;

import com.annimon.stream.Stream;

import org.zenvevex.belrotro.utils.ConnectionUtils;
import org.zenvevex.belrotro.utils.StringUtils;

public class PushIntentProvider {
    private IntentData intentData;
    private Intent intent;

    public PushIntentProvider(String json, Context context) {
        IntentData parsed = (IntentData) new GsonBuilder().create().fromJson(json, IntentData.class);
        this.intentData = parsed;
        // Past this check the data is non-empty, so the contains and equals calls below have a
        // string to test.
        if (!doesSupportIntent(parsed.getData()) && !isExternalUrl()) {
            return;
        }
        // Account pages need a signed-in user; signed-in users skip the authentication page
        if (!ConnectionUtils.isLoggedIn(context)) {
            // Matching by contains also catches longer links, such as a profile link with a path,
            // when the user is signed out.
            if (this.intentData.getData().contains("belrotro://personalpoints.belrotro.org") || this.intentData.getData().contains("belrotro://profile.belrotro.org") || this.intentData.getData().contains("belrotro://editprofile.belrotro.org")) {
                this.intentData.setData("belrotro://authentication.belrotro.org");
            }
        } else if (this.intentData.getData().equals("belrotro://authentication.belrotro.org")) {
            this.intentData.setData("belrotro://launch.belrotro.org");
        }
        this.intent = buildIntent();
    }

    private Intent buildIntent() {
        Intent newIntent = new Intent();
        // Empty values are skipped, so the Intent keeps its defaults.
        setIntentProperty(this.intentData.getPkg(), newIntent::setPackage);
        setIntentProperty(this.intentData.getAction(), newIntent::setAction);
        setIntentProperty(this.intentData.getType(), newIntent::setType);
        setIntentData(newIntent);
        if (this.intentData.getExtras() != null) {
            Stream.of(this.intentData.getExtras()).filter(entry -> StringUtils.hasText(entry.getKey()) && StringUtils.hasText(entry.getValue()))
                    .forEach(entry -> newIntent.putExtra(entry.getKey(), (String) entry.getValue()));
        }
        // Every built Intent carries this marker, the key that PushMetadata names IS_NOTIF_KEY.
        newIntent.putExtra("isnotif", true);
        return newIntent;
    }

    private boolean isExternalUrl() {
        return URLUtil.isNetworkUrl(this.intentData.getData());
    }

    private void setIntentData(Intent target) {
        String data = this.intentData.getData();
        if (StringUtils.isNotEmpty(data)) {
            Uri parse = Uri.parse(data);
            if (parse != null) {
                target.setData(parse);
            }
        }
    }

    private void setIntentProperty(String value, Consumer<String> setter) {
        if (StringUtils.isNotEmpty(value)) {
            setter.accept(value);
        }
    }

    private void setPackage(Intent target) {
        if (StringUtils.isNotEmpty(this.intentData.getPkg())) {
            target.setPackage(this.intentData.getPkg());
        }
    }

    public boolean doesSupportIntent(String data) {
        if (StringUtils.isNotEmpty(data) && Uri.parse(data) != null) {
            return true;
        }
        return false;
    }

    public Intent getIntent() {
        return this.intent;
    }

    /**
     * Null when the description has no extras.
     */
    public String getUsername() {
        if (this.intentData.getExtras() == null) {
            return null;
        }
        return this.intentData.getExtras().get("username");
    }

    /**
     * Does nothing when no Intent was built or the id is null, so it has to be called after
     * construction.
     */
    public void setHistoryId(Long l) {
        Intent current = this.intent;
        if (current != null && l != null) {
            current.putExtra("history_id", l);
        }
    }
}
