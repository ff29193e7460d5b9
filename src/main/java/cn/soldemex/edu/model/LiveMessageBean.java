package cn.soldemex.edu.model;

import cn.soldemex.edu.model.livebean.LiveMessage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * The dt of liveRoom/studio/penalty/msg/info for a stream: whether its shopping cart (小黄车) shows,
 * and the push message (notice card) the stream currently carries, or null.
 */
public class LiveMessageBean {
    public boolean displayCar;
    public LiveMessage messagePushAppDto;

    public static Entity<LiveMessageBean> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<Entity<LiveMessageBean>>() {
        }.getType());
    }

    public boolean isDisplayCar() {
        return displayCar;
    }

    public LiveMessage getMessagePushAppDto() {
        return messagePushAppDto;
    }
}
