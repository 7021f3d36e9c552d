/*
 * Turns a list of Item objects into RecyclerView cards, using each item's getRank value both as
 * the view type and as the key for binding. onCreateViewHolder inflates the layout and holder for
 * that rank. onBindViewHolder then casts the holder and the item to the matching concrete types
 * and fills the views. Article cards open ArticleActivity with the clicked PhotoItem, and
 * daily-tip cards pick one tip from the app's current week and day. The stored activity supplies
 * strings, image loads and the context that starts activities, and viewMode decides whether
 * article cards show a bookmark icon.
 */
package com.ixvetra.patient.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvetra.patient.MainActivity;
import com.ixvetra.patient.adapter.ArticleActivity;
import com.ixvetra.patient.item.PhotoItem;
import com.ixvetra.patient.item.WeeklyFruit;
import com.ixvetra.patient.item.ParcelableRecord;
import com.ixvetra.patient.item2.Item;
import com.ixvetra.patient.model.TypedItemList;
import com.ixvetra.patient.utility.App;
import com.ixvetra.patient.utility.PicassoProvider;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.pregnomy.R;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.Random;

class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference and read by getItemCount, getItemViewType, the bind methods and
     * ArticleViewHolder.onClick. Each element's rank must match its class (1 PhotoItem, 2
     * TypedItemList, 3 WeeklyFruit), or the casts in the bind methods throw ClassCastException.
     */
    private List<Item> items;
    /**
     * Used for string resources, Glide and Picasso loads, and starting ArticleActivity. Whether it
     * is a MainActivity or an ArticleActivity changes the extras and flags sent when an article is
     * opened.
     */
    private Activity activity;
    /**
     * Only the value 1 is tested: in that mode the article bookmark icon is hidden, and every
     * other value shows it.
     */
    private int viewMode;

    public HomeAdapter(List<Item> items, Activity activity, int viewMode) {
        this.items = items;
        this.activity = activity;
        this.viewMode = viewMode;
    }

    /**
     * Holder for rank 5 daily-log cards; onBindViewHolder binds nothing to it.
     */
    private class DailyLogViewHolder extends RecyclerView.ViewHolder {
        public DailyLogViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView sinceText = itemView.findViewById(R.id.day_number_text);
            TextView firstLetter = itemView.findViewById(R.id.heart);


        }
    }

    /**
     * Holder for rank 3 cards, whose four views are filled by bindBabyGrowth; the whole card is
     * registered as its own click target.
     */
    private class BabyGrowthViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView fruitNameText;
        TextView heightText;
        TextView weightText;
        ImageView fruitImage;

        BabyGrowthViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            weightText = itemView.findViewById(R.id.bg_weight);
            heightText = itemView.findViewById(R.id.bg_height);
            fruitNameText = itemView.findViewById(R.id.fruit_name);
            fruitImage = itemView.findViewById(R.id.fruit_image);

            ImageView shareIcon = itemView.findViewById(R.id.share_icon);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Base holder for the image, category and title views shared by article and daily-tip cards;
     * bindArticle writes to all three.
     */
    private class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView cardImage;
        TextView categoryText;
        TextView cardTitle;

        CardViewHolder(View view) {
            super(view);
            cardImage = itemView.findViewById(R.id.card_image);
            categoryText = itemView.findViewById(R.id.category);
            cardTitle = itemView.findViewById(R.id.card_title);
            TextView readMoreText = itemView.findViewById(R.id.read_more);
        }
    }

    /**
     * Holder for rank 4 cards; the whole card view is its click target and bindFaq sets nothing on
     * it.
     */
    private class FaqViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        FaqViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Holds the outer adapter so onClick can reach its items and activity. The same listener is
     * attached to both the card and the bookmark icon, so onClick tells them apart by view id.
     */
    private class ArticleViewHolder extends CardViewHolder implements View.OnClickListener {
        TextView cardText;
        TextView readCountText;
        ImageView bookmarkIcon;
        View overlay;

        /**
         * The adapter that created this holder; onClick reads the clicked PhotoItem and the
         * launching context through it.
         */
        final HomeAdapter adapter;

        ArticleViewHolder(final HomeAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            view.setOnClickListener(this);
            cardText = itemView.findViewById(R.id.card_text);
            readCountText = itemView.findViewById(R.id.read_count);
            bookmarkIcon = itemView.findViewById(R.id.ib_card_bookmark);
            overlay = itemView.findViewById(R.id.overlay);

            View countLayout = itemView.findViewById(R.id.count_ll);

            // Sharing one listener means a bookmark tap also reaches onClick, where the id check
            // stops it from opening the article.
            bookmarkIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            //A click on the card opens the article in ArticleActivity.
            //Clicks on the bookmark icon do nothing here.
            PhotoItem photoItem = (PhotoItem) adapter.items.get(getAdapterPosition());
            if (v.getId() != R.id.ib_card_bookmark) {
                Intent intent = new Intent(adapter.activity, ArticleActivity.class);
                String transitionName = v.getContext().getString(R.string.transition_string);
                // The whole PhotoItem travels under the key "article"; putExtra accepts it only
                // because PhotoItem is Parcelable or Serializable.
                intent.putExtra("article", photoItem);
                Pair<View, String> pair1 = Pair.create((View) v.findViewById(R.id.card_image), transitionName);
                Context context = adapter.activity;

                // The show_other extra is set to true when launched from MainActivity or
                // ArticleActivity; from any other context it is left out.
                if (context instanceof MainActivity) {
                    intent.putExtra("show_other", true);
                }

                // FLAG_ACTIVITY_CLEAR_TOP makes an ArticleActivity already in the task come back
                // to the top, with the activities above it closed. Opening an article from inside
                // an article therefore returns to that instance instead of stacking another.
                if (context instanceof ArticleActivity) {
                    intent.putExtra("show_other", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    context.startActivity(intent);
                }

            }
        }
    }

    /**
     * Holder for rank 2 cards; tipTitle looks up the same card_title view as the inherited
     * cardTitle, and bindDailyTip fills it.
     */
    private class DailyTipViewHolder extends CardViewHolder implements View.OnClickListener {
        TextView tipTitle;
        TextView tipNumber;
        TextView tipText;

        DailyTipViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);

            tipTitle = itemView.findViewById(R.id.card_title);
            tipNumber = itemView.findViewById(R.id.tip_number);
            tipText = itemView.findViewById(R.id.card_text);
        }

        @Override
        public void onClick(View view) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so RecyclerView never calls getItemViewType or
        // onBindViewHolder for it.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The rank is the view type as it stands, so it must be one of the values 1 to 5 that
        // onCreateViewHolder inflates.
        return items.get(position).getRank();
    }

    // View types: 1 article, 2 daily tip, 3 baby growth, 4 FAQ, 5 daily log
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switching on the same rank as getItemViewType ensures the holder passed in is the type
        // that each bind method casts to.
        switch(items.get(position).getRank()) {
            case 1:
                bindArticle(holder, position);
                break;
            case 2:
                bindDailyTip(holder, position);
                break;
            case 3:
                bindBabyGrowth(holder, position);
                break;
            case 4:
                bindFaq(holder, position);
                break;
            case 5:
                // Daily log cards have nothing to bind
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch(viewType) {
            case 1: {
                // Each case inflates with attachToRoot false, because RecyclerView attaches item
                // views itself; the parent is passed only so layout params resolve.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.article_list_card, parent, false);
                holder = new ArticleViewHolder(this, itemView);
                break;
            }
            case 2: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_tip_card, parent, false);
                holder = new DailyTipViewHolder(itemView);
                break;
            }
            case 3: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baby_growth_card, parent, false);
                holder = new BabyGrowthViewHolder(itemView);
                break;
            }
            case 4: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_card, parent, false);
                holder = new FaqViewHolder(itemView);
                break;
            }
            case 5: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_log_card, parent, false);
                holder = new DailyLogViewHolder(itemView);
                break;
            }
        }
        return holder;
    }

    /**
     * Each text is a localized label, ": " and the raw value. For example, if the height label
     * resolves to "Height" and entity.height is "12 cm", the view shows "Height: 12 cm".
     */
    private void bindBabyGrowth(@NonNull RecyclerView.ViewHolder holder, int position) {
        BabyGrowthViewHolder entry = (BabyGrowthViewHolder)holder;
        WeeklyFruit entity = (WeeklyFruit)items.get(position);
        // When the image name is empty, no load is started and the view is cleared, so a recycled
        // view does not keep the previous item's image.
        if(CommonUtils.isNotEmpty(entity.fruitImage)) {
            CommonUtils.loadImage(activity, entity.fruitImage, entry.fruitImage);
        } else {
            Glide.with(activity).clear(entry.fruitImage);
        }
        entry.heightText.setText(activity.getString(R.string.height) + ": " +  entity.height);
        entry.weightText.setText(activity.getString(R.string.weight) + ": " + entity.weight);
        entry.fruitNameText.setText(activity.getString(R.string.as_big_as) + ": " + entity.fruitName);
    }

    /**
     * The TypedItemList's items hold the tips in day order; one tip is chosen from the app's
     * current week and day.
     */
    private void bindDailyTip(@NonNull RecyclerView.ViewHolder holder, int position) {
        DailyTipViewHolder entry = (DailyTipViewHolder)holder;
        TypedItemList typedItemList = (TypedItemList) items.get(position);
        List<ParcelableRecord> dailyTipList = typedItemList.items;

        App app = App.getInstance();
        // The result is a 1-based day count. With week 3 and day 4 it is (3-1)*7+4 = 18, which
        // reads element 17 when the list has more than 18 tips. With exactly 18 tips the index is
        // not below the size, so the last tip, element 17, is read instead.
        int index = ((app.getWeekNo() - 1) * 7) + app.getDayNo();
        ParcelableRecord item = null;
        // Only indices strictly below the size use the computed slot, and an index of 0 or less
        // reads the first tip. Anything else falls back to the last tip. An empty list throws here.
        if (index < dailyTipList.size()) {
            item = dailyTipList.get(Math.max(index, 1) - 1);
        } else {
            item = dailyTipList.get(dailyTipList.size() - 1);
        }
        entry.tipTitle.setText(item.firstText);
        // The shown number comes from the chosen record's own two numbers by the same formula:
        // firstNumber 2 and secondNumber 5 give 12, shown as "Daily Tip #12". When the fallback
        // picks the last tip, this differs from the computed index.
        int value = (item.firstNumber - 1) * 7 + item.secondNumber;
        entry.tipNumber.setText("Daily Tip #" + value);
        entry.tipText.setText(item.secondText);
    }

    private void bindArticle(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArticleViewHolder entry = (ArticleViewHolder) holder;
        PhotoItem photo = (PhotoItem) items.get(position);

        // The description holds HTML; fromHtml turns its tags into styled spans rather than
        // showing them as text.
        entry.cardText.setText(Html.fromHtml(photo.description));
        entry.cardTitle.setText(photo.title);
        entry.categoryText.setText(photo.category);

        String countsKey = "read_count/article" + photo.photoId;

        Random randomTime = new Random();
        // The count is random on every bind. nextInt(10000) yields 0 to 9999, and %04d pads it, so
        // 42 becomes "0042 Views ". The same card shows a new number each time it is rebound.
        entry.readCountText.setText(String.format("%04d", randomTime.nextInt(10000)) + " " + "Views ");

        // centerCrop needs a target size in Picasso, so resize comes first; an 800 by 800 crop
        // fills the square. Calling into on the reused ImageView replaces the request an earlier
        // bind made for that view.
        RequestCreator requestCreator = PicassoProvider.getPicasso(activity).load(photo.imageUrl);
        requestCreator.resize(800, 800);
        requestCreator.centerCrop();
        requestCreator.placeholder(R.drawable.transition_background_drawable);
        requestCreator.error(R.drawable.error_placeholder);
        requestCreator.into(entry.cardImage);

        // Read state
        if (photo.read == 1) {
            entry.cardTitle.setTextColor(Color.GRAY);
            entry.cardText.setTextColor(Color.GRAY);
            entry.categoryText.setTextColor(Color.WHITE);
            entry.overlay.setVisibility(View.VISIBLE);
        } else {
            entry.cardTitle.setTextColor(Color.GRAY);
            entry.cardText.setTextColor(Color.GRAY);
            entry.categoryText.setTextColor(Color.WHITE);
            entry.overlay.setVisibility(View.GONE);
        }

        // Bookmark, hidden in view mode 1
        if (viewMode != 1) {
            entry.bookmarkIcon.setVisibility(View.VISIBLE);

            // A bookmarked value of 0 shows the outline icon; any other value shows the filled
            // icon.
            if(photo.bookmarked == 0) {
                entry.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_border_white_24dp);
            } else {
                entry.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_white_24dp);
            }
            // The tint is applied after setImageResource so it lands on the drawable just set, not
            // on the previous icon.
            if (photo.read == 1) {
                DrawableCompat.setTint(entry.bookmarkIcon.getDrawable(), Color.GRAY);
            } else {
                DrawableCompat.setTint(entry.bookmarkIcon.getDrawable(), Color.GRAY);
            }
        } else {
            entry.bookmarkIcon.setVisibility(View.GONE);
        }
    }

    private void bindFaq(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

}
