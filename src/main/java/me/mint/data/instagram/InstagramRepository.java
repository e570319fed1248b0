/*
 * Syncs a user's Instagram media from the Mint profile API into the local content store, and
 * fetches recent media directly from the Instagram service. sync fetches the list, clears that
 * user's stored rows through countMedia, then bulk-inserts the new rows through storeMedia. It
 * notifies observers of the media table URI only when the insert count is above zero. The
 * constructor has the app component inject all collaborators, so they are set before any method
 * runs.
 */
package me.mint.data.instagram;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.google.protobuf.nano.MessageNano;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import me.mint.MintApp;
import me.mint.ObservableValue;
import me.mint.api.rest.v2.model.InstagramMedia;
import me.mint.api.rest.v2.model.ProfileInstagramMedia;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.data.db.UriValuesPair;
import me.mint.db.MintDbContract.InstagramMediaTable;
import me.mint.instagram.api.InstagramService;
import me.mint.instagram.api.model.response.GetUserMediaResponse;
import me.mint.instagram.proto.Messages;

import rx.Observable;

public class InstagramRepository {

    InstagramService service;
    MintApiRepository profileApi;
    ContentStore database;
    ContentResolver resolver;
    ObservableValue<String> redirectUri;

    public InstagramRepository(MintApp application) {
        application.getAppComponent().inject(this);
    }

    /**
     * Maps one media item to a media-table row owned by user me. Images and videos are serialized
     * as nano protobuf byte arrays. A missing set still stores the bytes of an unfilled message.
     */
    public static ContentValues toContentValues(String me, InstagramMedia media) {
        ContentValues cv = new ContentValues();
        cv.put("id", media.getMediaId());
        cv.put("user_id", me);
        cv.put("type", InstagramMediaTable.InstagramMediaTypeMapper.toTypeCode(media.getType()));
        cv.put("link", media.getLink());
        cv.put("caption", media.getCaption());
        cv.put("images_blob", MessageNano.toByteArray(toImageSet(media.getImages())));
        cv.put("videos_blob", MessageNano.toByteArray(toVideoSet(media.getVideos())));
        cv.put("created_time", media.getCreatedTime());
        return cv;
    }

    /**
     * Puts the low resolution image in key and the standard resolution in value; a null images
     * object leaves both unset.
     */
    private static Messages.TextMessage toImageSet(InstagramMedia.InstagramImages images) {
        final Messages.TextMessage set = new Messages.TextMessage();
        if (images != null) {
            set.key = images.getLowResolution();
            set.value = images.getStandardResolution();
        }
        return set;
    }

    /**
     * Same mapping as toImageSet but into a TextItem: low resolution goes to key, standard to
     * value, and null videos leave both unset.
     */
    private static Messages.TextItem toVideoSet(InstagramMedia.InstagramVideos videos) {
        final Messages.TextItem set = new Messages.TextItem();
        if (videos != null) {
            set.key = videos.getLowResolution();
            set.value = videos.getStandardResolution();
        }
        return set;
    }

    /**
     * Reads the redirect URI holder's current value at call time and passes it with the paging
     * arguments and count to the recent-media endpoint.
     */
    private Observable<GetUserMediaResponse> fetchMedia(String id, String prevMax, String nextMin, Integer count) {
        return service.getUsersUserIdMediaRecent(id, redirectUri.getValue(), prevMax, nextMin, count);
    }

    private Observable<List<UriValuesPair>> toMediaRows(String me, List<ProfileInstagramMedia> media) {
        // A null list becomes an empty list. Lists.transform returns a lazy view, so
        // toContentValues runs only when the rows are iterated.
        return Observable.just(media == null
                ? Collections.emptyList()
                : Lists.transform(media,
                        i -> new UriValuesPair(InstagramMediaTable.contentUri, toContentValues(me, i))));
    }

    public Observable<Integer> sync(String me) {
        // countMedia's result is mapped back to the fetched list and its own value is dropped.
        // This makes the delete for each emission finish before storeMedia inserts the fresh rows.
        return profileApi.getInstagramMedia(me)
                .flatMap(list -> countMedia(me).map(i -> list))
                .flatMap(list -> storeMedia(me, list))
                .doOnNext(n -> {
                    // An empty or null list yields 0 from storeMedia, so no change notification is
                    // sent.
                    if (n > 0) {
                        resolver.notifyChange(InstagramMediaTable.contentUri, null);
                    }
                });
    }

    public Observable<GetUserMediaResponse> fetchSelfMedia(String nextMin, Integer count) {
        // Queries recent media for the literal self id through fetchMedia, passing the given
        // cursor and count.
        return fetchMedia("self", nextMin, null, count);
    }

    public Observable<Integer> storeMedia(String me, List<ProfileInstagramMedia> media) {
        // Rows are grouped by URI and bulk-inserted once per group. All rows here share
        // InstagramMediaTable.contentUri, so there is one group. lastOrDefault emits the last
        // group's count, or 0 for null or empty media.
        return toMediaRows(me, media)
                .flatMap(Observable::from)
                .groupBy(UriValuesPair::getUri, UriValuesPair::getValues)
                .flatMap(rows -> rows
                        .toList()
                        .flatMap(r -> database.bulkInsert(rows.getKey(), r))
                )
                .lastOrDefault(0);
    }

    // Deletes the stored media rows of the given user.
    public Observable<Integer> countMedia(String me) {
        // sync calls this to clear the user's rows before inserting fresh ones.
        return database.deleteByColumn(InstagramMediaTable.contentUri, "user_id", me);
    }
}
