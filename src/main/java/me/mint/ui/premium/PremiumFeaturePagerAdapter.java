/*
 * Supplies the pages of a ViewPager that lists premium features, with a title string and a body
 * string on each page. The constructor builds the ordered list of string-resource pairs once,
 * adding three of the six pairs only when hasUserId is true. instantiateItem inflates one page per
 * position and fills it from that list, and getCount reports the list size. mapPremiumType is a
 * separate static helper that converts a premium type index depending on UserRepository.isFemale.
 */
package me.mint.ui.premium;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.f2prateek.rx.preferences.Preference;

import java.util.ArrayList;
import java.util.List;

import me.mint.R;
import me.mint.data.user.UserRepository;

public class PremiumFeaturePagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    private final Preference<String> userIdProvider;
    /**
     * Ordered pairs of title and text string ids, filled only in the constructor.
     */
    private List<Pair<Integer, Integer>> features;

    PremiumFeaturePagerAdapter(Context context, Preference<String> userIdProvider) {
        this.inflater = LayoutInflater.from(context);
        this.userIdProvider = userIdProvider;
        this.features = new ArrayList<>();
        // When hasUserId is false the list holds three pairs (unlimited chats, anonymous mode,
        // control your profile); when it is true it holds all six, in alternating order.
        if (hasUserId()) {
            features.add(new Pair<>(R.string.unlock_admirers, R.string.unlock_admirers_premium_text));
        }
        features.add(new Pair<>(R.string.unlimited_chats, R.string.unlimited_chats_premium_text));
        if (hasUserId()) {
            features.add(new Pair<>(R.string.chat_with_popular_users, R.string.chat_with_popular_users_premium_text));
        }
        features.add(new Pair<>(R.string.anonymous_mode, R.string.anonymous_mode_premium_text));
        if (hasUserId()) {
            features.add(new Pair<>(R.string.unlimited_likes, R.string.unlimited_likes_summary));
        }
        features.add(new Pair<>(R.string.control_your_profile, R.string.control_your_profile_premium_text));
    }

    /**
     * When isFemale(gender) is true, types 1, 3 and 5 map to 0, 1 and 2, and any other value maps
     * to 0; for example, 3 becomes 1. Otherwise premiumType comes back unchanged.
     */
    public static int mapPremiumType(int premiumType, String gender) {
        if (UserRepository.isFemale(gender)) {
            switch (premiumType) {
                case 1:
                    return 0;
                case 3:
                    return 1;
                case 5:
                    return 2;
                default:
                    return 0;
            }
        } else {
            return premiumType;
        }
    }

    private void bindFeature(final ViewGroup container, final int position) {
        Pair<Integer, Integer> feature = features.get(position);
        final TextView title = (TextView) container.findViewById(R.id.premium_feature_title);
        title.setText(feature.first);
        final TextView text = (TextView) container.findViewById(R.id.premium_feature_text);
        text.setText(feature.second);
    }

    /**
     * True when the stored userIdProvider value is not classed as female by
     * UserRepository.isFemale; the preference is read on each call.
     */
    private boolean hasUserId() {
        return !UserRepository.isFemale(userIdProvider.get());
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.pager_item_premium_feature_text, parent, false);
        // The adapter must add the page to the parent itself, and the returned view is the key
        // that isViewFromObject compares and destroyItem removes.
        parent.addView(view);

        bindFeature(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup parent, int position, Object item) {
        parent.removeView((View) item);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return features.size();
    }
}
