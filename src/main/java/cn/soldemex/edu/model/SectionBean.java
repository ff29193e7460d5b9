package cn.soldemex.edu.model;

/**
 * 进度条分段: one section of a chaptered seek bar, from origin to terminus (in the bar's units:
 * percent of the video, or seconds where a caller compares positions), drawn in color when
 * visible.
 */
public class SectionBean {
    public int color;
    public float origin;
    public float terminus;
    public boolean visible;

    public SectionBean(int color, float origin, float terminus, boolean visible) {
        this.color = color;
        this.origin = origin;
        this.terminus = terminus;
        this.visible = visible;
    }

    public int getColor() {
        return color;
    }

    public float getOrigin() {
        return origin;
    }

    public float getTerminus() {
        return terminus;
    }

    public boolean isVisible() {
        return visible;
    }
}
