/*
 * Shows a scripted conversation as alternating chat bubbles in a RecyclerView and reports which
 * line the user taps. The bubble side comes from position parity. Even rows inflate the left row
 * layout and wrap it in DataItemHolderRightChat, and odd rows inflate the right layout and wrap it
 * in DataItemHolderLeftChat. onBindViewHolder then picks the bubble drawables and the colon side
 * by holder class. The one highlighted row is mSelectedPos, which both the tap handlers and
 * resetPosition write, and each change redraws all rows so only one bubble shows the highlight.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.R;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.modelclasses.BasicConvModel;

import java.util.ArrayList;

public class ScriptConversationDataAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so changes the caller makes to this list show after the next
     * notify.
     */
    private ArrayList<BasicConvModel> mDataList;
    /**
     * Must be non-null before any row is tapped, because the tap handlers call it without a check.
     */
    private iSelection mISelection;
    /**
     * Index of the highlighted row; -1 highlights nothing because no position is negative.
     */
    private int mSelectedPos=-1;
    private UnifiedNativeAd nativeAd;

    public interface iSelection {
        /**
         * Called with the tapped position and its model after the highlight has already moved.
         */
        void onSelected(int position, BasicConvModel data);
    }

    public ScriptConversationDataAdapter(Context context, ArrayList<BasicConvModel> data, iSelection selection) {
        mContext = context;
        mDataList = data;
        mISelection = selection;
    }
    /**
     * Existing rows also use the new callback, because their handlers read this field at tap time.
     */
    public void setSelectionInterface(iSelection selection) {
        mISelection = selection;
    }


    /**
     * Moves the highlight to position, or clears it with -1, and redraws every row so the old
     * highlight is removed.
     */
    public void resetPosition(int position) {
        mSelectedPos = position;
        notifyDataSetChanged();
    }

    /**
     * Also empties the caller's list, since it is the same object; mSelectedPos is left as it was.
     */
    public void reset() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
            // The side depends only on position parity, not on the data.
            return position % 2;
    }
    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType 0 comes from even positions: position 4 gives 4 % 2 = 0 and takes this branch,
        // while position 3 gives 1 and takes the else branch.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.left_script_conversation_row, parent, false);
             viewHolder = new DataItemHolderRightChat(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.right_script_conversation_row, parent, false);
            viewHolder = new DataItemHolderLeftChat(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // The holder class, not the position, decides the drawables and colon placement; this
        // branch writes the person's name followed by a colon and uses the _two bubbles.
        if (holder instanceof DataItemHolderRightChat) {
            DataItemHolderRightChat mHolder = (DataItemHolderRightChat) holder;
            mHolder.tv_arabic.setText(mDataList.get(pos).getArabic());
            mHolder.tv_transliteration.setText(mDataList.get(pos).getTransliteration());
            mHolder.tv_english_txt.setText(mDataList.get(pos).getPerson()+":");
            mHolder.tv_english.setText(mDataList.get(pos).getEnglish());
            mHolder.tv_urdu.setText(mDataList.get(pos).getUrdu());
            // Both branches set a background, because a recycled view would otherwise keep the
            // bubble it last showed.
            if(mSelectedPos==pos)
                mHolder.mParent_rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.chat_bubble_highlight_two));
            else
                mHolder.mParent_rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.chat_bubble_two));
            // pos is fixed at bind time; the full redraw after each tap rebinds every row, which
            // refreshes the captured positions.
            mHolder.mParent_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Redraw everything before notifying, so the previously selected row loses its
                    // highlight.
                    mSelectedPos=pos;
                    notifyDataSetChanged();
                    mISelection.onSelected(pos,mDataList.get(pos));
                }
            });
        } else if (holder instanceof DataItemHolderLeftChat) {
            DataItemHolderLeftChat mHolder = (DataItemHolderLeftChat) holder;
            mHolder.tv_arabic.setText(mDataList.get(pos).getArabic());
            mHolder.tv_transliteration.setText(mDataList.get(pos).getTransliteration());
            mHolder.tv_english_txt.setText(":"+mDataList.get(pos).getPerson());
            mHolder.tv_english.setText(mDataList.get(pos).getEnglish());
            mHolder.tv_urdu.setText(mDataList.get(pos).getUrdu());
            if(mSelectedPos==pos)
                mHolder.mParent_rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.chat_bubble_highlight_one));
            else
                mHolder.mParent_rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.chat_bubble_one));
            mHolder.mParent_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedPos=pos;
                    notifyDataSetChanged();
                    mISelection.onSelected(pos,mDataList.get(pos));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * mParent_rl is both the background that gets highlighted and the view that takes the tap.
     */
    static class DataItemHolderLeftChat extends RecyclerView.ViewHolder {
        LinearLayout linearNativeAds;
        private TextView tv_arabic, tv_transliteration, tv_english_txt, tv_english, tv_urdu;
        private RelativeLayout mParent_rl;

        DataItemHolderLeftChat(View itemView) {
            super(itemView);
            tv_arabic = itemView.findViewById(R.id.tv_arabic);
            tv_transliteration = itemView.findViewById(R.id.tv_transliteration);
            tv_english_txt = itemView.findViewById(R.id.tv_english_txt);
            tv_english = itemView.findViewById(R.id.tv_english);
            tv_urdu = itemView.findViewById(R.id.tv_urdu);
            mParent_rl=itemView.findViewById(R.id.rl_parent);
        }
    }

    static class DataItemHolderRightChat extends RecyclerView.ViewHolder {
        LinearLayout linearNativeAds;
        private TextView tv_arabic, tv_transliteration, tv_english_txt, tv_english, tv_urdu;
        private RelativeLayout mParent_rl;

        DataItemHolderRightChat(View itemView) {
            super(itemView);
            tv_arabic = itemView.findViewById(R.id.tv_arabic);
            tv_transliteration = itemView.findViewById(R.id.tv_transliteration);
            tv_english_txt = itemView.findViewById(R.id.tv_english_txt);
            tv_english = itemView.findViewById(R.id.tv_english);
            tv_urdu = itemView.findViewById(R.id.tv_urdu);
            mParent_rl=itemView.findViewById(R.id.rl_parent);
        }
    }
}
