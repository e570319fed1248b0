/*
 * Wraps the Graph API service for album, photo and permission queries, reading the access token
 * from accessTokenHolder at each request. Paged queries recurse on each page's after cursor and
 * merge the pages into one Observable, which fails when a page reports an error. Static helpers
 * pick a best-fitting image per photo and compare requested permissions with the SDK's current
 * AccessToken.
 */
package me.mint.data.facebook;

import com.facebook.AccessToken;
import com.google.common.collect.Sets;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.data.facebook.photo.PhotoImage;
import me.mint.facebook.api.FacebookService;
import me.mint.facebook.api.model.FacebookAlbums;
import me.mint.facebook.api.model.FacebookImage;
import me.mint.facebook.api.model.FacebookPermissions;
import me.mint.facebook.api.model.FacebookPhoto;
import me.mint.facebook.api.model.FacebookPhotos;

import rx.Observable;
import rx.functions.Func1;

public class FacebookRepository {
    public static final Set<String> emptyPermissions = Collections.emptySet();
    public static final Set<String> readPermissions = com.google.common.collect.ImmutableSet.of(
            "user_friends",
            "email",
            "user_birthday",
            "user_photos",
            "user_likes",
            "user_gender"
    );
    /**
     * Orders images by ascending width; Ints.compare avoids the overflow that subtracting widths
     * could cause.
     */
    public static Comparator<FacebookImage> widthComparator = (lhs, rhs) -> com.google.common.primitives.Ints.compare(lhs.getWidth(), rhs.getWidth());

    /**
     * Package-private so a same-package MembersInjector can set them during the constructor's
     * inject call; both stay null until then.
     */
    ObservableValue<String> accessTokenHolder;
    FacebookService service;

    public FacebookRepository(MintApp app) {
        app.getAppComponent().inject(this);
    }

    public static PhotoImage selectBestImage(FacebookPhoto photo, int imageWidth, int imageHeight) {
        List<FacebookImage> images = photo.getImages();
        // Sorts the list returned by getImages in place; an empty list makes images.get(0) throw
        // IndexOutOfBoundsException.
        Collections.sort(images, widthComparator);

        // Smallest image larger than the requested size in both dimensions, else the widest one
        FacebookImage bestImage = images.get(0);
        // Example: sorted images 100x75, 200x150 and 400x300 with a 150x100 request. 100x75 fails,
        // so 200x150 is taken and then passes, giving 200x150. A 500x500 request runs off the end
        // and keeps 400x300, which is never checked.
        for (int i = 1; i < images.size(); i++) {
            FacebookImage nextImage = images.get(i);
            if (bestImage.getWidth() > imageWidth && bestImage.getHeight() > imageHeight) {
                break;
            }
            bestImage = nextImage;
        }

        return new PhotoImage(photo.getId(), bestImage);
    }

    private Observable<FacebookAlbums> fetchAlbumPages(String requestedFields, final String after) {
        // Albums come 100 per request, and the after cursor is null for the first page. The access
        // token is read anew for each page, when the previous page arrives.
        return service.getMyAlbums(accessTokenHolder.getValue(), requestedFields, 100, after).flatMap(facebookAlbums -> {
            if (facebookAlbums.getError() != null) {
                timber.log.Timber.d("Facebook error: %s", facebookAlbums.getError());
                // An error field in the response body becomes an Observable error, ending the
                // stream after any pages already emitted.
                return Observable.error(new RuntimeException("Facebook error"));
            }

            // Emit this page, then follow the cursor to the next one
            if (facebookAlbums.getPaging() != null && facebookAlbums.getPaging().getNext() != null) {
                return Observable.merge(
                        Observable.just(facebookAlbums),
                        fetchAlbumPages(requestedFields, facebookAlbums.getPaging().getCursors().getAfter()));
            } else {
                return Observable.just(facebookAlbums);
            }
        });
    }

    /**
     * Same recursion as fetchAlbumPages, but for one album's photos, with the page size given by
     * limit.
     */
    private Observable<FacebookPhotos> fetchPhotoPages(String id, String requestedFields, int limit, final String after) {
        return service.getAlbumPhotos(id, accessTokenHolder.getValue(), requestedFields, limit, after).flatMap(facebookPhotos -> {
            if (facebookPhotos.getError() != null) {
                timber.log.Timber.d("Facebook error: %s", facebookPhotos.getError());
                return Observable.error(new RuntimeException(""));
            }

            if (facebookPhotos.getPaging() != null && facebookPhotos.getPaging().getNext() != null) {
                return Observable.merge(
                        Observable.just(facebookPhotos),
                        fetchPhotoPages(id, requestedFields, limit, facebookPhotos.getPaging().getCursors().getAfter()));
            } else {
                return Observable.just(facebookPhotos);
            }
        });
    }

    public static Func1<List<FacebookPhoto>, List<PhotoImage>> toPhotoImages(int imageWidth, int imageHeight) {
        // Lists.transform returns a lazy view, so selectBestImage runs again on each element
        // access rather than once per photo.
        return photos -> Lists.transform(photos, photo -> selectBestImage(photo, imageWidth, imageHeight));
    }

    public static boolean hasPermissions(Set<String> permissions) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Counts the requested permissions that were granted. For example, requesting email and
        // user_photos with only email granted gives 1 against 2, so the result is false; an empty
        // request is true whenever a token exists.
        return accessToken != null &&
                Sets.intersection(permissions, accessToken.getPermissions()).size() == permissions.size();
    }

    public Observable<FacebookAlbums> getAlbums() {
        return fetchAlbumPages(
                "id,name,count,type,picture",
                null);
    }

    public Observable<FacebookPhoto> getFirstPhoto(String albumId) {
        // Requests pages of one photo and keeps only the first page emitted; an album with no
        // photos maps to a null emission.
        return getPhotos(albumId, 1)
                .take(1)
                .map(facebookPhotos -> {
                    List<FacebookPhoto> photos = facebookPhotos.getData();
                    if (photos.size() > 0) {
                        return photos.get(0);
                    } else {
                        return null;
                    }
                });
    }

    public Observable<FacebookPhotos> getPhotos(String albumId, int limit) {
        return getPhotosAfter(albumId, "id,width,height,images", limit);
    }

    public Observable<FacebookPhotos> getPhotosAfter(String albumId, String requestedFields, int limit) {
        return fetchPhotoPages(
                albumId,
                requestedFields,
                limit,
                null);
    }

    public Observable<FacebookPermissions> getPermissions() {
        return service.getUserIdPermissions("me", accessTokenHolder.getValue());
    }

    public Observable<FacebookPhoto> getPhoto(String photoId) {
        return service.getPhoto(photoId, accessTokenHolder.getValue(), "id,width,height,images");
    }

    public Observable<FacebookPhotos> getRecentPhotos(String albumId) {
        return getPhotosAfter(albumId, "id,width,height,images", 100);
    }
}
