/*
 * Contract for an object keyed by user id and gift id that tracks stay time, last refresh time,
 * index, gift count and send size; extending Comparable makes every implementer define an
 * ordering, which sorted collections rely on.
 */
package cn.soldemex.edu.model;

public interface GiftIdentify extends Comparable<GiftIdentify> {
    String getTheUserId();

    void setTheUserId(String userId);

    String getTheGiftId();

    void setTheGiftId(String giftId);

    long getTheGiftStay();

    void setTheGiftStay(long giftStay);//礼物停留的时间

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long latestRefreshTime);

    int getTheCurrentIndex();

    void setTheCurrentIndex(int currentIndex);

    int getTheGiftCount();

    void setTheGiftCount(int giftCount);

    int getTheSendGiftSize();

    void setTheSendGiftSize(int sendGiftSize);

}
