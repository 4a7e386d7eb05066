/*
 * Binds each Categories item to a card that shows its two names, a favorite percentage with a
 * matching progress bar, and one of four drawables chosen by position. The percentages come from
 * the id-keyed map that ConversationCatActivity builds. A card tap reports the holder's current
 * position and category name to the ItemClickListener, which is that activity.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ConversationCateAdapter extends RecyclerView.Adapter<ConversationCateAdapter.MyViewHolder> {


    ArrayList<Categories> categoryList;
    private Activity activity;
    private ItemClickListener listener;
    private Context context;
    /**
     * Drawable names are resolved at bind time with getIdentifier; position 5 picks index 5 % 4 =
     * 1, "interior".
     */
    List<String> imageResources = Arrays.asList("roundwindow", "interior", "chairs", "library");

    /**
     * Keys are category ids 1 to 20, and values are whole percentages from 0 to 100.
     */
    private Map<Integer, Integer> favoriteCount;

    public ConversationCateAdapter(Context context,Map<Integer, Integer> favoriteCount, ArrayList<Categories> categoryList,
                                   Activity activity,
                                   ItemClickListener listener) {
        this.favoriteCount = favoriteCount;
        this.categoryList = categoryList;
        this.context = context;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_conversationcategory,
                parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tv_prase.setText(categoryList.get(position).getCategory_name());
        holder.tv_urdu.setText(categoryList.get(position).getUrdu_name());
        // Map keys are category ids, so list position 0 reads key 1; positions above 16 skip id 18
        // as selectedItem does. Positions with no key show 0%.
        int percentageFavorite = Math.round(favoriteCount.getOrDefault(position > 16 ? position + 2 : position + 1, 0));
        // One number drives both the label and the bar, so 42 shows "42%" and sets the bar's
        // progress to 42.
        holder.tv_count.setText(percentageFavorite + "%");
        holder.progressBar.setProgress(percentageFavorite);

        // Set image if available
        int imageResourceIndex = position % imageResources.size();
        // The four drawables repeat in turn.
        String imageResourceName = "drawable/" + imageResources.get(imageResourceIndex);
        // getIdentifier returns 0 when no drawable has that name; the check then leaves whatever
        // image the row, possibly recycled, already shows.
        int resourceId = context.getResources().getIdentifier(imageResourceName, null, context.getPackageName());
        if (resourceId > 0) {
            holder.imageView.setImageResource(resourceId);
        }

        // Each bind sets a new listener, replacing the one left from the row's previous item.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at click time rather than captured from position,
                    // so a row that moved since binding reports where it is now.
                    listener.selectedItem(holder.getAdapterPosition(), (categoryList.get(holder.getAdapterPosition()).getCategory_name()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Looks up the card, the texts, the progress bar and the image once per inflated row, so later
     * binds reuse them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CardView llItem;
        TextView tv_prase, tv_urdu,tv_count;
        ProgressBar progressBar;
        ImageView imageView;

        MyViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.cardViewLayout);
            progressBar = itemView.findViewById(R.id.quiz_progress_bar);
            tv_prase = itemView.findViewById(R.id.tv_prase);
            tv_urdu = itemView.findViewById(R.id.tv_urdu);
            tv_count = itemView.findViewById(R.id.tv_count);
            imageView = itemView.findViewById(R.id.btnplay);
        }
    }
}
