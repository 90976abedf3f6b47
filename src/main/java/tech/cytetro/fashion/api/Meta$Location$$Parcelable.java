/*
 * Wraps a Meta.Location so it can travel in a Parcel, either alone through writeToParcel and the
 * CREATOR or nested inside Meta$$Parcelable, which calls the static write and read with its own
 * IdentityCollection. For an instance not yet seen, write puts an identity key followed by
 * currency, the maximum price, and then the website count (-1 for null) with each website string.
 * For an instance already written, it puts only the key. read consumes the same values in the same
 * order, so any field added or reordered in one method must match in the other. Sharing the
 * IdentityCollection lets one Location object referenced by several map entries be written once
 * and restored as a single shared instance.
 */
package tech.cytetro.fashion.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * A <code>class</code> that is used to satisfy the Parcelable contract for {@link Meta.Location
 * Meta.Location}.
 *
 */
public class Meta$Location$$Parcelable
    implements Parcelable, ParcelWrapper<Meta.Location>
{

    private Meta.Location location;
    public final static Meta$Location$$Parcelable.Creator$$5 CREATOR = new Meta$Location$$Parcelable.Creator$$5();

    public Meta$Location$$Parcelable(Meta.Location location) {
        this.location = location;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(location, parcel, flags, new IdentityCollection());
    }

    public static void write(Meta.Location location, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this instance has not been written in this pass; any other value is the key
        // assigned on its first write.
        int key = identityMap.getKey(location);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(location));
            parcel.writeString(location.mCurrency);
            parcel.writeDouble(location.mPriceMaxAll);
            // A null array is written as -1 and an empty one as 0, so read can restore null and
            // zero-length arrays distinctly.
            if (location.mWebsites == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(location.mWebsites.length);
                for (String website : location.mWebsites) {
                    parcel.writeString(website);
                }
            }
        }
    }

    public int describeContents() {
        return  0;
    }

    @Override
    public Meta.Location getParcel() {
        return location;
    }

    public static Meta.Location read(Parcel parcel, IdentityCollection identityMap) {
        int mine = parcel.readInt();
        if (identityMap.containsKey(mine)) {
            // A reserved key means the object for it is still being built, so returning it would
            // expose a half-filled instance.
            if (identityMap.isReserved(mine)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return identityMap.get(mine);
            }
        } else {
            // Registering the new Location under its reserved key before reading fields keeps the
            // key numbering in step with the order write assigned them.
            int theirs = identityMap.reserve();
            Meta.Location location = new Meta.Location();
            identityMap.put(theirs, location);
            // These reads follow write's order exactly: currency, price, then the website count
            // and strings.
            location.mCurrency = parcel.readString();
            location.mPriceMaxAll = parcel.readDouble();
            String[] websites;
            int websiteCount = parcel.readInt();
            if (websiteCount < 0) {
                websites = null;
            } else {
                websites = new String[websiteCount];
                for (int i = 0; i < websiteCount; i++) {
                    websites[i] = parcel.readString();
                }
            }
            location.mWebsites = websites;
            return location;
        }
    }

    public static final class Creator$$5
        implements Parcelable.Creator<Meta$Location$$Parcelable>
    {


        @Override
        public Meta$Location$$Parcelable createFromParcel(Parcel parcel) {
            return new Meta$Location$$Parcelable(Meta$Location$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public Meta$Location$$Parcelable[] newArray(int size) {
            return new Meta$Location$$Parcelable[size] ;
        }

    }

}
