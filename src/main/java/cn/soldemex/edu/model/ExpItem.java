/*
 * Records one list item's exposure: its index, the start and end times it was shown, its data and
 * its view, and lets callers copy that record through clone.
 */
package cn.soldemex.edu.model;

import android.view.View;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ExpItem<T> implements Cloneable, Serializable {
    //item索引值
    public int position;
    //item开始曝光的时间
    public long startTime;
    //item结束曝光的时间
    public long endTime;
    //item对象
    public T data;
    //itemView
    public View itemView;

    /**
     * Object.clone makes a shallow copy: position and the times are copied by value, but the copy
     * shares the same data and itemView objects, so changes made inside either shared object show
     * through both records.
     */
    @Override
    @NonNull
    public Object clone() {
        ExpItem<T> expItem = null;
        try {
            // Because this class implements Cloneable, Object.clone does not throw here; the cast
            // to ExpItem<T> is unchecked.
            expItem = (ExpItem<T>) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return expItem;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
