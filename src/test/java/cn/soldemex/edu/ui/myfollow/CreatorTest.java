/*
 * Checks a creator's page, the my-follows screen and its recommended list against a local test
 * server, as a logged-in user. setUp starts the server, clears JumpUtils' click gates, logs in,
 * saves the parsed user and then builds a plain host activity. Each test starts a screen from
 * host, and open() builds it from the started Intent. Follow and like taps are checked on screen
 * and again by querying the server directly. click() taps and then idles the main looper, so the
 * work the tap posted runs before the next assertion.
 */
package cn.soldemex.edu.ui.myfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.util.AppConfig;
import app.util.JumpUtils;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.model.User;

/** Creators: a creator's page (follow, like), my follows and recommended creators. */
@RunWith(RobolectricTestRunner.class)
public class CreatorTest {
    static final String PHONE = "13800000072";

    Activity host;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        freshProcess();
        AppRun.logIn(PHONE);
        // Re-saves the user_info preference, parsed into a User, through saveUserInfo.
        AppConfig.saveUserInfo(User.parse(AppConfig.preferences.getString("user_info")));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void creatorPageFollowAndLike() throws Exception {
        IPDetailsActivity.start(host, "401");
        IPDetailsActivity ip = open(host, IPDetailsActivity.class);
        // Waits for the name and for all four media items, since later taps use the first row.
        assertTrue(AppRun.waitFor(() -> "小知老师".equals(ip.tv_name.getText().toString()) && ip.mediaList.size() == 4));
        assertEquals("用动画讲科学。", ip.tv_intro.getText().toString());
        assertEquals("120", ip.tv_fans.getText().toString());
        assertEquals("订阅", ip.tv_sub.getText().toString());

        // Subscribing flips the button to 已订阅 and raises the fan count from 120 to 121, and the
        // server's page for 401 then reports follow true.
        click(ip.lin_sub);
        assertTrue(AppRun.waitFor(() -> "已订阅".equals(ip.tv_sub.getText().toString())));
        assertEquals("121", ip.tv_fans.getText().toString());
        assertTrue(AppRun.post("/cms/api/pgc/ipHomePage", "{\"ipId\":\"401\"}").contains("\"follow\":true"));

        // Read before the tap: liking the first item must raise the header total by exactly one.
        String likes = ip.tv_zan.getText().toString();
        View first = ip.rv_content.getChildAt(0);
        click(first.findViewById(R.id.linzan));
        assertTrue(AppRun.waitFor(() -> ip.mediaList.get(0).isPraise()));
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), ip.tv_zan.getText().toString());
        // The row's own count must equal the praise count of the first item in the list.
        assertEquals(String.valueOf(ip.mediaList.get(0).getPraiseCount()), ((TextView) first.findViewById(R.id.tv_zan)).getText().toString());
        // The media list, queried from the server, now has a praised item.
        assertTrue(AppRun.post("/cms/api/pgc/ipMediaList", "{\"ipId\":\"401\",\"page\":0,\"limit\":12}").contains("\"isPraise\":true"));
    }

    @Test
    public void unknownCreatorShowsThePlaceholders() throws Exception {
        // Creator 499 is unknown: both empty placeholders and a back button show, and the name
        // stays empty.
        IPDetailsActivity.start(host, "499");
        IPDetailsActivity ip = open(host, IPDetailsActivity.class);
        assertTrue(AppRun.waitFor(() -> ip.ll_no.getVisibility() == View.VISIBLE && ip.ll_smallno.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, ip.iv_back_no.getVisibility());
        assertEquals("", ip.tv_name.getText().toString());
    }

    @Test
    public void myFollowsAndRecommendedCreators() throws Exception {
        // Follows 401 on the server before the screen opens, so my follows holds exactly one
        // creator.
        AppRun.post("/cms/api/pgc/addIpUserRel", "{\"ipId\":\"401\"}");
        MyFollowActivity.start(host, "1");
        MyFollowActivity follows = open(host, MyFollowActivity.class);
        ConcernedFragment mine = follows.concernedFragment;
        FollowrecommendFragment recommended = follows.followrecommendFragment;
        // The two lists load separately; the wait is for one followed creator and two recommended
        // ones.
        assertTrue(AppRun.waitFor(() -> mine.followList.size() == 1 && recommended.followList.size() == 2));
        assertEquals(0, follows.viewPager.getCurrentItem());
        View followed = mine.rv.getChildAt(0);
        assertEquals("小知老师", text(followed, R.id.tv_name));
        assertEquals("已订阅", text(followed, R.id.tv_sub));

        View other = recommended.rv.getChildAt(0);
        assertEquals("乐乐英语", text(other, R.id.tv_name));
        // Subscribes the first recommended creator and unsubscribes the followed one; the server's
        // focus list then holds 乐乐英语 and not 小知老师.
        click(other.findViewById(R.id.lin_sub));
        assertTrue(AppRun.waitFor(() -> "已订阅".equals(text(recommended.rv.getChildAt(0), R.id.tv_sub))));
        click(mine.rv.getChildAt(0).findViewById(R.id.lin_sub));
        assertTrue(AppRun.waitFor(() -> "订阅".equals(text(mine.rv.getChildAt(0), R.id.tv_sub))));
        String mineNow = AppRun.post("/cms/api/pgc/focusList", "{\"isFocus\":1,\"page\":0,\"limit\":15}");
        assertTrue(mineNow.contains("乐乐英语"));
        assertFalse(mineNow.contains("小知老师"));

        // A recommended row opens its creator's page; the second row carries ipId 403.
        click(recommended.rv.getChildAt(1));
        Intent page = shadowOf(follows).getNextStartedActivity();
        assertEquals(IPDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("403", page.getStringExtra("ipId"));
    }

    /**
     * Text of the TextView with this id inside a list row; it throws if the id is missing or the
     * view is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** As a new process starts: no page jump or click let through yet (JumpUtils' gates). */
    static void freshProcess() throws Exception {
        // The same reflection reset as in TvAssistantTest: every static, non-final long field of
        // JumpUtils is set to 0.
        for (Field gate : JumpUtils.class.getDeclaredFields()) {
            if (gate.getType() == long.class && Modifier.isStatic(gate.getModifiers()) && !Modifier.isFinal(gate.getModifiers())) {
                gate.setAccessible(true);
                gate.setLong(null, 0);
            }
        }
    }

    /** Creates the activity the caller's starter started, with the starter's Intent. */
    static <T extends Activity> T open(Activity caller, Class<T> cls) {
        // Fails with the activity's simple name when nothing was started, then checks the target
        // class before building it.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " was not started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(View view) {
        AppRun.tap(view);
        // Idling runs what the tap posted on the main looper, so the next assertion or wait starts
        // after that work.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
