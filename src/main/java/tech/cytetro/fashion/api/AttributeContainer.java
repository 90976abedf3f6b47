/*
 * Models one node of an attribute tree that Gson fills from the "key", "label" and "children"
 * fields. Each node's kind is not sent by the server. getType works it out by classifying the
 * node's children recursively, then caches the result in a transient field that Gson neither reads
 * nor writes. Calling toString classifies the whole subtree as a side effect.
 */
package tech.cytetro.fashion.api;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import lombok.NonNull;

public final class AttributeContainer {
    public enum Type {
        GROUP, SUBTYPE, ATTRIBUTE
    }

    @SerializedName("key")
    @NonNull String mKey;

    @SerializedName("label")
    @NonNull String mLabel;

    @SerializedName("children")
    @Nullable AttributeContainer[] mChildren;

    /**
     * Stays null until the first getType call, which stores the result so later calls skip the
     * recursion.
     */
    private transient @Nullable Type mType;

    /**
     * A container without children is an attribute; one whose children contain an attribute is a subtype,
     * otherwise it is a group. The result is cached.
     */
    public @NonNull Type getType() {
        if (mType == null) {
            // Only a null array counts as a leaf; an empty array runs no loop iterations, so
            // isGroup stays true and the node becomes GROUP.
            if (mChildren != null) {
                boolean isGroup = true;

                // Each child call also caches that child's type; the loop stops at the first leaf,
                // so later siblings may stay unclassified.
                for (AttributeContainer childContainer : mChildren) {
                    Type type = childContainer.getType();

                    if (type == AttributeContainer.Type.ATTRIBUTE) {
                        isGroup = false;
                        break;
                    }
                }

                // For example, children [leaf, group] give SUBTYPE, while children that all have
                // children of their own give GROUP.
                mType = isGroup ? Type.GROUP : Type.SUBTYPE;
            } else {
                mType = Type.ATTRIBUTE;
            }
        }

        return mType;
    }

    public @Nullable AttributeContainer[] getChildren() {
        return mChildren;
    }

    public @NonNull String getKey() {
        return mKey;
    }

    public @NonNull String getLabel() {
        return mLabel;
    }

    @Override
    public String toString() {
        return "AttributeContainer(mChildren=" + Arrays.deepToString(getChildren()) + ", mKey=" + getKey() + ", mLabel="
                + getLabel() + ", mType=" + getType() + ")";
    }
}
