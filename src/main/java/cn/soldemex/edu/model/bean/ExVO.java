/*
 * Pairs a name with a list of child names.
 */
package cn.soldemex.edu.model.bean;

import java.util.List;

public class ExVO {
    public String name;
    public List<String> sonNames;
}
