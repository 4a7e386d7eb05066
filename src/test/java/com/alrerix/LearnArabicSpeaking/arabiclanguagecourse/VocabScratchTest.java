package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VocabScratchTest {
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/vocab-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    static void texts(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i));
    }
    @Test
    public void all() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Activity c = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        RecyclerView rv = c.findViewById(R.id.categ_recycler);
        System.out.println("categories " + rv.getAdapter().getItemCount()); texts(rv); shot(c, "categories");
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = Shadows.shadowOf(c).getNextStartedActivity();
        System.out.println("next " + next.getComponent().getShortClassName() + " " + next.getStringExtra("categName"));
        Activity d = Robolectric.buildActivity(CategoryDetailsActivity.class, next).setup().get();
        RecyclerView rv2 = d.findViewById(R.id.my_recycler);
        System.out.println("phrases " + rv2.getAdapter().getItemCount()); texts(d.getWindow().getDecorView()); shot(d, "details");
        rv2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_arabicSpeaker).performClick();
        ShadowLooper.idleMainLooper();
        Intent v = new Intent(); v.putExtra("categName", "Vocabulary");
        Activity d2 = Robolectric.buildActivity(CategoryDetailsActivity.class, v).setup().get();
        System.out.println("vocab " + ((RecyclerView) d2.findViewById(R.id.my_recycler)).getAdapter().getItemCount());
        Activity s = Robolectric.buildActivity(SpeakingAtivity.class).setup().get();
        RecyclerView rv3 = s.findViewById(R.id.categ_recycler);
        System.out.println("convs " + rv3.getAdapter().getItemCount()); texts(rv3); shot(s, "speaking");
        rv3.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent n2 = Shadows.shadowOf(s).getNextStartedActivity();
        Activity sd = Robolectric.buildActivity(SpeakingDetailsActivity.class, n2).setup().get();
        RecyclerView rv4 = sd.findViewById(R.id.categ_recycler);
        System.out.println("lines " + rv4.getAdapter().getItemCount());
        rv4.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_parent).performClick();
        ShadowLooper.idleMainLooper();
        sd.findViewById(R.id.imgv_speaker).performClick();
        ShadowLooper.idleMainLooper();
        texts(sd.getWindow().getDecorView()); shot(sd, "script");
        Activity sp = Robolectric.buildActivity(SpellCheckerActivity.class).setup().get();
        sp.findViewById(R.id.iv_speaker).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast()); shot(sp, "spell");
        Activity p = Robolectric.buildActivity(PronunciationActivity.class).setup().get();
        p.findViewById(R.id.speak_now).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_input)).setText("مرحبا");
        p.findViewById(R.id.speak_now).performClick();
        ShadowLooper.idleMainLooper();
        shot(p, "pron");
    }
}
