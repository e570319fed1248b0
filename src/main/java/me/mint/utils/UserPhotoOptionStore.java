/*
 * Stores the user's choice among the photo options in an ItemSet. The choice is written to the
 * local profile row and to the server. updateOption is the entry point: with an enabled option,
 * the row is written, the server gets the display column of that option, and observers of the
 * profiles URI are notified. With no option enabled, the server entry is deleted before the row is
 * saved. The constructor fills the injected fields from the app component, so every method depends
 * on that injection.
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
import me.mint.data.user.ProfileValues;
import me.mint.data.user.UserRepository;
import me.mint.db.MintDbContract;
import me.mint.proto.Messages;

import rx.Observable;

public class UserPhotoOptionStore {

  @Inject ContentStore database;
  @Inject MintApiRepository api;
  @Inject Preference<String> userIdProvider;
  @Inject UserRepository userStore;
  @Inject ContentResolver contentResolver;

  public UserPhotoOptionStore(MintApp application) {
    application.getAppComponent().inject(this);
  }

  /**
   * Exactly the details whose key equals newKey end up enabled, with newType as their type, and
   * all the others are disabled. A null newKey throws.
   */
  public static void markSelectedOption(int newType, String newKey, Messages.ItemSet itemSet) {
    for (Messages.Detail detail : itemSet.items) {
      if (newKey.equals(detail.key)) {
        if (!detail.enabled || detail.type != newType) {
          detail.enabled = true;
          detail.type = newType;
        }
      } else {
        detail.enabled = false;
      }
    }
  }

  public static boolean hasOptions(Messages.ItemSet itemSet) {
    // Guards against a missing set, a missing array, and an empty array.
    return itemSet != null && itemSet.items != null && itemSet.items.length > 0;
  }

  private Observable<Void> persistOption(String photoId, final Messages.ItemSet itemSet) {
    // The change notification is sent only after the server call emits.
    return updateOptionOnServer(photoId, itemSet).doOnNext(
        v -> contentResolver.notifyChange(MintDbContract.ProfilesTable.contentUri, null));
  }

  public static boolean hasSelection(Messages.ItemSet itemSet) {
    // The items array must not be null. updateOption checks it with hasOptions before calling
    // this.
    for (Messages.Detail option : itemSet.items) {
      if (option.enabled) {
        return true;
      }
    }

    return false;
  }

  private Observable<Void> updateOptionOnServer(
      final String id, final Messages.ItemSet itemSet) {

    Messages.Detail selectedOption = findSelected(itemSet);
    if (selectedOption == null) {
      // When no option is enabled, this emits a single null and makes no server call.
      return Observable.just(null);
    }

    // The enabled option's type picks the column to send. The local row is updated first, and the
    // api call is made only after the batch emits.
    return Observable.just(ProfileValues.WorkListBuilder.columnForDisplayFormat(selectedOption.type))
        .flatMap(photoProp -> updateUserRow(itemSet).flatMap(v -> api.updateWork(id, photoProp)));
  }

  private Observable<Void> updateUserRow(Messages.ItemSet itemSet) {
    // Writes the values from the item set into the profile row whose user_id is the stored user
    // id.
    return Observable.just(ContentProviderOperation.newUpdate(MintDbContract.ProfilesTable.contentUri)
        .withValues(ProfileValues.WorkListBuilder.toValues(itemSet))
        .withSelection("user_id = ?", new String[] {userIdProvider.get()})
        .build()).flatMap(userUpdateOp -> database.applyBatch(Lists.newArrayList(userUpdateOp), true));
  }

  private Observable<Void> refreshAndSave(Messages.ItemSet worklistOptions) {
    // The server entry is deleted first, and the local save and notification run only after that
    // call emits.
    return api.deleteWork().flatMap(v -> saveAndNotify(worklistOptions));
  }

  private Messages.Detail findSelected(Messages.ItemSet itemSet) {
    if (hasOptions(itemSet)) {
      // Returns the first enabled option even when more than one is enabled.
      for (Messages.Detail option : itemSet.items) {
        if (option.enabled) {
          return option;
        }
      }
    }

    return null;
  }

  private Observable<Void> saveAndNotify(Messages.ItemSet itemSet) {
    return updateUserRow(itemSet).doOnNext(
        v -> contentResolver.notifyChange(MintDbContract.ProfilesTable.contentUri, null));
  }

  public Observable<Void> updateOption(final String id, Messages.ItemSet itemSet) {
    // An empty or missing item set is filtered out, so the Observable completes without emitting
    // and nothing is written.
    return Observable.just(hasOptions(itemSet))
        .filter(b -> b)
        .flatMap(hasWorkList -> hasSelection(itemSet) ? persistOption(id, itemSet)
            : refreshAndSave(itemSet));
  }

}
