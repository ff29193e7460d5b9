package app.player.util;

import java.util.ArrayList;
import java.util.List;

import cn.soldemex.ljy.movi.model.FunctionSpeedModel;

/**
 * 倍速: the playback speeds the players offer, and the listener told of a change.
 */
public class SpeedOptions {

    public static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    public interface SpeedListener {
        void onSpeedChanged(float speed);
    }

    /** The speeds as list entries ("1.5X"), the one equal to {@code current} selected. */
    public static List<FunctionSpeedModel> models(float current) {
        List<FunctionSpeedModel> list = new ArrayList<>();
        for (float speed : SPEEDS) {
            FunctionSpeedModel model = new FunctionSpeedModel();
            model.name = speed + "X";
            model.setSelect(speed == current);
            list.add(model);
        }
        return list;
    }
}
