/*
 * An abstract class with empty bodies rather than an interface, so an anonymous subclass overrides
 * only the moments it needs.
 */
package app.core.ui.common.listener;

import android.view.View;

/**
 * 自定义进度条（SubsectionSeekBar）的拖动回调，和 SeekBar.OnSeekBarChangeListener 同样三个时机；
 * 默认什么都不做，子类只覆盖需要的。
 */
public abstract class SeekListener {

    public void onProgressChanged(View seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(View seekBar) {
    }

    public void onStopTrackingTouch(View seekBar) {
    }
}
