/*
 * Copies a FashionService.SearchFilter into an Android Parcel and rebuilds it from one using the
 * Parceler runtime. The static write and read methods pass one IdentityCollection down to the
 * Meta, Coordinates and Filters converters. Because of that, an object seen twice in one parcel is
 * written once and read back as the same instance. Fields are reached by name through
 * InjectionUtil, so read must consume m_meta, box, filters and m_location in the order write emits
 * them.
 */
package tech.cytetro.fashion.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FashionService$SearchFilter$$Parcelable implements Parcelable, ParcelWrapper<FashionService.SearchFilter> {
    public static final Creator$$1 CREATOR = new Creator$$1();
    private FashionService.SearchFilter searchFilter;

    public FashionService$SearchFilter$$Parcelable(FashionService.SearchFilter searchFilter) {
        this.searchFilter = searchFilter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(this.searchFilter, parcel, flags, new IdentityCollection());
    }

    /**
     * Each object costs a leading int. A filter already in identityMap is written as its key
     * alone, so writing one filter twice emits its key and fields, then just the key.
     */
    public static void write(FashionService.SearchFilter searchFilter, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(searchFilter);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // Registering before the nested writes lets a nested value that points back to this filter
        // find its key instead of recursing.
        int newIdentity = identityMap.put(searchFilter);
        parcel.writeInt(newIdentity);
        Meta$$Parcelable.write(InjectionUtil.getField(Meta.class, FashionService.SearchFilter.class, searchFilter, "m_meta"), parcel, flags, identityMap);
        Coordinates$$Parcelable.write(InjectionUtil.getField(Coordinates.class, FashionService.SearchFilter.class, searchFilter, "box"), parcel, flags, identityMap);
        Filters$$Parcelable.write(InjectionUtil.getField(Filters.class, FashionService.SearchFilter.class, searchFilter, "filters"), parcel, flags, identityMap);
        parcel.writeString(InjectionUtil.getField(String.class, FashionService.SearchFilter.class, searchFilter, "m_location"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FashionService.SearchFilter getParcel() {
        return this.searchFilter;
    }

    /**
     * Mirrors write. A known key returns the stored instance, while a key that is still reserved
     * marks an unresolvable cycle and throws ParcelerRuntimeException.
     */
    public static FashionService.SearchFilter read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap.get(identity);
        }
        int reservation = identityMap.reserve();
        FashionService.SearchFilter searchFilter = InjectionUtil.callConstructor(FashionService.SearchFilter.class, new Class[0], new Object[0]);
        // Storing the instance under its reservation before any field is read lets a
        // back-reference inside the nested values resolve to this object.
        identityMap.put(reservation, searchFilter);
        InjectionUtil.setField(FashionService.SearchFilter.class, searchFilter, "m_meta", Meta$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(FashionService.SearchFilter.class, searchFilter, "box", Coordinates$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(FashionService.SearchFilter.class, searchFilter, "filters", Filters$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(FashionService.SearchFilter.class, searchFilter, "m_location", parcel.readString());
        return searchFilter;
    }

    public static final class Creator$$1 implements Parcelable.Creator<FashionService$SearchFilter$$Parcelable> {
        @Override
        public FashionService$SearchFilter$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per top-level read matches the one in writeToParcel, so
            // keys only have meaning within a single parcel.
            return new FashionService$SearchFilter$$Parcelable(FashionService$SearchFilter$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FashionService$SearchFilter$$Parcelable[] newArray(int size) {
            return new FashionService$SearchFilter$$Parcelable[size];
        }
    }
}
