/*
 * Holds the body of the attribute tree response. Gson fills "tree" with a wrapper object whose
 * "children" are the top-level AttributeContainer nodes. It fills "colorMap" with Color entries,
 * each carrying a list of color strings, a label and a hex value. getAttributes skips the wrapper
 * and returns its children directly, while getRootContainer exposes the wrapper itself.
 */
package tech.cytetro.fashion.api;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

public final class AttributeResponse {
    /**
     * One "colorMap" entry; the fields are filled by Gson through reflection, so nothing here
     * validates them.
     */
    public static final class Color {
        @SerializedName("colors") @NonNull List<String> mColors;

        @SerializedName("label") @NonNull String mLabel;

        @SerializedName("hex") @NonNull String mHex;

        public @NonNull List<String> getColors() {
            return mColors;
        }

        public @NonNull String getLabel() {
            return mLabel;
        }

        public @NonNull String getHex() {
            return mHex;
        }

        @Override
        public String toString() {
            return "AttributeResponse.Color(mColors=" + getColors() + ", mLabel=" + getLabel() + ", mHex=" + getHex()
                    + ")";
        }
    }

    /**
     * Exists only to match the JSON nesting, where the node array sits one level below "tree".
     */
    static final class RootContainer {
        @SerializedName("children") @NonNull AttributeContainer[] mContainers;

        public @NonNull AttributeContainer[] getContainers() {
            return mContainers;
        }

        @Override
        public String toString() {
            return "AttributeResponse.RootContainer(mContainers=" + Arrays.deepToString(getContainers()) + ")";
        }
    }

    @SerializedName("tree") @NonNull RootContainer mRootContainer;

    @SerializedName("colorMap") @NonNull List<Color> mColors;

    public @NonNull AttributeContainer[] getAttributes() {
        // Gson does not assign a field whose key is absent, so a response without "tree" leaves
        // mRootContainer null and this call throws NullPointerException.
        return mRootContainer.getContainers();
    }

    public @NonNull RootContainer getRootContainer() {
        return mRootContainer;
    }

    public @NonNull List<Color> getColors() {
        return mColors;
    }

    @Override
    public String toString() {
        // Prints the nested RootContainer, whose deepToString in turn prints every node and
        // classifies it through getType.
        return "AttributeResponse(mRootContainer=" + getRootContainer() + ", mColors=" + getColors() + ")";
    }
}
