/*
 * Public key built by parsing an ASN.1 holder into a PublicKeyInfo, with the algorithm taken from
 * the info's algorithm id in upper case. The encoded form is computed on first use, cached, and
 * cloned on each read. Equality and hash codes both rest on that encoding, so two keys with the
 * same encoding are equal. All fields are transient.
 */
package unnamed;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;
import org.bouncycastle.util.Arrays;

public class X509PublicKey implements PublicKey, Key {

	public transient String algorithm;
	public transient byte[] encodedCache;
	public transient PublicKeyInfo keyInfo;

	public X509PublicKey(Asn1Holder holder) throws IOException {
		init(holder);
	}

	public final void setKeyInfo(PublicKeyInfo info) {
		this.keyInfo = info;
		// The upper-cased algorithm id is stored once here, and getAlgorithm then returns it
		// unchanged.
		this.algorithm = TextCase.toUpperCase(info.getAlgorithm().getId());
	}

	public final void init(Asn1Holder holder) throws IOException {
		setKeyInfo((PublicKeyInfo) Asn1Utils.parse(holder));
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}

		if (other instanceof X509PublicKey) {
			X509PublicKey other2 = (X509PublicKey) other;
			return Arrays.areEqual(getEncoded(), other2.getEncoded());
		}
		return false;
	}

	@Override
	public final String getAlgorithm() {
		return this.algorithm;
	}

	@Override
	public byte[] getEncoded() {
		byte[] result = this.encodedCache;
		// The first call encodes keyInfo and caches the result; later calls reuse the cache.
		if (result == null) {
			result = Asn1Encoder.encode(this.keyInfo);
			this.encodedCache = result;
		}
		// Returning a clone keeps callers from altering the cached encoding that equals and
		// hashCode rely on.
		return Arrays.clone(result);
	}

	@Override
	public String getFormat() {
		return "X.509";
	}


	@Override
	public int hashCode() {
		return Arrays.hashCode(getEncoded());
	}
}
