/*
 * Gson fills mId from the "id" field; this class declares no accessor for it.
 */
package tech.cytetro.fashion.api;

import com.google.gson.annotations.SerializedName;

import lombok.NonNull;

/**
 * Holds the id returned for an uploaded image.
 */
public class ImageResponse
{
	@SerializedName("id")
	@NonNull
	String mId;
}
