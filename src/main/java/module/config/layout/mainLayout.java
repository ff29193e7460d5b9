package module.config.layout;

/**
 * Back-key handling of the main shell's layout: MainActivity asks it first whether something laid
 * over the pages takes the back press (the DKPlayer-style VideoViewManager.onBackPressed() pattern).
 * Nothing in the tree registers anything with it, so the press always goes on to MainActivity's
 * own two-press exit.
 */
public class mainLayout {

    private static final mainLayout INSTANCE = new mainLayout();

    public static mainLayout getInstance() {
        return INSTANCE;
    }

    /**
     * @return true when the back press was taken here
     */
    public boolean onBackPressed() {
        return false;
    }
}
