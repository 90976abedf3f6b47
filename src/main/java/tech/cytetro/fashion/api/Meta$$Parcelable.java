/*
 * Wraps a Meta so Android can send it through a Parcel, using Parceler's IdentityCollection to
 * track which instances have already been handled. write emits an identity key. For an instance
 * not yet seen, it then writes the location map's size (-1 for null), followed by each key string
 * and its Location through Meta$Location$$Parcelable.write. read consumes exactly that sequence in
 * the same order, so the two methods must change together. writeToParcel and the CREATOR each
 * start a fresh IdentityCollection, which means identity tracking spans one top-level write or
 * read.
 */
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
    /**
     * Android looks up this static field named CREATOR to rebuild the wrapper from a Parcel.
     */
    public final static Meta$$Parcelable.Creator$$4 CREATOR = new Meta$$Parcelable.Creator$$4();

    public Meta$$Parcelable(Meta meta) {
        this.meta = meta;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(meta, parcel, flags, new IdentityCollection());
    }

    public static void write(Meta meta, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returning anything other than -1 means this same instance was already written in
        // this pass, so only its key is written and the reader maps it back to the same object.
        int key = identityMap.getKey(meta);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(meta));
            // -1 marks a null map, while an empty map writes 0, so the reader can tell the two
            // apart.
            if (meta.mLocations == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(meta.mLocations.size());
                for (Map.Entry<String, Meta.Location> entry : meta.mLocations.entrySet()) {
                    parcel.writeString(entry.getKey());
                    Meta$Location$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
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
        // A known key points to an instance already read; if it is still only reserved, that
        // instance is mid-construction and cannot be handed back.
        if (identityMap.containsKey(mine)) {
            if (identityMap.isReserved(mine)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return identityMap.get(mine);
            }
        } else {
            // The key is reserved and the new Meta registered before any field is read, so a later
            // reference to the same key in this parcel resolves to this object.
            int theirs = identityMap.reserve();
            Meta meta = new Meta();
            identityMap.put(theirs, meta);
            HashMap<String, Meta.Location> locations;
            int locationCount = parcel.readInt();
            if (locationCount < 0) {
                locations = null;
            } else {
                // Sized from the count written by write, so a parcel holding 3 entries loops
                // exactly 3 times, reading a key and then a Location each time.
                locations = new HashMap<>(locationCount);
                for (int i = 0; i < locationCount; i++) {
                    String key = parcel.readString();
                    Meta.Location value = Meta$Location$$Parcelable.read(parcel, identityMap);
                    locations.put(key, value);
                }
            }
            meta.mLocations = locations;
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
