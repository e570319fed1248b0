/*
 * Shows a user's profile summary: name with age, like status, distance, bio, current job and
 * current school. Profile data arrives as a Bundle in updateDetails, which calls one private
 * updater per section. Each updater either fills its views and shows them or hides them, so a
 * second call with another user's Bundle replaces everything the first one showed. Work and
 * education arrive as serialized protobuf byte arrays that are parsed here; a parse failure is
 * logged and treated like an absent list. Like status is set on its own through updateLike.
 */
package me.mint.ui.profile.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;

import me.mint.R;
import me.mint.data.user.UserRepository;
import me.mint.proto.Messages.Detail;
import me.mint.proto.Messages.Item;
import me.mint.proto.Messages.ItemList;
import me.mint.proto.Messages.ItemSet;
import me.mint.utils.DateTimeUtils;
import me.mint.utils.UnitConverter;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public class DetailsLayout extends LinearLayout {

    @Bind(R.id.name_text)
    TextView nameText;
    @Bind(R.id.name_comma_text)
    TextView nameCommaText;
    @Bind(R.id.age_text)
    TextView ageText;
    @Bind(R.id.like_text)
    TextView likeText;
    @Bind(R.id.distance_text)
    TextView distanceText;
    @Bind(R.id.about_text)
    TextView aboutText;
    @Bind(R.id.education_text_view)
    TextView educationText;
    @Bind(R.id.education_layout)
    View educationLayout;
    @Bind(R.id.work_text_view)
    TextView workText;
    @Bind(R.id.work_layout)
    View workLayout;

    public DetailsLayout(Context context) {
        super(context);
        init();
    }

    public DetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DetailsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void hideDistance() {
        distanceText.setVisibility(GONE);
    }

    /**
     * likesMe alone decides visibility. When it is true and match is true, the mutual string is
     * shown. Otherwise mySex equal to 1 picks she_likes_you and any other value picks
     * he_likes_you. When hidden, the text is also cleared.
     */
    public void updateLike(int mySex, boolean match, boolean likesMe) {
        if (likesMe) {
            if (match) {
                likeText.setText(R.string.mutual_like);
            } else {
                likeText.setText(mySex == 1 ? R.string.she_likes_you : R.string.he_likes_you);
            }
            likeText.setVisibility(VISIBLE);
        } else {
            likeText.setVisibility(GONE);
            likeText.setText(null);
        }
    }

    public void updateDetails(Context context, Bundle user) {
        updateName(user);
        updateAbout(user);
        updateDistance(context, user);
        updateWorkFromBlob(context, user);
        updateEducation(user);
    }

    private void updateName(Bundle user) {
        nameText.setText(user.getString("first_name"));
        updateAge(user);
    }

    private void updateAge(Bundle user) {
        // getLong yields 0 for a missing key, so containsKey is checked as well; an absent
        // birthday is then handled the same as one that fails isNonZero.
        long birthday = user.getLong("birthday");
        if (user.containsKey("birthday") && DateTimeUtils.isNonZero(birthday)) {
            // The epoch-millisecond birthday becomes a date in the device's default zone, and
            // until with YEARS counts only whole years: one day before someone's 24th birthday the
            // result is still 23.
            ZonedDateTime dateTime = Instant.ofEpochMilli(birthday).atZone(ZoneId.systemDefault());
            long age = dateTime.toLocalDate().until(LocalDate.now(), ChronoUnit.YEARS);
            ageText.setVisibility(VISIBLE);
            nameCommaText.setVisibility(VISIBLE);
            ageText.setText(String.valueOf(age));
        } else {
            // INVISIBLE rather than GONE keeps the comma and age occupying their space in the
            // layout.
            nameCommaText.setVisibility(INVISIBLE);
            ageText.setVisibility(INVISIBLE);
        }
    }

    private void updateDistance(Context context, Bundle user) {
        // Only the exact value "km" selects kilometres; a missing or any other value falls back to
        // miles.
        boolean isKilometers = "km".equals(user.getString("pref_distance_unit"));
        int stringDistanceId = isKilometers ? R.string.x_km_away : R.string.x_mi_away;

        if (user.containsKey("distance")) {
            // The Bundle holds kilometres; for miles the number is converted only for display and
            // passed as the format argument of the chosen string.
            int distanceInKm = user.getInt("distance");
            if (UserRepository.isSet(distanceInKm)) {
                int distance = isKilometers ? distanceInKm : UnitConverter.kmToMiles(distanceInKm);
                distanceText.setText(context.getString(stringDistanceId, distance));
                distanceText.setVisibility(VISIBLE);
                return;
            }
        }
        // Reached when the key is absent or isSet rejects the stored value.
        hideDistance();
    }

    private void updateAbout(Bundle user) {
        String bio = user.getString("bio");
        aboutText.setText(bio);
        // Null and empty bios both hide the section.
        aboutText.setVisibility(TextUtils.isEmpty(bio) ? GONE : VISIBLE);
    }

    private void updateWork(Context context, Detail workItem) {
        if (workItem != null) {
            // type picks how the entry is shown: 1 fills work_display_format with description then
            // value, 2 shows only value, 3 only description. Any other type, or a null item, falls
            // through to hide the section.
            switch (workItem.type) {
                case 1:
                    String workDisplay = context.getString(R.string.work_display_format, workItem.description, workItem.value);
                    workLayout.setVisibility(VISIBLE);
                    workText.setText(workDisplay);
                    return;
                case 2:
                    workLayout.setVisibility(VISIBLE);
                    workText.setText(workItem.value);
                    return;
                case 3:
                    workLayout.setVisibility(VISIBLE);
                    workText.setText(workItem.description);
                    return;
            }
        }
        workLayout.setVisibility(GONE);
    }

    private void updateEducation(Bundle user) {
        Item activeEducationItem = null;

        byte[] workListBlob = user.getByteArray("education_list_blob");
        if (workListBlob != null) {
            ItemList workItemList = null;
            try {
                // A malformed blob leaves the list null, so the section is hidden instead of the
                // error propagating.
                workItemList = ItemList.parseFrom(workListBlob);
            } catch (InvalidProtocolBufferNanoException ex) {
                timber.log.Timber.e(ex, "Could not deserialize education blob");
            }

            if (workItemList != null) {
                // The first item with flag set wins; later flagged items are ignored, and a list
                // with none hides the section.
                for (Item item : workItemList.items) {
                    if (item.flag) {
                        activeEducationItem = item;
                        break;
                    }
                }
            }
        }

        if (activeEducationItem != null) {
            educationLayout.setVisibility(VISIBLE);
            educationText.setText(activeEducationItem.value);
        } else {
            educationLayout.setVisibility(GONE);
        }
    }

    private void updateWorkFromBlob(Context context, Bundle user) {
        Detail activeWorkItem = null;

        byte[] workListBlob = user.getByteArray("work_list_blob");
        if (workListBlob != null) {
            ItemSet workItemList = null;
            try {
                workItemList = ItemSet.parseFrom(workListBlob);
            } catch (InvalidProtocolBufferNanoException ex) {
                timber.log.Timber.e(ex, "Could not deserialize work blob");
            }

            if (workItemList != null) {
                // The first enabled entry is passed on, or null if there is none or parsing
                // failed.
                for (Detail item : workItemList.items) {
                    if (item.enabled) {
                        activeWorkItem = item;
                        break;
                    }
                }
            }
        }

        updateWork(context, activeWorkItem);
    }

    private void init() {
        setOrientation(VERTICAL);
        // inflate adds the layout's children to this view, and must run before bind, which looks
        // the fields up among those children.
        inflate(getContext(), R.layout.layout_user_details, this);
        ButterKnife.bind(this);
    }
}
