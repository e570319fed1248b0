/*
 * Declares the Retrofit endpoints that upload a photo, either to the current user's profile or to
 * one chat, as multipart POST requests. Each call sends the access token in the X-Access-Token
 * header and returns an RxJava 1 Observable of the parsed response.
 */
package me.mint.upload.api.rest;

import okhttp3.RequestBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import me.mint.api.rest.v1.model.NewPhoto;
import me.mint.api.rest.v4.model.NewChatPhoto;

import rx.Observable;

public interface MintUploadService {

  /**
   * Sends the file as a multipart body together with its size and MD5 checksum parts.
   */
  @POST("/v1/me/profile/photos")
  @Multipart
  Observable<NewPhoto> postMePhotos(@Header("X-Access-Token") String accessToken,
                                    @Part("filesize") RequestBody length,
                                    @Part("md5checksum") RequestBody md5checksum,
                                    @Part("file") RequestBody fileUploadRequestBody);

  /**
   * Uses the same parts as the profile upload, plus a source part, with the chat id filled into
   * the path.
   */
  @POST("/v1/me/chats/{id}/photos")
  @Multipart
  Observable<NewChatPhoto> postMeChatsChatIdPhotos(@Header("X-Access-Token") String accessToken,
                                                   @Path("id") String id,
                                                   @Part("source") RequestBody source,
                                                   @Part("filesize") RequestBody length,
                                                   @Part("md5checksum") RequestBody md5checksum,
                                                   @Part("file") RequestBody fileUploadRequestBody);

}
