/*
 * Binds notifications to rows that show an optional image, a title, a message and a relative age,
 * and opens a detail screen when a row is tapped. formatTimeAgo turns the stored timestamp into
 * phrases such as "5 minutes ago" or "yesterday". The tap handler picks the target activity from
 * the notification type and passes the payload id along.
 */
package com.ixvetra.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvetra.patient.blog.ShowBlogActivity;
import com.ixvetra.patient.blog.ShowCampaignsActivity;
import com.ixvetra.patient.blog.ShowNewsActivity;
import com.ixvetra.patient.notification.Notification2;
import com.ixvetra.patient.utility.CommonUtils;
import com.ixvetra.pregnomy.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * Millisecond spans used by the thresholds in formatTimeAgo.
     */
    private static final long MINUTE_MILLIS = 60 * 1000;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    private List<Notification2> notifications;
    Context context;

    /**
     * Returns null for a timestamp of zero or less, or one in the future. Otherwise it buckets the
     * age: under 1 minute, under 2, under 50 (whole minutes, floored), under 90 (one hour), under
     * 24 hours (whole hours, floored), under 48 hours, then whole days.
     */
    public static String formatTimeAgo(long timeStamp) {

        // Values under 10^12 are treated as seconds and scaled to milliseconds; a millisecond
        // count for recent times already has 13 digits.
        if (timeStamp < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            timeStamp *= 1000;
        }

        long now = System.currentTimeMillis();
        if (timeStamp > now || timeStamp <= 0) {
            return null;
        }


        final long diff = now - timeStamp;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Example: an age of 49 min 59 s floors to "49 minutes ago", and 50 minutes moves to
            // the next branch.
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            // Example: 2h59m gives "2 hours ago" because the division floors, while 75 minutes was
            // caught above as "an hour ago".
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            // Example: 72 hours gives "3 days ago".
            return diff / DAY_MILLIS + " days ago";
        }
    }

    public NotificationAdapter(Context context, List<Notification2> notifications, boolean isNotification) {
        this.context = context;
        this.notifications = notifications;
    }


    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        if (!notifications.isEmpty()) {
            // The image request only runs when an image URL is present; a row without a URL has
            // any earlier request cleared and shows no image.
            if (CommonUtils.isNotEmpty(notifications.get(position).getDataPayloadImageUrl()))
                com.bumptech.glide.Glide
                        .with(context)
                        .load(notifications.get(position).getDataPayloadImageUrl())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.drawable.error_placeholder)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(holder.image);
            else {
                // Cancels any request still pending for this recycled holder, so an image meant
                // for an earlier row can't land here.
                com.bumptech.glide.Glide.with(context).clear(holder.image);
                holder.image.setImageDrawable(null);
            }

            holder.title.setText(notifications.get(position).getTitle());
            holder.message.setText(notifications.get(position).getMessage());

            // getTimestamp returns a boxed number. formatTimeAgo may return null, which leaves the
            // time view empty.
            long timestamp = notifications.get(position).getTimestamp().longValue();
            String sDate = formatTimeAgo(timestamp);
            holder.time.setText(sDate);

            // position is captured at bind time, so the listener opens whatever item was at that
            // index when the row was bound.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the types "Campaign", "Blogs" and "News" open a screen, and any other
                    // type ignores the tap. Each target receives the payload id and COMING_FROM
                    // set to 2.
                    if (notifications.get(position).getNotificationType().equals("Campaign")) {
                        Intent intent = new Intent(context, ShowCampaignsActivity.class);
                        intent.putExtra("notification_id", notifications.get(position).getDataPayloadId());
                        intent.putExtra("COMING_FROM", 2);
                        // NEW_TASK lets startActivity work when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (notifications.get(position).getNotificationType().equals("Blogs")) {
                        Intent intent = new Intent(context, ShowBlogActivity.class);
                        intent.putExtra("notification_id", notifications.get(position).getDataPayloadId());
                        intent.putExtra("COMING_FROM", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else if (notifications.get(position).getNotificationType().equals("News")) {
                        Intent intent = new Intent(context, ShowNewsActivity.class);
                        intent.putExtra("notification_id", notifications.get(position).getDataPayloadId());
                        intent.putExtra("COMING_FROM", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_notification, parent, false);
        return new NotificationViewHolder(itemView);
    }


    /**
     * Static holder that caches the row's image, its three text views and the clickable container.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, message, time;
        public RelativeLayout container;

        public NotificationViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivPic);
            title = view.findViewById(R.id.tvTitle);
            message = view.findViewById(R.id.tvMsg);
            time = view.findViewById(R.id.tvTime);
            container = view.findViewById(R.id.relNotification);
        }
    }
}
