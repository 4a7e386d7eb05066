package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.*;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.fragments.*;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.dbhelpher.DBManager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DictSmokeTmp {
    void shot(android.app.Activity a, String n) throws Exception {
        View root = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/dict-" + n + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void run() throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        DictionaryActivity a = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
        shot(a, "1");
        DictionaryFragment.etSearch.setText("b");
        ShadowLooper.idleMainLooper();
        RecyclerView r = a.findViewById(R.id.myrecycler);
        System.out.println("search b -> " + r.getAdapter().getItemCount() + " first id " + DictionaryFragment.arrayListDictionary.get(0).getId());
        shot(a, "2");
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_history);
        ShadowLooper.idleMainLooper();
        RecyclerView w = a.findViewById(R.id.myrecycler);
        System.out.println("thesaurus A -> " + (w.getAdapter() == null ? -1 : w.getAdapter().getItemCount()));
        shot(a, "3");
        Intent i = new Intent(a, DictionaryDetailsActivity.class).putExtra("word_position", 5).putExtra("eng_word", "book").putExtra("arabic_meaning", "كتاب");
        DictionaryDetailsActivity d = Robolectric.buildActivity(DictionaryDetailsActivity.class, i).setup().get();
        d.findViewById(R.id.iv_favorite).performClick();
        System.out.println("fav after click " + DBManager2.getInstance(d).checkIsFavorite(5));
        shot(d, "4");
        ((BottomNavigationView) a.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_favorite);
        ShadowLooper.idleMainLooper();
        RecyclerView f = a.findViewById(R.id.myrecycler);
        System.out.println("favs -> " + f.getAdapter().getItemCount());
        shot(a, "5");
        d.findViewById(R.id.iv_favorite).performClick();
        System.out.println("fav after 2nd click " + DBManager2.getInstance(d).checkIsFavorite(5));
    }
}
