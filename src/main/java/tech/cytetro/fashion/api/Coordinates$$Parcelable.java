/*
 * Moves a Coordinates through an Android Parcel for Parceler. Each instance is written as an
 * identity key followed by four ints, always in the order x, y, width, height. write records every
 * instance in an IdentityCollection, so a repeat of the same object is written as its key alone.
 * read mirrors this and returns the instance already built for a known key. CREATOR rebuilds the
 * wrapper, and each top-level read starts with a fresh identity map.
 */
package tech.cytetro.fashion.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * A <code>class</code> that is used to satisfy the Parcelable contract for {@link Coordinates
 * Coordinates}.
 *
 */
public class Coordinates$$Parcelable
    implements Parcelable, ParcelWrapper<Coordinates>
{

    private Coordinates coordinates;
    public final static Coordinates$$Parcelable.Creator$$6 CREATOR = new Coordinates$$Parcelable.Creator$$6();

    public Coordinates$$Parcelable(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(coordinates, parcel, flags, new IdentityCollection());
    }

    public static void write(Coordinates coordinates, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this object has not been written into this parcel yet.
        int key = identityMap.getKey(coordinates);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The new key goes ahead of the fields so the reader can register the object before
            // reading them.
            parcel.writeInt(identityMap.put(coordinates));
            // This field order must match the order in read exactly, or every later value is read
            // into the wrong field.
            parcel.writeInt(coordinates.mX);
            parcel.writeInt(coordinates.mY);
            parcel.writeInt(coordinates.mWidth);
            parcel.writeInt(coordinates.mHeight);
        }
    }

    public int describeContents() {
        return  0;
    }

    @Override
    public Coordinates getParcel() {
        return coordinates;
    }

    public static Coordinates read(Parcel parcel, IdentityCollection identityMap) {
        int mine = parcel.readInt();
        if (identityMap.containsKey(mine)) {
            // A reserved key belongs to an object that is still being built, so meeting it again
            // means a cycle.
            if (identityMap.isReserved(mine)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return identityMap.get(mine);
            }
        } else {
            // A slot is reserved and filled before the fields are read, so later keys in the same
            // parcel resolve to this instance.
            int theirs = identityMap.reserve();
            Coordinates coordinates = new Coordinates();
            identityMap.put(theirs, coordinates);
            coordinates.mX = parcel.readInt();
            coordinates.mY = parcel.readInt();
            coordinates.mWidth = parcel.readInt();
            coordinates.mHeight = parcel.readInt();
            return coordinates;
        }
    }

    public static final class Creator$$6
        implements Parcelable.Creator<Coordinates$$Parcelable>
    {


        @Override
        public Coordinates$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets its own identity map, so keys from other parcels are never
            // reused.
            return new Coordinates$$Parcelable(Coordinates$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Coordinates$$Parcelable[] newArray(int size) {
            return new Coordinates$$Parcelable[size] ;
        }

    }

}
