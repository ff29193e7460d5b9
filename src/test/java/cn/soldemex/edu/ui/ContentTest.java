/*
 * Exercises the search screen and the course-unit screen end to end against a local server, with a
 * fresh process and a logged-in phone for each test. A screen is opened by calling its static
 * start or launch with a bare host activity. The test takes the host's next started intent and
 * builds the screen from it with Robolectric. Asynchronous answers are awaited with AppRun.waitFor
 * on the texts collected from views. The helpers searchLessons, touch and find type-and-search,
 * send real touch events and look up visible text rows.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.time.Duration;
import java.util.List;

import app.net.ApiClient;
import app.ui.adapter.AdultSearchAdapter;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;

/** Content screens: search, a basic course by units. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        AppRun.startServer();
        AppRun.logIn("13800000171");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }


    static List<String> texts(View view) {
        // Collects the texts under the view into a fresh list, which the assertions compare with
        // List.of or contains.
        return AppRun.texts(view, new ArrayList<>());
    }

    static String toast() {
        // Reads the first text in the latest toast's view. A test that calls this must have shown
        // a toast first, or there is no view to read.
        return texts(ShadowToast.getLatestToast().getView()).get(0);
    }

    private static AdultsearchActivity openSearch() {
        // Starts the screen with an empty query and null. getNextStartedActivity takes the intent
        // off the host's queue, so a second openSearch gets a new one.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdultsearchActivity.start(host, "", null);
        return Robolectric.buildActivity(AdultsearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void searchListsMatchingSeriesAndLessons() throws Exception {
        AdultsearchActivity search = openSearch();
        // The hot list showing 恐龙世界 means the screen's first loads are done before anything is
        // typed.
        assertTrue(AppRun.waitFor(() -> texts(search.findViewById(R.id.rv_hot)).contains("恐龙世界")));

        EditText box = search.findViewById(R.id.edit_search);
        // Typing alone fetches suggestions into lv_search. The search action then fills rv_short
        // with lessons and rv_content with series.
        box.setText("语文");
        assertTrue(AppRun.waitFor(() -> texts(search.findViewById(R.id.lv_search)).contains("二年级语文")));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.waitFor(() -> texts(search.findViewById(R.id.rv_short)).contains("一年级语文·识字 第1课")));
        // Each series row shows its name and then its label, so two matching series give four
        // texts.
        assertEquals(List.of("一年级语文", "统编版同步课", "二年级语文", "统编版同步课"), texts(search.findViewById(R.id.rv_content)));

        // A series row opens the third-party details screen carrying that series' contentId, here
        // 104 for the second row. A lesson row opens CourseUnitActivity instead.
        AppRun.tap(((RecyclerView) search.findViewById(R.id.rv_content)).getChildAt(1));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ThirdPartyClassDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("contentId"));
        AppRun.tap(((RecyclerView) search.findViewById(R.id.rv_short)).getChildAt(0));
        assertEquals(CourseUnitActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manySeriesOpenMoreAndLessonsPage() throws Exception {
        AdultsearchActivity search = openSearch();
        RecyclerView lessons = searchLessons(search);
        // Scrolling far past the end asks for the next page. With 10 rows a page, two loaded pages
        // give 20 rows.
        lessons.scrollBy(0, 10000);
        assertTrue(AppRun.waitFor(() -> lessons.getAdapter().getItemCount() == 20));

        // tv_more lists every matching series in rv_more, both grades of 语文 and of 数学.
        AppRun.tap(search.findViewById(R.id.tv_more));
        assertTrue(AppRun.waitFor(() -> texts(search.findViewById(R.id.rv_more)).containsAll(List.of("一年级语文", "一年级数学", "二年级数学", "二年级语文"))));
    }

    @Test
    public void emptyQueryIsNotSearched() throws Exception {
        AdultsearchActivity search = openSearch();
        // The wait lets the first loads finish, so the toast read next is the one caused by the
        // empty search.
        AppRun.settle(300);
        ((EditText) search.findViewById(R.id.edit_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle(300);
        assertEquals("请输入课程名快速查找", toast());
        // An empty search leaves the results bar lin_top hidden and keeps the pre-search content
        // nsv shown.
        assertEquals(View.GONE, search.findViewById(R.id.lin_top).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.nsv).getVisibility());
    }

    @Test
    public void searchSentBeforeSuggestionsKeepsResults() throws Exception {
        AdultsearchActivity search = openSearch();
        assertTrue(AppRun.waitFor(() -> texts(search.findViewById(R.id.rv_hot)).contains("恐龙世界")));
        EditText box = search.findViewById(R.id.edit_search);
        // The search goes out before the suggestions for the typed word come back.
        box.setText("语文");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.waitFor(() -> texts(search.findViewById(R.id.rv_short)).contains("一年级语文·识字 第1课")));
        // Once AppRun.answered holds, the late suggestion answer has come in. The results must
        // still be shown and the suggestion list must still be hidden.
        assertTrue(AppRun.answered());
        assertEquals(View.VISIBLE, search.findViewById(R.id.lin_top).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lv_search).getVisibility());

        // Emptied again, the box asks for a word: the prompt itself is not searched.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle(300);
        assertEquals("请输入课程名快速查找", toast());
        assertEquals(View.GONE, search.findViewById(R.id.lin_top).getVisibility());
        // The history shows only 语文, so the empty search was not stored as a word.
        assertEquals(List.of("语文"), texts(search.findViewById(R.id.id_flowlayout)));
    }

    @Test
    public void failedNextPageLoadsOnRetry() throws Exception {
        AdultsearchActivity search = openSearch();
        RecyclerView lessons = searchLessons(search);
        // The second page fails once (nothing listens at the address), then the user pulls again.
        System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:9");
        // This scroll asks for page two at the dead address, so it fails.
        lessons.scrollBy(0, 10000);
        assertTrue(AppRun.answered());
        // The server address is put back before the checks, so the retry and the direct request
        // below reach the server.
        System.setProperty(ApiClient.SERVER_PROPERTY, AppRun.base);
        // The failed page added nothing: the first page's 10 rows remain.
        assertEquals(10, lessons.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Scrolling up and then down to the end again makes a new end-of-list pull, which must
        // still be possible after the failure.
        lessons.scrollBy(0, -100);
        lessons.scrollBy(0, 10000);
        assertTrue(AppRun.waitFor(() -> lessons.getAdapter().getItemCount() == 20));
        // Requests page index 1 directly with the same word and grade. Row 10 is the first row the
        // retry added, and its title must be in this answer. That proves the retry loaded the
        // second page and did not load the first page again.
        String second = AppRun.post("/cms/api/c/edu/titleSearch", "{\"word\":\"课\",\"limit\":10,\"page\":1,\"gradeId\":\""
                + SleafApplication.getInstance().getGradeId() + "\"}");
        assertTrue(second.contains("\"title\":\"" + ((AdultSearchAdapter) lessons.getAdapter()).getData().get(10).getTitle() + "\""));
    }

    @Test
    public void searchedWordIsInHistoryNextTime() throws Exception {
        AdultsearchActivity search = openSearch();
        EditText box = search.findViewById(R.id.edit_search);
        // A word that has been searched once is stored. A newly opened search screen shows it in
        // the history flow layout.
        box.setText("恐龙");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.settle(300);
        AdultsearchActivity again = openSearch();
        assertEquals(List.of("恐龙"), texts(again.findViewById(R.id.id_flowlayout)));
    }

    @Test
    public void courseUnitsPlayThePickedLesson() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are course 101, an empty title id and two display names. With no title id,
        // the screen lands on the first lesson, 一年级语文·识字 第1课, whose title id is 10111.
        CourseUnitActivity.launch(host, "101", "", "一年级语文", "基础课程");
        CourseUnitActivity course = Robolectric.buildActivity(CourseUnitActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView name = course.findViewById(R.id.tv_name);
        assertTrue(AppRun.waitFor(() -> "一年级语文·识字 第1课".equals(name.getText().toString())));
        AppRun.tap(course.findViewById(R.id.tv_play));
        assertTrue(AppRun.waitFor(() -> course.mv.player.isPlaying()));
        assertEquals("10111", course.mv.playingMedia.getTitleId());

        // Unit headers are tapped through the row that holds the label. Once the 汉语拼音 unit is
        // open, its second lesson is found and tapped. That switches playback to title 10122 and
        // changes the name shown.
        AppRun.tap((View) find(course.exListView, "识字").getParent());
        AppRun.settle(200);
        AppRun.tap((View) find(course.exListView, "汉语拼音").getParent());
        assertTrue(AppRun.waitFor(() -> find(course.exListView, "一年级语文·汉语拼音 第2课") != null));
        AppRun.tap((View) find(course.exListView, "一年级语文·汉语拼音 第2课").getParent());
        assertTrue(AppRun.waitFor(() -> "10122".equals(course.mv.playingMedia.getTitleId()) && course.mv.player.isPlaying()));
        assertEquals("一年级语文·汉语拼音 第2课", name.getText().toString());

        // ll_semester switches the term. The other term's units, such as 课文, appear, and the 识字
        // unit is no longer shown.
        AppRun.tap(course.findViewById(R.id.ll_semester));
        assertTrue(AppRun.waitFor(() -> find(course.exListView, "课文") != null && find(course.exListView, "识字") == null));
    }

    @Test
    public void endOfAUnitGoesOnToTheNextUnit() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting at title 10112 puts the lesson before the 汉语拼音 unit in play.
        CourseUnitActivity.launch(host, "101", "10112", "一年级语文", "基础课程");
        CourseUnitActivity course = Robolectric.buildActivity(CourseUnitActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.waitFor(() -> course.currentTitle != null));
        AppRun.tap(course.findViewById(R.id.tv_play));
        assertTrue(AppRun.waitFor(() -> course.mv.player.isPlaying() && "10112".equals(course.mv.playingMedia.getTitleId())));

        // 421 seconds of main-looper time carry the lesson through to its end. Playback must then
        // move on by itself to 10121, the first lesson of the next unit, and update the name.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(421));
        assertTrue(AppRun.waitFor(() -> "10121".equals(course.mv.playingMedia.getTitleId()) && course.mv.player.isPlaying()));
        assertEquals("一年级语文·汉语拼音 第1课", ((TextView) course.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void firstOpenShowsTheCourseGuideOnce() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseUnitActivity.launch(host, "101", "", "一年级语文", "基础课程");
        CourseUnitActivity course = Robolectric.buildActivity(CourseUnitActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup content = course.findViewById(android.R.id.content);
        // The guide is a second child added to the content frame. The test waits for it together
        // with the course's current title.
        assertTrue(AppRun.waitFor(() -> content.getChildCount() == 2 && course.currentTitle != null));
        ViewGroup layer = (ViewGroup) content.getChildAt(1);
        // The placeholder inside the guide layer must be laid out, shown and of non-zero size once
        // the looper has idled.
        View placeholder = ((ViewGroup) layer.getChildAt(0)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(placeholder.isShown() && placeholder.getWidth() > 0 && placeholder.getHeight() > 0);
        // The first tap moves the guide to a step whose only text is the semester label. The
        // second tap removes the layer, leaving one child.
        AppRun.tap(layer);
        assertEquals(List.of(course.tv_semester.getText().toString()), texts(layer));
        AppRun.tap(layer);
        assertEquals(1, content.getChildCount());
        // touch sends real events through the window instead of calling the click. A tap at the
        // play button's spot therefore has to reach it, which shows the removed guide no longer
        // catches touches.
        touch(course.findViewById(R.id.tv_play));
        assertTrue(AppRun.waitFor(() -> course.mv.player.isPlaying()));

        // Opening the same course again shows no guide: the content frame keeps a single child.
        CourseUnitActivity.launch(host, "101", "", "一年级语文", "基础课程");
        CourseUnitActivity again = Robolectric.buildActivity(CourseUnitActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.waitFor(() -> again.currentTitle != null));
        assertEquals(1, ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount());
    }

    /** Types 课 and, once its suggestions show (a late answer would hide the results), searches; the first page of lessons. */
    private static RecyclerView searchLessons(AdultsearchActivity search) throws InterruptedException {
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("课");
        // Waiting for the suggestions before searching keeps their answer from arriving afterwards
        // and hiding the results.
        assertTrue(AppRun.waitFor(() -> search.findViewById(R.id.lv_search).getVisibility() == View.VISIBLE));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView lessons = search.findViewById(R.id.rv_short);
        // 10 is one page of lessons.
        assertTrue(AppRun.waitFor(() -> lessons.getAdapter().getItemCount() == 10));
        return lessons;
    }

    /** A user's tap at the middle of the view, as the window gets it. */
    static void touch(View view) {
        // Idling first lets layout finish, so the window location and size are real.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at window x 40 that is 100 wide is touched at x 90.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN and UP share the same down time and point. UP comes 50 ms later, which the window
        // reads as a tap. A final idle runs whatever the click posts.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView under root whose text is the given one, or null. */
    static TextView find(View root, String text) {
        // A view that is not VISIBLE cuts off its whole subtree, so rows under hidden or collapsed
        // parts never match. Otherwise the search is depth-first on exact text and returns the
        // first hit or null.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
