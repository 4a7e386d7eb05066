/*
 * RecyclerView adapter over BasicConvModel rows: each row shows getCategory, and a tap on its
 * main_layout goes to the registered ItemClickListner with the view, the position and the category
 * text. The list is held by reference, so after the caller changes it a RecyclerView notify call
 * is needed for the rows to follow.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.listners.ItemClickListner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.BasicConvModel;

import java.util.ArrayList;

/**
 * Lists category names, one row each, and forwards row clicks with the position and the category.
 */
public class BasicConvAdapter extends RecyclerView.Adapter<BasicConvAdapter.ViewHolder> {
    ArrayList<BasicConvModel> arrayList;
    ItemClickListner clickListener;
    Context context;

    /**
     * No row reads the isUrdu flag.
     */
    public BasicConvAdapter(Context context, ArrayList<BasicConvModel> arrayList, boolean isUrdu) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent for layout parameters but not attached; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_recycler_layout, parent, false);
        return new BasicConvAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.tv_categories.setText(arrayList.get(position).getCategory());

        // A new listener is set on each bind; the captured position is the one at bind time, so
        // the list must be rebound after items move.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is null until setClickListener is called, and taps before that are
                // ignored.
                if (clickListener != null)
                    clickListener.onClick(v, position, arrayList.get(position).getCategory());
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        clickListener = itemClickListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_categories;
        LinearLayout main_layout;

        public ViewHolder(View itemView) {

            super(itemView);

            // Both ids must exist in categories_recycler_layout, or these fields stay null and
            // binding fails.
            tv_categories = itemView.findViewById(R.id.tv_categories);
            main_layout = itemView.findViewById(R.id.main_layout);


        }

    }


}
