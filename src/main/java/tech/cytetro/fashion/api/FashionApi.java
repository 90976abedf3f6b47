/*
 * Declares the REST endpoints for Retrofit, which turns each method into a request that emits its
 * parsed response through an RxJava Observable. authenticate posts form fields and yields an
 * OAuthResult. Every other call takes the Authorization header value as its first argument, so the
 * caller supplies it on each request.
 */
package tech.cytetro.fashion.api;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface FashionApi {
    @FormUrlEncoded
    @POST("/authenticate")
    Observable<OAuthResult> authenticate(@FieldMap Map<String, String> fields);

    @POST("/matching_products")
    Observable<MatchingProductsResponse> matchingProducts(@Header("Authorization") String authorization, @Body ProductsRequest request);

    /**
     * The language string is sent unchanged as the Accept-Language header.
     */
    @GET("/attribute_tree")
    Observable<AttributeResponse> attributes(@Header("Authorization") String authorization, @Header("Accept-Language") String language);

    /**
     * Uploads a local file as the multipart "file" part, together with the "id" part.
     */
    @Multipart
    @POST("/images")
    Observable<ImageResponse> postImage(@Header("Authorization") String authorization, @Part("id") String imageID, @Part("file") TypedFile imageFile);

    /**
     * Same endpoint as the file overload, but sends a URL string in an "url" part instead of file
     * contents.
     */
    @Multipart
    @POST("/images")
    Observable<ImageResponse> postImage(@Header("Authorization") String authorization, @Part("id") String imageID, @Part("url") String imageURL);
}
