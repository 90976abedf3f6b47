package tech.cytetro.fashion.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * A <code>class</code> that is used to satisfy the Parcelable contract for {@link Meta
 * Meta}.
 *
 */
public class Meta$$Parcelable
    implements Parcelable, ParcelWrapper<Meta>
{

    private Meta meta;
    public final static Meta$$Parcelable.Creator$$4 CREATOR = new Meta$$Parcelable.Creator$$4();

    public Meta$$Parcelable(Meta meta) {
        this.meta = meta;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(meta, parcel, flags, new IdentityCollection());
    }

    public static void write(Meta meta, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(meta);
        if (key!= (-1)) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(meta));
            if (meta.mLocations == (null)) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(meta.mLocations.size());
                for (Map.Entry<java.lang.String, Meta.Location> ix: meta.mLocations.entrySet()) {
                    parcel.writeString(ix.getKey());
                    Meta$Location$$Parcelable.write(ix.getValue(), parcel, flags, identityMap);
                }
            }
        }
    }

    public int describeContents() {
        return  0;
    }

    @Override
    public Meta getParcel() {
        return meta;
    }

    public static Meta read(Parcel parcel, IdentityCollection identityMap) {
        int mine = parcel.readInt();
        if (identityMap.containsKey(mine)) {
            if (identityMap.isReserved(mine)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((Meta) identityMap.get(mine));
            }
        } else {
            int theirs = identityMap.reserve();
            Meta meta = new Meta();
            identityMap.put(theirs, meta);
            HashMap<java.lang.String, Meta.Location> _meta_mLocations;
            int _meta_mLocationsCount = parcel.readInt();
            if (_meta_mLocationsCount < 0) {
                _meta_mLocations = null;
            } else {
                _meta_mLocations = new HashMap<java.lang.String, Meta.Location>(_meta_mLocationsCount);
                for (int _meta_mLocations_i = 0; (_meta_mLocations_i<_meta_mLocationsCount); _meta_mLocations_i ++) {
                    java.lang.String _meta_mLocations_key = ((java.lang.String) parcel.readString());
                    Meta.Location _meta_mLocations_value = (Meta$Location$$Parcelable.read(parcel, identityMap));
                    _meta_mLocations.put(_meta_mLocations_key, _meta_mLocations_value);
                }
            }
            meta.mLocations = _meta_mLocations;
            return meta;
        }
    }

    public static final class Creator$$4
        implements Parcelable.Creator<Meta$$Parcelable>
    {


        @Override
        public Meta$$Parcelable createFromParcel(Parcel parcel) {
            return new Meta$$Parcelable(Meta$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Meta$$Parcelable[] newArray(int size) {
            return new Meta$$Parcelable[size] ;
        }

    }

}
