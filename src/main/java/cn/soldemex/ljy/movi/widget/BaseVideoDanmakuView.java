package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;

import common.base.view.support.danmaku.DanmakuCacheStuffer;
import app.util.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k.a.a.c.c_2;
import k.a.a.d.b.d_2;
import k.a.a.d.b.m_2;
import k.a.a.d.b.s.b_2;
import k.a.a.d.b.s.f_2;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Every constructor runs initDanmaku, so configuration and preparation begin as soon as the view
 * is created.
 */
public class BaseVideoDanmakuView extends DanmakuView {

    public boolean userSwitch = true;
    public k.a.a.d.b.s.d_2 danmakuContext;
    public boolean prepared = false;
    public boolean started = false;
    public BaseVideoDanmakuView(Context context) {
        super(context);
        initDanmaku();
    }

    public BaseVideoDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDanmaku();
    }

    public BaseVideoDanmakuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDanmaku();
    }

    public b_2.a_2 drawCallback = new b_2.a_2() {
        @Override
        public void a(d_2 danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void b(d_2 danmaku) {
            // A Spanned value in c is replaced with an empty string; plain strings are left as
            // they are.
            if (danmaku.c instanceof Spanned) {
                danmaku.c = "";
            }
        }
    };


    private void initDanmaku() {

        setCallback(new c_2.d_2() {
            @Override
            public void u() {
                // Both flags become true, and playback starts, only when this callback fires;
                // until then isStarted() returns false.
                prepared = true;
                started = true;
                start();
            }

            @Override
            public void v(d_2 danmaku) {

            }

            @Override
            public void q() {

            }

            @Override
            public void x(k.a.a.d.b.f_2 danmakus) {

            }
        });

        danmakuContext = k.a.a.d.b.s.d_2.e();
        // Both maps use the same keys 1, 4 and 5, with 3 in the first map and true in the second.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 3);
        maxLinesPair.put(4, 3);
        maxLinesPair.put(5, 3);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        overlappingEnablePair.put(4, true);
        danmakuContext.H(2, 1f)
                .L(false)
                .X(1.2f)
                .W(1f)
                .J(1)
                .T(-1)
                .S(maxLinesPair) //设置最大显示行数
                .C(new DanmakuCacheStuffer(getContext()), drawCallback)
                .v(overlappingEnablePair);
        m(parserFactory, danmakuContext);
        w(true);
    }

    public k.a.a.d.c.a_2 parserFactory = new k.a.a.d.c.a_2() {
        @Override
        public m_2 f() {
            return new f_2();
        }
    };

    /**
     * Does nothing when userSwitch is off or when B.b(1) returns null. Messages over 20 characters
     * keep their first 20 plus "...", so a 25-character message becomes 23. The islive flag is
     * stored under "isSelf", and the time is set 100 ms after the current time.
     */
    public void addSelfDanmaku(String message, boolean islive, boolean overlap) {
        if(!userSwitch) return;
        d_2 danmaku = danmakuContext.B.b(1);
        if (null == danmaku)
            return;
        String content;
        if (message.length() > 20) {
            content = message.substring(0, 20) + "...";
        } else {
            content = message;
        }


        danmaku.c = content;//弹幕的内容
        danmaku.z = overlap;

        danmaku.n = 5;
        danmaku.o = 0;
        danmaku.l = DensityUtils.toPx(getContext(), 16);
        Map<String, Boolean> localMap = new HashMap<>();
        localMap.put("isSelf",islive);
        danmaku.f = localMap;
        danmaku.G(getCurrentTime() + 100);

        b(danmaku);
    }

    /**
     * Entries with msgType 12 are skipped, but they still use up their index in the timing. A null
     * from B.b(1) ends the loop and drops the rest of the list. Entry i is timed at current time +
     * i * 500 + 100, so index 3 lands at +1600 ms. Here "isSelf" comes from comparing the entry's
     * user id with the app user's id; islive is not used.
     */
    public void addDanmakuList(List<LiveactivityCommentVoList> list, boolean islive, boolean overlap) {
        if(!userSwitch) return;
        for (int i = 0; i < list.size(); i ++) {

            if (list.get(i).getMsgType() == 12) {
                continue;
            }
            d_2 danmaku = danmakuContext.B.b(1);
            if (null == danmaku)
                return;
            String message = list.get(i).getComments();
            String content;
            if (message.length() > 20) {
                content = message.substring(0, 20) + "...";
            } else {
                content = message;
            }
            danmaku.c = content;//弹幕的内容
            danmaku.z = overlap;

            danmaku.n = 5;
            danmaku.o = 0;
            danmaku.l = DensityUtils.toPx(getContext(), 16);
            Map<String, Boolean> localMap = new HashMap<>();
            boolean isSelfDanmu = SleafApplication.getInstance().getLoginUserId().equals(list.get(i).getUserId());
            localMap.put("isSelf",isSelfDanmu);
            danmaku.f = localMap;
            danmaku.G(getCurrentTime() + i * 500 + 100);

            b(danmaku);
        }

    }

    /**
     * Same truncation as addSelfDanmaku, but o is set to 1 instead of 0 and the time has no 100 ms
     * offset.
     */
    public void addDanmaku(String message, boolean islive, boolean overlap) {
        if(!userSwitch) return;
        d_2 danmaku = danmakuContext.B.b(1);
        if (null == danmaku)
            return;
        String content;
        if (message.length() > 20) {
            content = message.substring(0, 20) + "...";
        } else {
            content = message;
        }


        danmaku.c = content;//弹幕的内容
        danmaku.z = overlap;

        danmaku.n = 5;
        danmaku.o = 1;
        danmaku.l = DensityUtils.toPx(getContext(), 16);
        Map<String, Boolean> localMap = new HashMap<>();
        localMap.put("isSelf",islive);
        danmaku.f = localMap;
        danmaku.G(getCurrentTime());

        b(danmaku);
    }

    /**
     * Drops every danmaku, the waiting ones and those on screen.
     */
    public void clearDanmaku() {
        f(true);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean getUserSwitch() {
        return userSwitch;
    }

    /**
     * Passes 0.5 when isTransparence is true and 1 otherwise, the same value init passes to J.
     */
    public void setDanmakuTransparency(boolean isTransparence) {
        if (danmakuContext != null) {
            danmakuContext.J(isTransparence ? 0.5f : 1);
        }
    }

    /**
     * The flag also gates every add method, so items offered while it is off are dropped, not
     * queued.
     */
    public void setUserSwitch(boolean isopen) {
        userSwitch = isopen;
        if (userSwitch) {
            a();
        } else {
            h();
            f(true);
        }
    }

}
