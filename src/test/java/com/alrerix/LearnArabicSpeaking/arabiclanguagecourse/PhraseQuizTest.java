/*
 * Drives the phrase course end to end under Robolectric against the app's phrase database, opened
 * through DBHelper. Tests seed learned phrases by setting the favorite flag directly in SQL. They
 * then walk from MainActivity to ConversationCatActivity, CategoryDetail, QuizActivity and
 * ResultActivity, building each screen from the intent the previous one started. Helpers lay out
 * the recycler at a fixed 480 by 800 size so view holders exist, and they drain the main looper
 * after clicks so posted work and started activities are visible before each assert.
 */
package com.alrerix.LearnArabicSpeaking.arabiclanguagecourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.CategoryDetail;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.ConversationCatActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.DBHelper;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.MainActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.QuizActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.activities.ResultActivity;
import com.alrerix.LearnArabicSpeaking.arabiclanguagecourse.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.HashSet;
import java.util.Set;

/** Phrase categories with their learned share, the phrase pager and the five-step quiz. */
@RunWith(RobolectricTestRunner.class)
public class PhraseQuizTest {

    /**
     * Opened fresh for each test in setUp; learn writes through it, and the quiz test reads
     * favourite counts back from it.
     */
    private DBHelper db;

    @Before
    public void setUp() {
        // Runs the process-lifecycle initializer that a normal app start runs through its content
        // provider; it must happen before any activity is built.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        // Runs every task already queued on the paused main looper, without advancing the clock,
        // so click handlers' posted work is done before the next assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // inflated when it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Each call consumes the next started intent, so two calls on the same activity read two
        // different starts; with nothing started the result is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static View card(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.phrase_recycler);
        // A Robolectric recycler is not laid out on its own; scrolling, then measuring and laying
        // out at 480 by 800, binds a holder for the position, otherwise
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String share(Activity a, int position) {
        // The share is read as display text, so asserts compare strings such as "25%".
        return ((TextView) card(a, position).findViewById(R.id.tv_count)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private void learn(int categoryId, int n) {
        // The subquery takes the first n ids of the category in ascending order, so repeated calls
        // with the same n mark the same rows; favorite = 1 is what the screens count as learned.
        db.getWritableDatabase().execSQL("UPDATE phrase SET favorite = 1 WHERE _id IN "
                + "(SELECT _id FROM phrase WHERE category_id = ? ORDER BY _id LIMIT ?)", new Object[]{categoryId, n});
    }

    private static void tapWord(ViewGroup inputs, String word) {
        // Only enabled buttons match, so a word already placed cannot be tapped twice; when no
        // free button carries the word the test fails with the word in the message.
        for (int i = 0; i < inputs.getChildCount(); i++) {
            Button b = (Button) inputs.getChildAt(i);
            if (b.isEnabled() && b.getText().toString().equals(word)) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no free button " + word);
    }

    @Test
    public void homeCardListsCategoriesWithLearnedShare() {
        learn(2, 1);   // 1 of 4
        learn(20, 2);  // 2 of 3, the last card (position 18 -> id 20)
        // With category 1 emptied, the list still has 19 rows and its share reads "0%", so a
        // category with no phrases yields 0% rather than an error.
        db.getWritableDatabase().delete("phrase", "category_id = ?", new String[]{"1"});
        MainActivity main = open(MainActivity.class, new Intent());
        // The home card starts ConversationCatActivity, and that exact intent is then used to
        // build the screen.
        click(main.getWindow().getDecorView(), R.id.card_conv);
        Activity cats = open(ConversationCatActivity.class, next(main, ConversationCatActivity.class));

        assertEquals(19, ((RecyclerView) cats.findViewById(R.id.phrase_recycler)).getAdapter().getItemCount());
        // Every row shows a picture: the four drawables in turn, "chairs" third.
        assertNotNull(((ImageView) card(cats, 2).findViewById(R.id.btnplay)).getDrawable());
        assertEquals("0%", share(cats, 0));
        assertEquals("25%", share(cats, 1));
        // Two of three learned is 66.6…%, shown as "66%", so the share is cut to a whole number
        // rather than rounded up.
        assertEquals("66%", share(cats, 18));
    }

    @Test
    public void tapSendsCategoryIdSkippingSeventeenAndEveryThirdTapPassesTheAd() {
        Activity cats = open(ConversationCatActivity.class, new Intent());
        // Each pair is a tapped position and the expected cat_id; up to position 16 they match,
        // from 17 on the id is one higher, so id 17 is never sent.
        int[][] tapAndId = {{0, 0}, {16, 16}, {17, 18}, {18, 19}};
        for (int[] t : tapAndId) {
            // Tapping happens inside the loop so the tap count reaches three on the third pair.
            card(cats, t[0]).performClick();
            idle();
            // The third tap goes through the interstitial; with no ad to show it still opens the category.
            assertEquals(t[1], next(cats, CategoryDetail.class).getIntExtra("cat_id", -1));
        }
    }

    private static View page(ViewPager pager) {
        // The pager keeps neighbouring pages as children too, so the shown page is the one whose
        // tv_english equals the name in Constants.dataModels at the current index.
        String english = Constants.dataModels.get(pager.getCurrentItem()).getName();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.tv_english)).getText().toString().equals(english)) {
                return page;
            }
        }
        throw new AssertionError("page not shown: " + english);
    }

    @Test
    public void pagerOpensAtLearnedCountAndNextStopsAtLastPage() {
        // One phrase of category 9 is learned, and cat_id 8 opens "Shopping" at page 1, so the
        // pager starts at the learned count.
        learn(9, 1);
        Activity detail = open(CategoryDetail.class, new Intent().putExtra("cat_id", 8));
        assertEquals("Shopping", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = detail.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("It is too expensive", ((TextView) page(pager).findViewById(R.id.tv_english)).getText().toString());
        // Next moves from page 1 to 2; on the last page (index 2 of 3) a second Next leaves it at
        // 2.
        click(page(pager), R.id.btNext);
        assertEquals(2, pager.getCurrentItem());
        click(page(pager), R.id.btNext);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void quizOffersThreeDifferentArabicTextsOneOfThemRight() {
        Activity detail = open(CategoryDetail.class, new Intent().putExtra("cat_id", 8));
        click(page(detail.findViewById(R.id.viewpager)), R.id.start);   // "How much is this"
        Intent quizIntent = next(detail, QuizActivity.class);
        // The two other options are drawn at random, so a few quizzes show whether they can repeat.
        for (int n = 0; n < 6; n++) {
            // A new QuizActivity is built from the same intent on each pass, so the random options
            // are drawn again each time.
            View root = open(QuizActivity.class, quizIntent).getWindow().getDecorView();
            // The first Next leaves step 1 for step 2, where the three options are shown.
            click(root, R.id.btNext);
            Set<String> shown = new HashSet<>();
            for (int id : new int[]{R.id.tvOption1, R.id.tvOption2, R.id.tvOption3}) {
                shown.add(((TextView) root.findViewById(id)).getText().toString());
            }
            // Three distinct strings mean no option repeats, and one of them is the Arabic passed
            // as the "word" extra.
            assertEquals(3, shown.size());
            assertTrue(shown.contains(quizIntent.getStringExtra("word")));
        }
    }

    @Test
    public void quizStepsCheckAnswersAndMarkThePhraseLearned() {
        Activity cats = open(ConversationCatActivity.class, new Intent());
        // The card at position 1 starts with nothing learned, so the pager opens on page 0 and the
        // test moves to page 1 itself.
        assertEquals("0%", share(cats, 1));
        card(cats, 1).performClick();
        idle();
        Activity detail = open(CategoryDetail.class, next(cats, CategoryDetail.class));
        ViewPager pager = detail.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        idle();
        click(page(pager), R.id.start);   // "What is your name"
        QuizActivity quiz = open(QuizActivity.class, next(detail, QuizActivity.class));
        View root = quiz.getWindow().getDecorView();
        assertEquals("What is your name", ((TextView) root.findViewById(R.id.tv_english)).getText().toString());
        click(root, R.id.btNext);

        // Step 2: pick the Arabic among three.
        String arabic = "\u0645\u0627 \u0627\u0633\u0645\u0643";
        Button next = root.findViewById(R.id.btNext);
        TextView right = null;
        TextView wrong = null;
        for (int id : new int[]{R.id.tvOption1, R.id.tvOption2, R.id.tvOption3}) {
            TextView option = root.findViewById(id);
            if (option.getText().toString().equals(arabic)) right = option; else wrong = option;
        }
        // A wrong pick keeps Next disabled, and the right pick then enables it, so picks can be
        // corrected without leaving the step.
        wrong.performClick();
        assertFalse(next.isEnabled());
        right.performClick();
        assertTrue(next.isEnabled());
        click(root, R.id.btNext);

        // Step 3: the English words in order; a wrong order shows no Next, Reset frees the words.
        ViewGroup inputs = root.findViewById(R.id.wordButtonsContainer);
        for (String w : "name is your What".split(" ")) tapWord(inputs, w);
        // A wrong order keeps Next hidden; btCheck then clears the placed words so the correct
        // order can be tapped.
        assertEquals(View.GONE, root.findViewById(R.id.btNext).getVisibility());
        click(root, R.id.btCheck);
        for (String w : "What is your name".split(" ")) tapWord(inputs, w);
        assertEquals(View.VISIBLE, root.findViewById(R.id.btNext).getVisibility());
        click(root, R.id.btNext);
        // Step 4 has no check, so a plain Next reaches step 5.
        click(root, R.id.btNext);   // step 4 (say it) on to step 5
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Nothing is spoken before the engine reports success; once it does, the quiz speaks the
        // English phrase.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);   // the engine is ready
        assertEquals("What is your name", shadowOf(tts).getLastSpokenText());

        // Step 5: type the sentence; a wrong one leaves the phrase unlearned.
        EditText typed = root.findViewById(R.id.tv_text);
        typed.setText("What is his name");
        click(root, R.id.btNext);
        // A different sentence keeps the "exactly" view hidden and the favourite count of category
        // 2 at zero.
        assertEquals(View.GONE, root.findViewById(R.id.exactly).getVisibility());
        assertEquals(0, db.getFavoriteCount(2));
        // Extra spaces and a lower-case first letter still pass, so the check trims the text and
        // ignores case; one of four learned gives "25%" on a freshly built list.
        typed.setText(" what is your name ");
        click(root, R.id.btNext);
        assertEquals(View.VISIBLE, root.findViewById(R.id.exactly).getVisibility());
        assertEquals(1, db.getFavoriteCount(2));
        assertEquals("25%", share(open(ConversationCatActivity.class, new Intent()), 1));

        // Continue leads to ResultActivity, whose own Continue reopens CategoryDetail with the
        // same cat_id 1 and the pager on page 1, the new learned count.
        click(root, R.id.btnContinue);
        Activity result = open(ResultActivity.class, next(quiz, ResultActivity.class));
        click(result.getWindow().getDecorView(), R.id.btnContinue);
        CategoryDetail again = open(CategoryDetail.class, next(result, CategoryDetail.class));
        assertEquals(1, again.getIntent().getIntExtra("cat_id", -1));
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
    }
}
