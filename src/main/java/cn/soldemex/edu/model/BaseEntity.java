/*
 * Wraps data of type T with count and status. Serializing it needs data to be serializable too.
 */
package cn.soldemex.edu.model;

import java.io.Serializable;

/**
 * 泛型
 */
public class BaseEntity<T> implements Serializable{

    public T data;
    public int count;
    public int status;
}
