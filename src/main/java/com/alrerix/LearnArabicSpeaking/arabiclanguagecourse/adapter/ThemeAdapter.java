/*
 * Shows a fixed set of keyboard theme previews and marks the chosen one with a tick. The chosen
 * index is read from the "pos" integer preference on every bind, with 0 as the default. A tap
 * reports the index through adapterclicklistner and shows the tick on the tapped row at once. The
 * adapter only reads that preference and never writes it.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.adapterclicklistner;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.sharedpref.SharedPref;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.MyViewHolder> {
    private boolean isVisible = false;
    private OnItemClickListner listner;
    private adapterclicklistner clickListener;
    int[] list;
    /**
     * Drawables repeat, so a theme is identified by its index, not by its image.
     */
    int[] previews = {R.drawable.keyboardlight, R.drawable.keyboardlight, R.drawable.black_keyboard, R.drawable.black_keyboard, R.drawable.keyboardlight};
    Context context;

    /**
     * Listeners are attached later through the setters; until then a tap only shows the tick.
     */
    public ThemeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.themes, parent,
                        false);
        MyViewHolder vh = new MyViewHolder(view, listner);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.imageColor.setBackgroundResource(previews[position]);
        // Rows whose index differs from the stored one hide the tick, which also clears a tick
        // left on a recycled view.
        if (SharedPref.getInstance(context).getIntPref("pos", 0) == position) {
            holder.imgTick.setVisibility(View.VISIBLE);
        } else {
            holder.imgTick.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The callback is optional; without it the tap changes only this row's tick.
               if (clickListener != null){
                   clickListener.myadapterclick(position);
               }
                // Only the tapped row changes here; other rows take their tick state from the
                // preference when they are bound again.
                holder.imgTick.setVisibility(View.VISIBLE);



            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the length of previews, so a new theme needs a new entry there; index 0
        // is also the default choice.
        return previews.length;
    }

    public void setOnItemClickListner(OnItemClickListner listner) {
        this.listner = listner;

    }
    /**
     * This is the listener that taps actually call; the OnItemClickListner set above only reaches
     * the holder constructor.
     */
    public void setOnItemClickListnerInterface(adapterclicklistner listener) {
        clickListener= listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView meaning, english, id;
        ImageView imageColor, imgTick;


        public MyViewHolder(View itemView, final OnItemClickListner listener) {
            super(itemView);

            imageColor = itemView.findViewById(R.id.img);
            imgTick = itemView.findViewById(R.id.imgtick);

        }


    }

    public interface OnItemClickListner {
        void OnItemClick(int position);

    }
}
