/*
 * Declares the Graph API GET requests as a Retrofit interface: each method maps to one versioned
 * path, fills path segments and query parameters from its arguments, and returns an RxJava
 * Observable of a Jackson-bound model. Every path starts with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path the base URL has. List requests take limit
 * and after. To fetch the next page, a caller reads paging.cursors.after from one response's
 * ACursorSupport and passes it back as after.
 */
package me.mint.facebook.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import me.mint.facebook.api.model.FacebookAlbums;
import me.mint.facebook.api.model.FacebookFriends;
import me.mint.facebook.api.model.FacebookMutualFriends;
import me.mint.facebook.api.model.FacebookObject;
import me.mint.facebook.api.model.FacebookPage;
import me.mint.facebook.api.model.FacebookPages;
import me.mint.facebook.api.model.FacebookPermissions;
import me.mint.facebook.api.model.FacebookPhoto;
import me.mint.facebook.api.model.FacebookPhotos;
import me.mint.facebook.api.model.FacebookTestUsers;
import me.mint.facebook.api.model.FacebookTokenData;
import me.mint.facebook.api.model.FacebookUser;

import rx.Observable;

public interface FacebookService {

    /**
     * Retrofit omits a query parameter whose value is null, so passing null for after requests the
     * first page, while limit, being an int, is always sent.
     */
    @GET("/v2.12/{albumId}/photos")
    Observable<FacebookPhotos> getAlbumPhotos(
            @Path("albumId") String albumId,
            @Query("access_token") String accessToken,
            @Query("fields") String fields,
            @Query("limit") int limit,
            @Query("after") String after
    );

    /**
     * inputToken is the token being inspected and accessToken is the credential making the
     * request; the details come back under data as a FacebookToken.
     */
    @GET("/v2.12/debug_token")
    Observable<FacebookTokenData> getDebugToken(
            @Query("input_token") String inputToken,
            @Query("access_token") String accessToken,
            @Query("fields") String fields
    );

    @GET("/v2.12/me")
    Observable<FacebookUser> getMe(
            @Query("access_token") String accessToken,
            @Query("fields") String fields
    );

    /**
     * Only this method and getObject send appsecret_proof; passing null drops it from the query.
     */
    @GET("/v2.12/{mutualContextId}/mutual_friends")
    Observable<FacebookMutualFriends> getMutualFriends(
            @Path("mutualContextId") String mutualContextId,
            @Query("access_token") String accessToken,
            @Query("appsecret_proof") String appSecretProof,
            @Query("fields") String fields,
            @Query("limit") int limit,
            @Query("after") String after
    );

    @GET("/v2.12/me/albums")
    public Observable<FacebookAlbums> getMyAlbums(
            @Query("access_token") String accessToken,
            @Query("fields") String fields,
            @Query("limit") int limit,
            @Query("after") String after
    );

    @GET("/v2.12/me/friends")
    public Observable<FacebookFriends> getMyFriends(
            @Query("access_token") String accessToken,
            @Query("fields") String fields,
            @Query("limit") int limit,
            @Query("after") String after
    );

    @GET("/v2.12/me/likes")
    public Observable<FacebookPages> getMyLikes(
            @Query("access_token") String accessToken,
            @Query("fields") String fields,
            @Query("limit") int limit,
            @Query("after") String after
    );

    /**
     * The path placeholder is named id while the argument is userId, and any node id can fill it.
     * The model binds only id and context, so fields must ask for context to get mutual friend
     * data.
     */
    @GET("/v2.12/{id}")
    Observable<FacebookObject> getObject(
            @Path("id") String userId,
            @Query("access_token") String accessToken,
            @Query("appsecret_proof") String appSecretProof,
            @Query("fields") String fields
    );

    @GET("/v2.12/{pageId}")
    public Observable<FacebookPage> getPage(
            @Path("pageId") String pageId,
            @Query("access_token") String accessToken,
            @Query("fields") String fields
    );

    @GET("/v2.12/{photoId}")
    public Observable<FacebookPhoto> getPhoto(
            @Path("photoId") String photoId,
            @Query("access_token") String accessToken,
            @Query("fields") String fields
    );

    @GET("/v2.12/{appId}/accounts/test-users")
    Observable<FacebookTestUsers> getTestUsers(
            @Path("appId") String appId,
            @Query("access_token") String accessToken,
            @Query("limit") int limit,
            @Query("after") String after
    );

    /**
     * Takes no limit or after, so later pages of permissions can't be requested through this
     * method.
     */
    @GET("/v2.12/{userId}/permissions")
    Observable<FacebookPermissions> getUserIdPermissions(
            @Path("userId") String userId,
            @Query("access_token") String accessToken
    );

}
