/*
 * Holds a multi-level HSS private key: one LMS private key per level, the signatures between
 * consecutive levels, a usage counter, a lifetime and a precomputed flag. parse accepts a key, a
 * byte array, any input stream or a DataInputStream, and brings each one down to the
 * DataInputStream reader. getEncoded writes the fields in the order that reader expects, and copy
 * round-trips a key through both. equals and hashCode compare the serialized fields but not the
 * attached publicKey.
 */
package unnamed;

import io.sentry.android.core.c2;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Collections;

public class HssPrivateKey extends AbstractEncodableKey
{
    public long counter = 0L;
    public final int levels;
    public List<LmsPrivateKey> levelKeys;
    public List<LmsSignature> levelSignatures;
    public final long keyLifetime;
    public final boolean precomputed;
    public HssPublicKey publicKey;

    public HssPrivateKey(int levels, List<LmsPrivateKey> levelKeys, List<LmsSignature> levelSignatures, long counter, long keyLifetime, boolean precomputed)
    {
        super(true);
        this.levels = levels;
        // The lists are stored as unmodifiable views, so this object cannot change them. Any later
        // change to the caller's lists still shows through the views.
        this.levelKeys = Collections.unmodifiableList(levelKeys);
        this.levelSignatures = Collections.unmodifiableList(levelSignatures);
        this.counter = counter;
        this.keyLifetime = keyLifetime;
        this.precomputed = precomputed;
    }

    public static HssPrivateKey parse(Object pk)
            throws IOException
    {
        if (pk instanceof HssPrivateKey)
        {
            return (HssPrivateKey)pk;
        }
        // DataInputStream is tested before the general InputStream branch, so it is read in place
        // rather than first being read fully into bytes.
        if (pk instanceof DataInputStream)
        {
            DataInputStream _input = (DataInputStream)pk;
            // Version 0 is the only format this reads. Any other version goes to Assertions.fail,
            // and the method returns null if that call returns.
            if (_input.readInt() == 0)
            {
                int L = _input.readInt();
                long _counter = _input.readLong();
                long _lifetime = _input.readLong();
                boolean _precomputed = _input.readBoolean();
                List<LmsPrivateKey> keys = new ArrayList<LmsPrivateKey>();
                List<LmsSignature> signatures = new ArrayList<LmsSignature>();

                // Reads L keys and then L - 1 signatures from the same stream in sequence. For
                // example, L = 3 reads three keys and then two signatures, which is the order
                // getEncoded writes them in.
                for (int i = 0; i < L; i++)
                {
                    keys.add(LmsPrivateKey.parse(pk));
                }

                for (int i = 0; i < L - 1; i++)
                {
                    signatures.add(LmsSignature.parse(pk));
                }

                return new HssPrivateKey(L, keys, signatures, _counter, _lifetime, _precomputed);
            }
            Assertions.fail("unknown version for hss private key");
            return null;
        }
        if (pk instanceof byte[])
        {
            InputStream _inp = null;
            try
            {
                // The stream over the bytes is handed back to the DataInputStream branch and is
                // closed in finally, whether or not parsing succeeds.
                _inp = new DataInputStream(new ByteArrayInputStream((byte[])pk));
                return parse(_inp);
            }
            finally
            {
                if (_inp != null)
                {
                    _inp.close();
                }
            }
        }
        if (pk instanceof InputStream)
        {
            // The whole stream is read into a byte array first and then parsed through the byte[]
            // branch.
            return parse(StreamUtils.readAll((InputStream)pk));
        }
        Exceptions.failWith("cannot parse ", pk);
        return null;
    }

    /**
     * The public key is parsed from its own encoding and attached afterwards; it is not part of
     * getEncoded's output.
     */
    public static HssPrivateKey parseWithPublicKey(byte[] pk, byte[] publicKey)
            throws IOException
    {
        HssPrivateKey key = parse(pk);
        key.publicKey = HssPublicKey.parse(publicKey);
        return key;
    }

    /**
     * Makes a deep copy by encoding and parsing again. On any exception, the exception is passed
     * to c2.a and null is returned.
     */
    public static HssPrivateKey copy(HssPrivateKey pk)
    {
        try
        {
            return HssPrivateKey.parse(pk.getEncoded());
        }
        catch (Exception ex)
        {
            c2.a(ex.getMessage(), ex);
            return null;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copy(this);
    }



    public int getLevels()
    {
        return levels;
    }


    /**
     * Builds a new public key from the level count and the top-level key's public key, rather than
     * returning the publicKey field.
     */
    public synchronized HssPublicKey getPublicKey()
    {
        return new HssPublicKey(levels, getTopLevelKey().getPublicKey());
    }


    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        HssPrivateKey that = (HssPrivateKey)o;

        if (levels != that.levels)
        {
            return false;
        }
        if (precomputed != that.precomputed)
        {
            return false;
        }
        if (keyLifetime != that.keyLifetime)
        {
            return false;
        }
        if (counter != that.counter)
        {
            return false;
        }
        if (!levelKeys.equals(that.levelKeys))
        {
            return false;
        }
        return levelSignatures.equals(that.levelSignatures);
    }

    /**
     * Level 0 is the top level.
     */
    public LmsPrivateKey getTopLevelKey()
    {
        return levelKeys.get(0);
    }

    @Override
    public synchronized byte[] getEncoded() throws IOException
    {
        // Writes version 0 first so that parse accepts the result, then the fields in the same
        // order parse reads them.
        ByteComposer builder = ByteComposer.compose()
                .writeInt(0)
                .writeInt(levels)
                .writeLong(counter)
                .writeLong(keyLifetime)
                .writeBoolean(precomputed);

        for (LmsPrivateKey key : levelKeys)
        {
            builder.write(key);
        }
        for (LmsSignature sig : levelSignatures)
        {
            builder.write(sig);
        }
        return builder.build();
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals. Each long is folded by XOR-ing its high and low 32 bits.
        int result = levels;
        result = 31 * result + (precomputed ? 1 : 0);
        result = 31 * result + levelKeys.hashCode();
        result = 31 * result + levelSignatures.hashCode();
        result = 31 * result + (int)(keyLifetime ^ (keyLifetime >>> 32));

        result = 31 * result + (int)(counter ^ (counter >>> 32));


        return result;
    }
}
