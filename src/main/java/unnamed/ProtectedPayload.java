/*
 * Models an ASN.1 SEQUENCE of a version, three octet strings (public key, nonce, signature) and
 * optional Extensions, with conversion in both directions. getInstance returns an existing
 * instance as it is and parses any other non-null object as a sequence. The parsing constructor
 * reads fields by position, requires version 0 and clones the byte arrays. toASN1Primitive writes
 * the fields back in the same order and appends extensions only when they are present.
 */
package unnamed;

import org.bouncycastle.util.Arrays;

public class ProtectedPayload
    extends Asn1Object
{
    public int version;
    public byte[] publicKey;
    public byte[] nonce;
    public byte[] signature;
    public Extensions extensions;

    public static ProtectedPayload getInstance(Object obj)
    {
        if (obj instanceof ProtectedPayload)
        {
            return (ProtectedPayload)obj;
        }
        else if (obj != null)
        {
            return new ProtectedPayload(Asn1Sequence.getInstance(obj));
        }

        // A null input gives a null result.
        return null;
    }

    public ProtectedPayload(Asn1Sequence seq)
    {
        int index = 0;

        // index++ walks positions 0 to 3 in schema order, so reordering these lines would read the
        // wrong elements.
        this.version = Asn1Integer.getInstance(seq.getObjectAt(index++)).intValue();
        // Any version other than 0 is rejected before the remaining fields are read.
        if (this.version != 0)
        {
            ErrorHelper.throwIllegalArgument("unrecognized version");
            throw null;
        }

        this.publicKey = Arrays.clone(Asn1OctetString.getInstance(seq.getObjectAt(index++)).getOctets());
        this.nonce = Arrays.clone(Asn1OctetString.getInstance(seq.getObjectAt(index++)).getOctets());
        this.signature = Arrays.clone(Asn1OctetString.getInstance(seq.getObjectAt(index++)).getOctets());

        // Extensions are read only when the sequence has exactly five elements; any other size
        // leaves extensions null.
        if (seq.size() == 5)
        {
            this.extensions = Extensions.getInstance(seq.getObjectAt(index));
        }
    }

    /**
     * This constructor keeps the given arrays as they are, unlike the parsing constructor and the
     * getters, which clone.
     */
    public ProtectedPayload(int version, byte[] publicKey, byte[] nonce, byte[] signature, Extensions extensions)
    {
        this.version = version;
        this.publicKey = publicKey;
        this.nonce = nonce;
        this.signature = signature;

        this.extensions = extensions;
    }

    public byte[] getPublicKey()
    {
        return Arrays.clone(publicKey);
    }

    public byte[] getNonce()
    {
        return Arrays.clone(nonce);
    }

    public byte[] getSignature()
    {
        return Arrays.clone(signature);
    }

    public Extensions getExtensions()
    {
        return extensions;
    }

    /*
      ProtectedPayload ::= SEQUENCE {
         version INTEGER,
         publicKey OCTET STRING,
         nonce OCTET STRING,
         signature OCTET STRING,
         extensions Extensions OPTIONAL
     }
     */
    @Override
    public DerObject toASN1Primitive()
    {
        GrowableArray v = new GrowableArray();

        v.add(new Asn1Integer(version));
        v.add(new DerOctetString(publicKey));
        v.add(new DerOctetString(nonce));
        v.add(new DerOctetString(signature));

        if (extensions != null)
        {
            v.add(new Extensions(extensions.toAsn1Primitive()));
        }

        return new DerSequence(v);
    }
}
