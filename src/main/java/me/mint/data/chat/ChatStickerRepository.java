/*
 * Turns a REST sticker catalogue into database rows and saves them through the injected
 * ContentStore. Each sticker set yields one set row, one row per sticker holding the sticker as
 * serialized protobuf bytes, and one link row per sticker giving its position in the set. Before
 * its link rows are released, each set's small sticker images are fetched through Picasso.
 * saveCatalogue then gathers the rows of all sets, splits them by table Uri and bulk inserts each
 * table's rows in a single call.
 */
package me.mint.data.chat;

import android.content.ContentValues;
import android.net.Uri;

import com.google.protobuf.nano.MessageNano;
import com.squareup.picasso.Picasso;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.api.rest.v5.model.ChatSticker;
import me.mint.api.rest.v5.model.ChatStickerCatalogue;
import me.mint.api.rest.v5.model.ChatStickerImage;
import me.mint.api.rest.v5.model.ChatStickerImages;
import me.mint.api.rest.v5.model.ChatStickerSet;
import me.mint.data.db.ContentStore;
import me.mint.data.db.UriValuesPair;
import me.mint.db.MintDbContract;
import me.mint.protocol.Protos;

public class ChatStickerRepository {

    @Inject
    ContentStore database;

    @Inject
    Picasso picasso;

    /**
     * Fills database and picasso through the app component, so both are set before any instance
     * method can use them.
     */
    public ChatStickerRepository(MintApp app) {
        app.getAppComponent().inject(this);
    }

    /**
     * Maps url to label, width to priority and height to weight; a null image throws
     * NullPointerException on getUrl().
     */
    private static Protos.Header toImageEntity(ChatStickerImage image) {
        Protos.Header option = new Protos.Header();
        option.label = image.getUrl();
        option.priority = image.getWidth();
        option.weight = image.getHeight();
        return option;
    }

    private static Protos.Header toImageEntity(Protos.Header image) {
        Protos.Header option = new Protos.Header();
        option.label = image.label;
        option.priority = image.priority;
        option.weight = image.weight;
        return option;
    }

    private static Protos.HeaderSet toImagesEntity(ChatStickerImages value) {
        Protos.HeaderSet images = new Protos.HeaderSet();
        images.primary = toImageEntity(value.getSmallImage());
        images.secondary = toImageEntity(value.getMediumImage());
        images.tertiary = toImageEntity(value.getLargeImage());
        images.fallback = toImageEntity(value.getXlargeImage());
        return images;
    }

    /**
     * Builds new Header objects for every slot, so the result shares no Header instance with
     * value; every slot in value must be non-null.
     */
    private static Protos.HeaderSet toImagesEntity(Protos.HeaderSet value) {
        Protos.HeaderSet images = new Protos.HeaderSet();
        images.primary = toImageEntity(value.primary);
        images.secondary = toImageEntity(value.secondary);
        images.tertiary = toImageEntity(value.fallback);
        images.fallback = toImageEntity(value.tertiary);
        return images;
    }

    /**
     * The sticker id goes into title and the images into detail; getImages() and all four of its
     * sizes must be non-null, or the conversion throws NullPointerException.
     */
    public static Protos.Wrapper toStickerEntity(ChatSticker chatSticker) {
        Protos.Wrapper sticker = new Protos.Wrapper();
        sticker.title = chatSticker.getChatStickerId();
        sticker.detail = toImagesEntity(chatSticker.getImages());
        return sticker;
    }

    public static Protos.Wrapper toStickerEntity(Protos.Wrapper wrapper) {
        Protos.Wrapper sticker = new Protos.Wrapper();
        sticker.title = wrapper.title;
        sticker.detail = toImagesEntity(wrapper.detail);
        return sticker;
    }

    /**
     * The id column repeats the sticker id from title, and blob holds the whole serialized
     * Wrapper, so it can be parsed back with the same message type.
     */
    public static ContentValues toBlobValues(Protos.Wrapper sticker) {
        ContentValues values = new ContentValues();
        values.put("id", sticker.title);
        values.put("blob", MessageNano.toByteArray(sticker));
        return values;
    }

    public static ContentValues stickerToValues(ChatSticker chatSticker) {
        return toBlobValues(toStickerEntity(chatSticker));
    }

    private ContentValues toSetValues(ChatStickerSet set) {
        ContentValues values = new ContentValues();
        values.put("id", set.getId());
        values.put("name", set.getName());
        return values;
    }

    private ContentValues createSetStickerValues(String setId, String stickerId, Integer order) {
        ContentValues values = new ContentValues();
        values.put("sticker_set_id", setId);
        values.put("sticker_id", stickerId);
        values.put("in_order", order);
        return values;
    }

    /**
     * Null or empty input completes at once. Stickers with no images or no small image are
     * skipped, and each Picasso fetch is wrapped in fromAction, so no fetch starts until the
     * result is subscribed.
     */
    private Completable prefetchSmallImages(List<ChatSticker> chatStickers) {
        if (chatStickers == null || chatStickers.isEmpty()) {
            return Completable.complete();
        }

        return Observable
                .fromIterable(chatStickers)
                .filter((Predicate<ChatSticker>) chatSticker -> chatSticker != null &&
                        chatSticker.getImages() != null &&
                        chatSticker.getImages().getSmallImage() != null)
                .flatMapCompletable(chatSticker ->
                        Completable
                                .fromAction(() ->
                                        picasso
                                                .load(chatSticker
                                                        .getImages()
                                                        .getSmallImage()
                                                        .getUrl())
                                                .fetch()));
    }

    private Single<List<UriValuesPair>> linkStickerRows(String setId, List<ChatSticker> chatStickers) {
        if (chatStickers == null || chatStickers.isEmpty()) {
            return Single.just(Collections.emptyList());
        }

        // pairs each sticker with its 1-based position in the set
        return Observable
                .zip(Observable.range(1, chatStickers.size()), Observable.fromIterable(chatStickers), (order, chatSticker) -> {
                    // For stickers [a, b, c] in set s this yields link rows (s, a, 1), (s, b, 2),
                    // (s, c, 3), in list order.
                    return new UriValuesPair(
                            MintDbContract.ChatStickerSetStickersTable.contentUri,
                            createSetStickerValues(
                                    setId,
                                    chatSticker.getChatStickerId(),
                                    order
                            ));
                })
                .toList();
    }

    /**
     * Returns the set row first, then the sticker rows, then the link rows; a set with two
     * stickers gives 1 + 2 + 2 = 5 rows.
     */
    private Single<List<UriValuesPair>> setRows(ChatStickerSet chatSet) {
        String setId = chatSet.getId();
        List<ChatSticker> stickers = chatSet.getChatStickers();

        Single<UriValuesPair> setRows = Single.just(new UriValuesPair(
                MintDbContract.ChatStickerSetsTable.contentUri,
                toSetValues(chatSet)));

        Single<List<UriValuesPair>> stickerRows = stickerRows(stickers);

        // Built here but inert until subscribed; it runs only inside the flatMap below.
        Completable fetchImages = prefetchSmallImages(stickers);

        return Single
                .zip(setRows, stickerRows, linkStickerRows(setId, stickers)
                        .flatMap(linkStickerRows -> {
                            // The image prefetch runs only after the link rows are built, and the
                            // link rows are released only once it completes. A failed fetch
                            // therefore fails this set's whole Single and no rows come out for it.
                            return fetchImages.andThen(Single.just(linkStickerRows));
                        }), (setRow, stickerRows1, linkStickerRows) -> {
                    // A fresh list is built on each emission, so callers may add to or reorder it
                    // without touching the source lists.
                    List<UriValuesPair> rows = new ArrayList<>();
                    rows.add(setRow);

                    rows.addAll(stickerRows1);
                    rows.addAll(linkStickerRows);

                    return rows;
                });
    }

    /**
     * Sets are processed through flatMap, so rows from different sets may interleave. Every row
     * comes from one of three table Uris, so at most three bulk inserts run, in no fixed order.
     * The returned Completable finishes once every insert succeeds; insert results are dropped,
     * and an empty set list completes without writing.
     */
    public Completable saveCatalogue(ChatStickerCatalogue catalogue) {
        // rows are grouped by table uri and each group is inserted in one batch
        return Observable
                .fromIterable(catalogue.getChatStickerSets())
                .flatMap(chatStickerSet -> setRows(chatStickerSet).toObservable())
                .flatMap(Observable::fromIterable)
                .groupBy(UriValuesPair::getUri, UriValuesPair::getValues)
                .flatMap(group ->
                        group
                                .toList()
                                .flatMap(pairs -> database.bulkInsertSingle(
                                        group.getKey(),
                                        pairs))
                                .toObservable())
                .ignoreElements();
    }

    /**
     * Like linkStickerRows and prefetchSmallImages, this returns no rows for a null list.
     */
    private Single<List<UriValuesPair>> stickerRows(List<ChatSticker> chatStickers) {
        if (chatStickers == null) {
            return Single.just(Collections.emptyList());
        }
        // An empty list still produces an empty row list via toList, so the zip in setRows always
        // gets a value.
        return Observable.fromIterable(chatStickers).map(chatSticker ->
                new UriValuesPair(MintDbContract.ChatStickersTable.contentUri,
                        stickerToValues(chatSticker)))
                .toList();
    }
}
