/*
 * Converts profile, photo, interest and discovery models into ContentValues rows keyed by column
 * name. Work, education and connection data are packed into protobuf-nano byte blobs inside those
 * rows. baseProfileToValues fills the columns shared by every profile type; profileToValues,
 * syncProfileToValues and meProfileV2ToValues each add their own id, avatar or status columns on
 * top, and profileWithPhotosToValues builds on profileToValues. The nested builders turn model
 * lists into Item, Detail or StringPair messages, and connectionsFromBlob reads a connections blob
 * back. Work entries carry a numeric display-format code that displayFormatCode creates and
 * columnForDisplayFormat and formatWorkAs read.
 */
package me.mint.data.user;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.List;

import me.mint.DateFormats;
import me.mint.R;
import me.mint.api.rest.v1.model.BaseProfile;
import me.mint.api.rest.v1.model.DiscoveredProfile;
import me.mint.api.rest.v1.model.Interest;
import me.mint.api.rest.v1.model.Profile;
import me.mint.api.rest.v1.model.ProfileInterest;
import me.mint.api.rest.v1.model.ProfilePhoto;
import me.mint.api.rest.v1.model.ProfileWithPhotos;
import me.mint.api.rest.v1.model.Sync.SyncProfile;
import me.mint.api.rest.v2.model.Connections;
import me.mint.api.rest.v2.model.Connections.InstagramConnection;
import me.mint.api.rest.v2.model.Education;
import me.mint.api.rest.v2.model.MeProfileV2;
import me.mint.api.rest.v2.model.Work;
import me.mint.db.MintDbContract;
import me.mint.proto.Messages.Detail;
import me.mint.proto.Messages.Item;
import me.mint.proto.Messages.ItemList;
import me.mint.proto.Messages.ItemSet;
import me.mint.proto.Messages.StringPair;
import me.mint.proto.Messages.Wrapper;
import me.mint.utils.StringNormalizer;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;

public class ProfileValues {

  public static ContentValues profileInterestToValues(String userId, ProfileInterest interest) {
    ContentValues values = new ContentValues();
    values.put("user_id", userId);
    values.put("interest_id", interest.getInterestId());
    // The interest's order value goes into the created_time column, boxed as a Long.
    values.put("created_time", Long.valueOf(interest.getOrder()));
    return values;
  }

  public static ContentValues photoToValues(String userId, ProfilePhoto photo) {
    ContentValues values = new ContentValues();
    values.put("id", photo.getPhotoId());
    values.put("user_id", userId);
    values.put("url", photo.getUrl());
    // The photo's order is stored as its position.
    values.put("position", Integer.valueOf(photo.getOrder()));
    return values;
  }

  private static ContentValues baseProfileToValues(BaseProfile profile) {
    final ContentValues values = new ContentValues();
    // Gender is stored as the integer code that toGenderCode returns, not as the model's own
    // value.
    values.put("gender",
        Integer.valueOf(MintDbContract.ProfilesTable.ProfileGenderMapper.toGenderCode(profile.getGender())));
    values.put("bio", profile.getBio());
    values.put("first_name", profile.getFirstName());
    // An accent-stripped copy of the first name is stored next to the raw one.
    values.put("normalized_first_name",
        StringNormalizer.stripAccents(profile.getFirstName()));
    // The birthday string is parsed with DateFormats.dateFormat, taken as midnight UTC and stored
    // as epoch milliseconds, so 1970-01-02 becomes 86400000. A null birthday stores nullLongValue.
    // A string that doesn't match the format throws DateTimeParseException.
    values.put("birthday", profile.getBirthday() != null
        ? Long.valueOf(LocalDate.parse(profile.getBirthday(), DateFormats.dateFormat).atStartOfDay().toInstant(
            ZoneOffset.UTC).toEpochMilli()) : MintDbContract.ProfilesTable.nullLongValue);
    // The work and education blobs are written on every call, and an empty list gives the bytes of
    // an empty message. The profile's work and education lists must be non-null, because
    // Lists.transform rejects null.
    values.put("work_list_blob",
        MessageNano.toByteArray(new WorkListBuilder(profile).build()));
    values.put("education_list_blob",
        MessageNano.toByteArray(new EducationListBuilder(profile).build()));
    values.put("interests_time", profile.getInterestsTime());
    // With no connections the Wrapper has no pair but is still serialized and stored.
    values.put("connections_blob",
        MessageNano.toByteArray(new ConnectionsBlobBuilder(profile).build()));
    values.put("instagram_media_count", profile.getInstagramMediaCount());
    values.put("instagram_media_time", profile.getInstagramMediaTime());
    values.put("spotify_media_count", profile.getSpotifyTracksCount());
    values.put("spotify_media_time", profile.getSpotifyTracksTime());
    values.put("facebook_mutual_friend_count",
        profile.getFbMutualFriendsCount());
    return values;
  }

  public static ContentValues discoveredToValues(DiscoveredProfile profile) {
    ContentValues values = new ContentValues();
    values.put("user_id", profile.getUserId());
    values.put("created_time", Long.valueOf(profile.getDiscoveredTime()));
    // New discovered rows start with sync_state 0 and in_order 0.
    values.put("sync_state", Integer.valueOf(0));
    values.put("in_order", Integer.valueOf(0));
    return values;
  }

  public static ContentValues interestToValues(Interest interest) {
    ContentValues values = new ContentValues();
    values.put("id", interest.getInterestId());
    values.put("name", interest.getName());
    values.put("avatar_url", interest.getUrl());
    return values;
  }

  public static ContentValues profileToValues(Profile profile) {
    ContentValues values = baseProfileToValues(profile);
    values.put("user_id", profile.getUserId());
    final Integer distance = profile.getDistance();
    // A missing distance is stored as -1, a missing last-active time as -1L, and a missing
    // active_now as false, so these columns are never null.
    values.put("distance", distance == null ? -1 : distance);
    final Long lastSeenTime = profile.getLastActive();
    values.put("last_active_time", lastSeenTime == null ? -1L : lastSeenTime);
    if (profile.getActiveNow() != null) {
      values.put("active_now", profile.getActiveNow());
    } else {
      values.put("active_now", false);
    }
    return values;
  }

  public static ContentValues profileWithPhotosToValues(ProfileWithPhotos profile) {
    // The row holds all the profileToValues columns plus avatar_url.
    final ContentValues values = profileToValues(profile);
    values.put("avatar_url", profile.getAvatarUrl());
    return values;
  }

  public static ContentValues syncProfileToValues(SyncProfile profile) {
    // Sync profile rows carry no user_id column; only the base columns and avatar_url are set.
    final ContentValues values = baseProfileToValues(profile);
    values.put("avatar_url", profile.getAvatarUrl());
    return values;
  }

  public static ContentValues meProfileV2ToValues(MeProfileV2 profile) {
    final ContentValues values = baseProfileToValues(profile);
    values.put("user_id", profile.getUserId());
    values.put("avatar_url", profile.getAvatarUrl());
    return values;
  }

  public static Connections connectionsFromBlob(byte[] data) {
    // Returns null for null input and for bytes that fail to parse; a parse failure is also
    // logged.
    if (data == null) {
      return null;
    }

    Wrapper wrapper = null;
    try {
      wrapper = Wrapper.parseFrom(data);
    } catch (InvalidProtocolBufferNanoException e) {
      timber.log.Timber.e(e, "Can't parse connections blob.");
    }
    if (wrapper == null) {
      return null;
    }

    // The pair's name is read as the username and its value as the picture URL, the reverse of
    // toInstagramBlob. With no pair, Connections is still returned, holding a null Instagram
    // connection.
    final InstagramConnection instagramConnection = wrapper.pair != null ? new InstagramConnection(
        wrapper.pair.name, wrapper.pair.value) : null;
    return new Connections(instagramConnection);
  }

  public static class ConnectionsBlobBuilder {
    private final Connections connections;

    public ConnectionsBlobBuilder(BaseProfile profile) {
      connections = profile.getConnections();
    }

    public Wrapper build() {
      Wrapper wrapper = new Wrapper();
      // Null connections, or a null Instagram connection, leave wrapper.pair unset.
      if (connections != null) {
        wrapper.pair = toInstagramBlob(connections.getInstagramConnection());
      }
      return wrapper;
    }

    private StringPair toInstagramBlob(InstagramConnection connection) {
      if (connection == null) {
        return null;
      }
      StringPair wrapper = new StringPair();
      wrapper.name = connection.getUsername();
      wrapper.value = connection.getProfilePictureUrl();
      return wrapper;
    }
  }

  public static class EducationListBuilder {
    private final List<EducationItem> educations;

    public EducationListBuilder(BaseProfile profile) {
      // Lists.transform returns a lazy view, so each read of educations builds new EducationItem
      // objects from the profile's current list.
      educations = Lists.transform(profile.getEducationList(), EducationItem::new);
    }

    public static ContentValues toValues(ItemList itemList) {
      ContentValues values = new ContentValues();
      values.put("education_list_blob", MessageNano.toByteArray(itemList));
      return values;
    }

    private static Item toBlobEntry(EducationItem educationItem) {
      Item item = new Item();
      // The blob layout puts the fbId in name, the school name in value and visibility in flag.
      item.name = educationItem.fbId;
      item.flag = educationItem.isPublic;
      item.value = educationItem.name;
      return item;
    }

    public ItemList build() {
      final ItemList itemList = new ItemList();
      final List<Item> items =
          Lists.transform(educations, educationItem -> toBlobEntry(educationItem));

      // The lazy view is copied into a fixed array, and only at this point is each toBlobEntry
      // actually run.
      itemList.items = items.toArray(new Item[items.size()]);
      return itemList;
    }

    private static class EducationItem {
      private final String fbId;
      private final String name;
      private final boolean isPublic;

      public EducationItem(Education education) {
        // Null or empty strings become "", so blob fields are never null. A missing visibility
        // flag counts as public.
        fbId = TextUtils.isEmpty(education.getFbId()) ? "" : education.getFbId();
        name = TextUtils.isEmpty(education.getName()) ? "" : education.getName();
        isPublic = education.getIsPublic() == null ? true
            : education.getIsPublic();
      }
    }
  }

  public static class WorkListBuilder {
    private final List<WorkItem> works;

    public WorkListBuilder(BaseProfile profile) {
      works = Lists.transform(profile.getWorkList(), WorkItem::new);
    }

    public static ContentValues toValues(ItemSet itemSet) {
      ContentValues values = new ContentValues();
      values.put("work_list_blob", MessageNano.toByteArray(itemSet));
      return values;
    }

    // Display format codes: 1 position and employer, 2 employer only, 3 position only, else none.
    public static String columnForDisplayFormat(int displayFormat) {
      // This is the inverse of displayFormatCode: for example, "employer" is stored as 2 and maps
      // back to "employer", while code 0 maps to "".
      switch (displayFormat) {
        case 1:
          return "position_employer";
        case 2:
          return "employer";
        case 3:
          return "position";
        default:
          return "";
      }
    }

    public static String formatWork(Context context, Detail detail) {
      // Formats the detail with the display-format code stored in it.
      return formatWorkAs(context, detail, detail.type);
    }

    public static String formatWorkAs(Context context, Detail detail, int type) {
      switch (type) {
        case 1:
          // Type 1 fills the work_display_format resource with the position (description) and then
          // the employer (value). Type 2 returns the employer only, type 3 the position only, and
          // any other code returns "".
          return context.getString(R.string.work_display_format, detail.description, detail.value);
        case 2:
          return detail.value;
        case 3:
          return detail.description;
        default:
          return "";
      }
    }

    private ItemSet build() {
      final ItemSet itemSet = new ItemSet();
      final List<Detail> entries = Lists.transform(works, workItem -> toBlobEntry(workItem));

      itemSet.items = entries.toArray(new Detail[entries.size()]);
      return itemSet;
    }

    private static int displayFormatCode(String status) {
      // Matching is exact and case-sensitive. A null, empty or unrecognized status gives 0, which
      // the formatters render as "".
      if (TextUtils.isEmpty(status)) {
        return 0;
      }

      if ("employer".equals(status)) {
        return 2;
      } else if ("position".equals(status)) {
        return 3;
      } else if ("position_employer".equals(status)) {
        return 1;
      }
      return 0;
    }

    private Detail toBlobEntry(WorkItem workItem) {
      Detail detail = new Detail();
      // Detail layout: type holds the format code, value the employer, key the fbId, description
      // the position and enabled the visibility flag.
      detail.type = workItem.displayFormat;
      detail.value = workItem.employer;
      detail.key = workItem.fbId;
      detail.enabled = workItem.isPublic;
      detail.description = workItem.position;
      return detail;
    }

    private static class WorkItem {
      private final String employer;
      private final String fbId;
      private final String position;
      private final int displayFormat;
      private final boolean isPublic;

      public WorkItem(Work work) {
        // Empty strings are normalized to "" and visibility defaults to true, as in EducationItem.
        // The raw display-format string is reduced to its numeric code here.
        employer = TextUtils.isEmpty(work.getEmployer()) ? "" : work.getEmployer();
        fbId = TextUtils.isEmpty(work.getFbId()) ? "" : work.getFbId();
        position = TextUtils.isEmpty(work.getPosition()) ? "" : work.getPosition();
        displayFormat = displayFormatCode(work.getDisplayFormat());
        isPublic = work.getIsPublic() == null ? true : work.getIsPublic();
      }
    }
  }
}
