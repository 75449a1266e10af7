/*
 * Rebuilds a Location3 from a parcel in the SafeParcel layout. After validating the object header
 * it reads tagged fields up to the end offset, copies each known id into a local and skips unknown
 * ones, then constructs the result. Fields missing from the parcel stay null or 0.
 */
package unnamed;

import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class QooCreator implements Parcelable.Creator
{
	@Override
	public final java.lang.Object createFromParcel(android.os.Parcel in)
	{
		final int end = SafeParcelReader.validateObjectHeader(in);
		String name = null;
		String description = null;
		String address = null;
		ArrayList items = null;
		Location3 location = null;
		int version = 0;
		while (in.dataPosition() < end)
		{
			int header = SafeParcelReader.readHeader(in);
			// Field ids map to constructor arguments: 1 version, 3 name, 4 description, 6 address,
			// 7 a nested Location3 and 8 a RouteStep2 list. Skipping other ids lets parcels with
			// extra fields still be read.
			switch (SafeParcelReader.getFieldId(header))
			{
				case 1:
					version = SafeParcelReader.readInt(in, header);
					break;
				case 3:
					name = SafeParcelReader.createString(in, header);
					break;
				case 4:
					description = SafeParcelReader.createString(in, header);
					break;
				case 6:
					address = SafeParcelReader.createString(in, header);
					break;
				case 7:
					location = SafeParcelReader.createParcelable(in, header, Location3.CREATOR);
					break;
				case 8:
					items = SafeParcelReader.createTypedList(in, header, RouteStep2.CREATOR);
					break;
				default:
					SafeParcelReader.skipUnknownField(in, header);
					break;
			}
		}
		// Checks that reading ended exactly at the object's end offset.
		SafeParcelReader.ensureAtEnd(in, end);
		return new Location3(version, name, description, address, items, location);
	}

	@Override
	public final java.lang.Object[] newArray(int size)
	{
		return new Location3[size];
	}
}
