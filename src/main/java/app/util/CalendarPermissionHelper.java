/*
 * Writes and removes live-reminder events in the system calendar, and each action runs only once
 * both calendar permissions are granted. Adding inserts an event with an alert and calls subscribe
 * only when the event row was created. Deleting removes every event with that title and then calls
 * unsubscribe. The eventInserted field carries the outcome from insertEvent to the caller's
 * runnable, so it is read right after insertEvent runs. The calendar work happens even with no
 * callback set.
 */
package app.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;
import java.util.TimeZone;

/**
 * 直播预约的日历提醒：申请日历读写权限后，把开播时间写入系统日历（或按标题删除），
 * 写完后通过 PermissionCallback 通知页面去预约 / 取消预约。
 */
public class CalendarPermissionHelper {

    private static final String TAG = "CalendarPermissionHelper";

    /**
     * Checked and requested together; withPermission acts only when both are granted.
     */
    private static final String[] CALENDAR_PERMISSIONS = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR};

    /** 没有可用日历账户时新建的本地日历 */
    private static final String ACCOUNT_NAME = "soldemex";
    /**
     * Name and display name of the local calendar that getCalendarId creates when the provider
     * lists no calendar.
     */
    private static final String CALENDAR_NAME = "直播提醒";

    /** 日历事件时长：1 小时 */
    private static final long EVENT_DURATION = 60 * 60 * 1000L;

    /**
     * May be null; both actions check it before calling back.
     */
    private PermissionCallback callback;

    /** 最近一次 insertEvent 是否写入了日历事件 */
    private boolean eventInserted;

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * 添加直播提醒事件，成功写入后回调 subscribe()
     *
     * @param title       事件标题（删除时按同一标题查找）
     * @param description 事件描述
     * @param startMillis 提醒时间（毫秒）
     */
    public void addCalendarEvent(final Context context, final String title, final String description, final long startMillis) {
        // When permission has to be requested, this runnable runs later from the permission
        // result, or never if the request is denied, so subscribe is then not called.
        withPermission(context, new Runnable() {
            @Override
            public void run() {
                insertEvent(context, title, description, startMillis);
                // Only the event row decides this: a failed reminder insert still counts as
                // subscribed.
                if (eventInserted && callback != null) {
                    callback.subscribe();
                }
            }
        });
    }

    /**
     * 与 addCalendarEvent 相同（直播间页面使用）
     */
    public void addReminder(Context context, String title, String description, long startMillis) {
        addCalendarEvent(context, title, description, startMillis);
    }

    /**
     * 删除标题为 title 的日历事件，之后回调 unsubscribe()
     */
    public void deleteCalendarEvent(final Context context, final String title) {
        // Runs only with permission. Then unsubscribe follows even when no event matched the
        // title.
        withPermission(context, new Runnable() {
            @Override
            public void run() {
                removeEvents(context, title);
                if (callback != null) {
                    callback.unsubscribe();
                }
            }
        });
    }

    /**
     * 与 deleteCalendarEvent 相同（直播间页面取消预约时使用）
     */
    public void addEvent(Context context, String title) {
        deleteCalendarEvent(context, title);
    }

    /**
     * 已有日历读写权限时直接执行；否则先申请，全部授予后再执行，被拒绝则什么都不做
     */
    private void withPermission(Context context, final Runnable action) {
        // Already granted: the action runs at once, before the calling method returns.
        if (XXPermissions.isGranted(context, CALENDAR_PERMISSIONS)) {
            action.run();
            return;
        }
        XXPermissions.with(context).permission(CALENDAR_PERMISSIONS).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is false when only some were granted, for example read without write, and
                // the action is then skipped.
                if (all) {
                    action.run();
                }
            }
        });
    }

    private void insertEvent(Context context, String title, String description, long startMillis) {
        // Reset first, so any early return leaves false rather than the previous call's result.
        eventInserted = false;
        // A zero or negative time is treated as missing, and no event is written.
        if (startMillis <= 0) {
            Log.e(TAG, "no start time for " + title);
            return;
        }
        long calendarId = getCalendarId(context);
        if (calendarId < 0) {
            Log.e(TAG, "no calendar account");
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // Example: startMillis 1,000,000 gives DTEND 1,000,000 + 3,600,000 = 4,600,000.
        event.put(CalendarContract.Events.DTEND, startMillis + EVENT_DURATION);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The device's current zone id, stored with the event as the provider requires.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            Log.e(TAG, "insert event failed: " + title);
            return;
        }
        // Set before the reminder insert, so a failed reminder does not undo the success seen by
        // addCalendarEvent.
        eventInserted = true;
        // 事件开始时提醒（提前量已算进开始时间）
        ContentValues reminder = new ContentValues();
        // The new event's id is the last path segment of the uri returned by the insert.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // Zero minutes: the alert fires exactly at the event's start time.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        if (resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) == null) {
            Log.e(TAG, "insert reminder failed: " + title);
        }
    }

    private void removeEvents(Context context, String title) {
        ContentResolver resolver = context.getContentResolver();
        // Matches the exact title in every calendar, so any event with the same title is removed
        // too.
        Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                CalendarContract.Events.TITLE + " = ?", new String[]{title}, null);
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                resolver.delete(android.content.ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id), null, null);
            }
        } finally {
            // The cursor is closed in finally, even if a delete throws.
            cursor.close();
        }
    }

    /**
     * 第一个日历账户的 id；没有时新建一个本地日历，失败返回 -1
     */
    private long getCalendarId(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // The first calendar row the provider returns, whichever account it belongs
                    // to.
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider accepts a new calendar row only from a caller marked as a sync adapter and
        // naming its account name and type, hence these query parameters.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // The created calendar's id is the uri's last path segment; a null uri gives -1, which
        // insertEvent treats as no calendar account.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }

    /**
     * 日历提醒写入 / 删除后的回调：页面据此去服务端预约或取消预约
     */
    public interface PermissionCallback {
        /**
         * Called after an event row has been written for the reminder.
         */
        void subscribe();

        /**
         * Called after the matching events have been deleted, also when there were none.
         */
        void unsubscribe();
    }
}
