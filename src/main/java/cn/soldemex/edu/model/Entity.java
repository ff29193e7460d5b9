/*
 * Serializable base for response models; subclasses here fix T, for instance GiftBean binds it to
 * List<GiftBean>.
 */
package cn.soldemex.edu.model;

import java.io.Serializable;

public class Entity<T> implements Serializable {
    public int pageNum;
    public int count;
    public String em = "";
    public String ec;
    public int code;
    public boolean ss;
    public T dt;

}
