/*
 * Parcelable photo group holding a type string, a SearchItem source, a caption and a list of
 * PhotoEntry. fromResponse maps a PhotosResponse into it, converting each MediaItemResponse with
 * PhotoEntry.fromResponse and fixing the type to "photos". equals and hashCode compare all four
 * fields with null handling, so instances can serve as keys or be compared in lists.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PhotosData implements Parcelable {
   public String type;
   public SearchItem source;
   public String caption;
   public List<PhotoEntry> items;
   public static final Parcelable.Creator<PhotosData> CREATOR = new Parcelable.Creator<PhotosData>() {
      @Override
      public PhotosData createFromParcel(Parcel parcel) {
         return new PhotosData(parcel);
      }

      @Override
      public PhotosData[] newArray(int size) {
         return new PhotosData[size];
      }
   };

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.type);
      dest.writeParcelable(this.source, flags);
      dest.writeString(this.caption);
      // Parcel order is type, source, caption, items; the Parcel constructor reads them in the
      // same order. A null list is written as absent and comes back as null, not empty.
      dest.writeTypedList(this.items);
   }

   public PhotosData(String type, SearchItem source, String caption, List<PhotoEntry> items) {
      this.type = type;
      this.source = source;
      this.caption = caption;
      this.items = items;
   }

   /**
    * Leaves source, caption and items null.
    */
   public PhotosData(String type) {
      this.type = type;
   }

   public String getType() {
      return this.type;
   }

   public SearchItem getSource() {
      return this.source;
   }

   public String getCaption() {
      return this.caption;
   }

   public List<PhotoEntry> getItems() {
      return this.items;
   }

   public PhotosData(Parcel in) {
      this(in.readString(), (SearchItem) in.readParcelable(SearchItem.class.getClassLoader()), in.readString(), in.createTypedArrayList(PhotoEntry.CREATOR));
   }

   public static PhotosData fromResponse(PhotosResponse item) {
      List<PhotoEntry> entries = null;
      // A null response gives null; a response with null items gives a PhotosData whose items are
      // null, not an empty list.
      if (item == null) {
         return null;
      }
      if (item.getItems() != null) {
         entries = new ArrayList<>();
         for (MediaItemResponse response : item.getItems()) {
            entries.add(PhotoEntry.fromResponse(response));
         }
      }
      return new PhotosData("photos", SearchItem.from(item.getSource()), item.getCaption(), entries);
   }

   @Override
   public boolean equals(Object o) {
      // Each field matches when both sides are null or equals holds; the list comparison decides
      // the final result.
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         PhotosData that = (PhotosData) o;
         if (this.type != null) {
            if (!this.type.equals(that.type)) {
               return false;
            }
         } else if (that.type != null) {
            return false;
         }

         if (this.source != null) {
            if (!this.source.equals(that.source)) {
               return false;
            }
         } else if (that.source != null) {
            return false;
         }

         if (this.caption != null) {
            if (!this.caption.equals(that.caption)) {
               return false;
            }
         } else if (that.caption != null) {
            return false;
         }

         if (this.items != null) {
            return this.items.equals(that.items);
         } else {
            return that.items == null;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Example: type "a" with the other fields null gives 97, then 3007, 93217 and finally
      // 2889727. All fields null gives 0.
      int result = this.type != null ? this.type.hashCode() : 0;
      result = 31 * result + (this.source != null ? this.source.hashCode() : 0);
      result = 31 * result + (this.caption != null ? this.caption.hashCode() : 0);
      result = 31 * result + (this.items != null ? this.items.hashCode() : 0);
      return result;
   }
}
