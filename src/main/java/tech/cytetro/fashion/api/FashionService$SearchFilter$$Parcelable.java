package tech.cytetro.fashion.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FashionService$SearchFilter$$Parcelable implements Parcelable, ParcelWrapper<FashionService.SearchFilter> {
    public static final Creator$$1 CREATOR = new Creator$$1();
    private FashionService.SearchFilter searchFilter$$0;

    public FashionService$SearchFilter$$Parcelable(FashionService.SearchFilter searchFilter$$2) {
        this.searchFilter$$0 = searchFilter$$2;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(this.searchFilter$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(FashionService.SearchFilter searchFilter$$2, Parcel parcel$$0, int flags, IdentityCollection identityMap$$1) {
        int identity$$0 = identityMap$$1.getKey(searchFilter$$2);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
            return;
        }
        int newIdentity = identityMap$$1.put(searchFilter$$2);
        parcel$$0.writeInt(newIdentity);
        Meta$$Parcelable.write((Meta) InjectionUtil.getField(Meta.class, FashionService.SearchFilter.class, searchFilter$$2, "m_meta"), parcel$$0, flags, identityMap$$1);
        Coordinates$$Parcelable.write((Coordinates) InjectionUtil.getField(Coordinates.class, FashionService.SearchFilter.class, searchFilter$$2, "box"), parcel$$0, flags, identityMap$$1);
        Filters$$Parcelable.write((Filters) InjectionUtil.getField(Filters.class, FashionService.SearchFilter.class, searchFilter$$2, "filters"), parcel$$0, flags, identityMap$$1);
        parcel$$0.writeString((String) InjectionUtil.getField(String.class, FashionService.SearchFilter.class, searchFilter$$2, "m_location"));
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // org.parceler.ParcelWrapper
    public FashionService.SearchFilter getParcel() {
        return this.searchFilter$$0;
    }

    public static FashionService.SearchFilter read(Parcel parcel$$1, IdentityCollection identityMap$$2) {
        int identity$$0 = parcel$$1.readInt();
        if (identityMap$$2.containsKey(identity$$0)) {
            if (identityMap$$2.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FashionService.SearchFilter) identityMap$$2.get(identity$$0);
        }
        int identity$$1 = identityMap$$2.reserve();
        FashionService.SearchFilter searchFilter$$2 = (FashionService.SearchFilter) InjectionUtil.callConstructor(FashionService.SearchFilter.class, new Class[0], new Object[0]);
        identityMap$$2.put(identity$$1, searchFilter$$2);
        InjectionUtil.setField(FashionService.SearchFilter.class, searchFilter$$2, "m_meta", Meta$$Parcelable.read(parcel$$1, identityMap$$2));
        InjectionUtil.setField(FashionService.SearchFilter.class, searchFilter$$2, "box", Coordinates$$Parcelable.read(parcel$$1, identityMap$$2));
        InjectionUtil.setField(FashionService.SearchFilter.class, searchFilter$$2, "filters", Filters$$Parcelable.read(parcel$$1, identityMap$$2));
        InjectionUtil.setField(FashionService.SearchFilter.class, searchFilter$$2, "m_location", parcel$$1.readString());
        return searchFilter$$2;
    }

    public static final class Creator$$1 implements Parcelable.Creator<FashionService$SearchFilter$$Parcelable> {
        @Override // android.os.Parcelable.Creator
        public FashionService$SearchFilter$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new FashionService$SearchFilter$$Parcelable(FashionService$SearchFilter$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override // android.os.Parcelable.Creator
        public FashionService$SearchFilter$$Parcelable[] newArray(int size) {
            return new FashionService$SearchFilter$$Parcelable[size];
        }
    }
}
