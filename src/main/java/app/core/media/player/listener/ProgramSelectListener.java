package app.core.media.player.listener;

import java.util.List;

import cn.soldemex.edu.model.PaymentBean;

/**
 * 节目选择监听: what the education player (EduIjkVideoPlayControl) tells a course page about the
 * episodes. Every method is empty by default. Each event has one name per page (the pages were
 * written against different names): the player sends an event under all its names, so a page
 * implements the one it uses.
 */
public interface ProgramSelectListener {

    /** A page of the episode ranges was picked in the player. Also onPageSelected, onPageChanged. */
    default void onVideoIndexChanged(int page) {
    }

    default void onPageSelected(int page) {
    }

    default void onPageChanged(int page) {
    }

    /**
     * The player went on to another episode by itself ({@code auto}: after the last one ended).
     * Also onSelectChanged, onEpisodeSelected.
     */
    default void onEpisodeComplete(String titleId, boolean auto) {
    }

    default void onSelectChanged(String titleId, boolean auto) {
    }

    default void onEpisodeSelected(String titleId, boolean auto) {
    }

    /**
     * The episode {@code titleId} was picked in the player, on range {@code page} at
     * {@code position}. Also onProgramSelected, onEpisodeChanged.
     */
    default void onTitlePageChange(String titleId, int page, int position) {
    }

    default void onProgramSelected(String titleId, int page, int position) {
    }

    default void onEpisodeChanged(String titleId, int page, int position) {
    }

    /** The media loaded: its content name and sub title. Also onStatusChanged, onGradeSelected. */
    default void onSeriesChanged(String contentName, String subTitle) {
    }

    default void onStatusChanged(String contentName, String subTitle) {
    }

    default void onGradeSelected(String contentName, String subTitle) {
    }

    /**
     * The media can only be watched after paying: the ways to get it, the title id, the payment
     * packages and the tip. Also onPaymentResult, onProductSelected.
     */
    default void onPaymentOptions(String[] options, String titleId, List<PaymentBean> payments, String tip) {
    }

    default void onPaymentResult(String[] options, String titleId, List<PaymentBean> payments, String tip) {
    }

    default void onProductSelected(String[] options, String titleId, List<PaymentBean> payments, String tip) {
    }

    /** Permissions the player asked for were refused. Also onPermissionsChanged, onOptionsLoaded. */
    default void onPermissionsDenied(String[] denied) {
    }

    default void onPermissionsChanged(String[] denied) {
    }

    default void onOptionsLoaded(String[] denied) {
    }

    /**
     * Whether the media could be loaded: false shows the page's error layer. Also onVipChanged.
     */
    default void onNetworkChanged(boolean playable) {
    }

    default void onVipChanged(boolean playable) {
    }
}
