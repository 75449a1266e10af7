/*
 * Holds one phone number read by Gson from the JSON field "phone". isDialable accepts it only when
 * it is non-null, fully matches Patterns.PHONE, and Uri.parse accepts it with a "tel:" prefix.
 */
package unnamed;

import android.net.Uri;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class PhoneRecord {
	
	@SerializedName("phone")
	private String phone;


	public static PhoneRecord fromJson(Gson gson, String json) throws JsonSyntaxException {
		return gson.fromJson(json, PhoneRecord.class);
	}
	
	public String getPhone() {
		return phone;
	}
	
	public boolean isDialable() {
		if (getPhone() == null || !Patterns.PHONE.matcher(getPhone()).matches()) {
			return false;
		}
		try {
			// The parsed Uri is discarded; only a thrown exception makes the number count as not
			// dialable.
			Uri.parse("tel:" + getPhone());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
}
