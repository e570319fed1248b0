/*
 * Stores a selection from an item list in the current user's profile row. It then either sends the
 * flagged item's name to the server or, when nothing is flagged, asks the server to delete the
 * field. The constructor fills the injected fields from the app component, and the user id
 * preference picks which profile row is updated. In both paths the local database write and the
 * change notification come before the network call.
 */
package me.mint.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;

import com.f2prateek.rx.preferences.Preference;
import com.google.common.collect.Lists;

import javax.inject.Inject;

import me.mint.MintApp;
import me.mint.data.api.MintApiRepository;
import me.mint.data.db.ContentStore;
import me.mint.data.user.ProfileValues.EducationListBuilder;
import me.mint.data.user.UserRepository;
import me.mint.db.MintDbContract.ProfilesTable;
import me.mint.proto.Messages.Item;
import me.mint.proto.Messages.ItemList;

import rx.Observable;

/**
 * Some fields should be updated on the server if a new item is selected and deleted otherwise.
 *
 * This util determines whether the user selected anything and updates local database & server
 * with the update.
 */
public class SelectionUpdater {

  @Inject MintApiRepository api;
  @Inject ContentResolver resolver;
  @Inject UserRepository userStore;
  @Inject ContentStore database;
  @Inject Preference<String> userIdProvider;

  /**
   * The injected fields stay null until this inject call runs, so no other method may be used
   * before construction finishes.
   */
  public SelectionUpdater(MintApp app) {
    app.getAppComponent().inject(this);
  }

  public static boolean hasEntries(ItemList list) {
    return list != null && list.items != null && list.items.length > 0;
  }

  /**
   * Flags every item whose value equals the selected value and clears all the others, so duplicate
   * values all end up flagged. Each item.value must be non-null.
   */
  public static void markOnlySelected(Item selected, ItemList itemList) {
    for (Item item : itemList.items) {
      if (item.value.equals(selected.value)) {
        if (!item.flag) item.flag = true;
      } else {
        item.flag = false;
      }
    }
  }

  /**
   * Needs a non-null items array, so callers check hasEntries first.
   */
  public static boolean anySelected(ItemList itemList) {
    for (Item item : itemList.items) {
      if (item.flag) return true;
    }
    return false;
  }

  private Observable<Void> saveItemSelection(Item selected, ItemList list) {
    return buildUserUpdate(list)
        // notify change before sending request
        .doOnNext(u -> resolver.notifyChange(ProfilesTable.contentUri, null))
        .flatMap(u -> api.updateEducation(selected.name));
  }

  /**
   * Builds a single update for the profile row matching the stored user id, then applies it as a
   * one-operation batch through the content store.
   */
  private Observable<Void> buildUserUpdate(ItemList list) {
    return Observable
        .just(
        ContentProviderOperation.newUpdate(ProfilesTable.contentUri)
            .withValues(EducationListBuilder.toValues(list))
            .withSelection("user_id = ?", new String[] { userIdProvider.get() })
            .build()
    )
    .flatMap(op -> database.applyBatch(Lists.newArrayList(new ContentProviderOperation[] { op }), true));
  }

  private Observable<Void> notifyUserUpdate(ItemList list) {
    return buildUserUpdate(list).doOnNext(u -> resolver.notifyChange(ProfilesTable.contentUri, null));
  }

  public Observable<Void> updateSelection(Item selected, ItemList itemList) {
    return Observable
        .just(hasEntries(itemList))
        .filter(r -> r)
        .flatMap(r -> {
          // The branch depends on the flags already present in the list, not on the selected
          // argument, so markOnlySelected has to run before this when a new choice is made.
          if (anySelected(itemList)) {
            return saveItemSelection(selected, itemList);
          } else {
            return notifyUserUpdate(itemList).flatMap(u -> api.deleteEducation());
          }
        });
  }

}
