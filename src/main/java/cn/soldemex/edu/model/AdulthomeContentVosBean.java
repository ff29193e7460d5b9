/*
 * Pairs a boxed Integer url, null when absent, with a name.
 */
package cn.soldemex.edu.model;

public class AdulthomeContentVosBean {
    public Integer url;
    public String name;
}
