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

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.Danmakus;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Every constructor runs initDanmaku, so configuration and preparation begin as soon as the view
 * is created.
 */
public class BaseVideoDanmakuView extends DanmakuView {

    public boolean userSwitch = true;
    public master.flame.danmaku.danmaku.model.android.DanmakuContext danmakuContext;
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

    public BaseCacheStuffer.Proxy drawCallback = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // A Spanned value in text is replaced with an empty string; plain strings are left as
            // they are.
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };


    private void initDanmaku() {

        setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // Both flags become true, and playback starts, only when this callback fires;
                // until then isStarted() returns false.
                prepared = true;
                started = true;
                start();
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void updateTimer(master.flame.danmaku.danmaku.model.DanmakuTimer danmakus) {

            }
        });

        danmakuContext = master.flame.danmaku.danmaku.model.android.DanmakuContext.create();
        // Both maps use the same keys 1, 4 and 5, with 3 in the first map and true in the second.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(1, 3);
        maxLinesPair.put(4, 3);
        maxLinesPair.put(5, 3);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, true);
        overlappingEnablePair.put(5, true);
        overlappingEnablePair.put(4, true);
        danmakuContext.setDanmakuStyle(2, 1f)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1f)
                .setDanmakuTransparency(1)
                .setMaximumVisibleSizeInScreen(-1)
                .setMaximumLines(maxLinesPair) //设置最大显示行数
                .setCacheStuffer(new DanmakuCacheStuffer(getContext()), drawCallback)
                .preventOverlapping(overlappingEnablePair);
        prepare(parserFactory, danmakuContext);
        enableDanmakuDrawingCache(true);
    }

    public master.flame.danmaku.danmaku.parser.BaseDanmakuParser parserFactory = new master.flame.danmaku.danmaku.parser.BaseDanmakuParser() {
        @Override
        public IDanmakus parse() {
            return new Danmakus();
        }
    };

    /**
     * Does nothing when userSwitch is off or when createDanmaku(1) returns null. Messages over 20 characters
     * keep their first 20 plus "...", so a 25-character message becomes 23. The islive flag is
     * stored under "isSelf", and the time is set 100 ms after the current time.
     */
    public void addSelfDanmaku(String message, boolean islive, boolean overlap) {
        if(!userSwitch) return;
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (null == danmaku)
            return;
        String content;
        if (message.length() > 20) {
            content = message.substring(0, 20) + "...";
        } else {
            content = message;
        }


        danmaku.text = content;//弹幕的内容
        danmaku.isLive = overlap;

        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.textSize = DensityUtils.toPx(getContext(), 16);
        Map<String, Boolean> localMap = new HashMap<>();
        localMap.put("isSelf",islive);
        danmaku.tag = localMap;
        danmaku.setTime(getCurrentTime() + 100);

        addDanmaku(danmaku);
    }

    /**
     * Entries with msgType 12 are skipped, but they still use up their index in the timing. A null
     * from createDanmaku(1) ends the loop and drops the rest of the list. Entry i is timed at current time +
     * i * 500 + 100, so index 3 lands at +1600 ms. Here "isSelf" comes from comparing the entry's
     * user id with the app user's id; islive is not used.
     */
    public void addDanmakuList(List<LiveactivityCommentVoList> list, boolean islive, boolean overlap) {
        if(!userSwitch) return;
        for (int i = 0; i < list.size(); i ++) {

            if (list.get(i).getMsgType() == 12) {
                continue;
            }
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
            if (null == danmaku)
                return;
            String message = list.get(i).getComments();
            String content;
            if (message.length() > 20) {
                content = message.substring(0, 20) + "...";
            } else {
                content = message;
            }
            danmaku.text = content;//弹幕的内容
            danmaku.isLive = overlap;

            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.textSize = DensityUtils.toPx(getContext(), 16);
            Map<String, Boolean> localMap = new HashMap<>();
            boolean isSelfDanmu = SleafApplication.getInstance().getLoginUserId().equals(list.get(i).getUserId());
            localMap.put("isSelf",isSelfDanmu);
            danmaku.tag = localMap;
            danmaku.setTime(getCurrentTime() + i * 500 + 100);

            addDanmaku(danmaku);
        }

    }

    /**
     * Same truncation as addSelfDanmaku, but priority is set to 1 instead of 0 and the time has no 100 ms
     * offset.
     */
    public void addDanmaku(String message, boolean islive, boolean overlap) {
        if(!userSwitch) return;
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (null == danmaku)
            return;
        String content;
        if (message.length() > 20) {
            content = message.substring(0, 20) + "...";
        } else {
            content = message;
        }


        danmaku.text = content;//弹幕的内容
        danmaku.isLive = overlap;

        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.textSize = DensityUtils.toPx(getContext(), 16);
        Map<String, Boolean> localMap = new HashMap<>();
        localMap.put("isSelf",islive);
        danmaku.tag = localMap;
        danmaku.setTime(getCurrentTime());

        addDanmaku(danmaku);
    }

    /**
     * Drops every danmaku, the waiting ones and those on screen.
     */
    public void clearDanmaku() {
        removeAllDanmakus(true);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean getUserSwitch() {
        return userSwitch;
    }

    /**
     * Passes 0.5 when isTransparence is true and 1 otherwise, the same value init passes to
     * setDanmakuTransparency.
     */
    public void setDanmakuTransparency(boolean isTransparence) {
        if (danmakuContext != null) {
            danmakuContext.setDanmakuTransparency(isTransparence ? 0.5f : 1);
        }
    }

    /**
     * The flag also gates every add method, so items offered while it is off are dropped, not
     * queued.
     */
    public void setUserSwitch(boolean isopen) {
        userSwitch = isopen;
        if (userSwitch) {
            show();
        } else {
            hide();
            removeAllDanmakus(true);
        }
    }

}
