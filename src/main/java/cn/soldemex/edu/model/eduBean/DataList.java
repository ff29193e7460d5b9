/*
 * Declares no fields, so any object mapped into it keeps no values.
 */
package cn.soldemex.edu.model.eduBean;

public class DataList {
}
