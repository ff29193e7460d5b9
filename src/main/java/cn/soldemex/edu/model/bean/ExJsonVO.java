/*
 * Holds lists of strings under the key "main" and under single capital letters, filled by parse
 * through Gson, which matches JSON keys to these field names exactly.
 */
package cn.soldemex.edu.model.bean;

import com.google.gson.Gson;

import java.util.List;

public class ExJsonVO {
    public List<String> main;
    public List<String> A;
    public List<String> B;
    public List<String> C;
    public List<String> D;
    public List<String> E;
    public List<String> F;
    public List<String> G;
    public List<String> H;
    public List<String> J;
    public List<String> K;
    public List<String> L;
    public List<String> M;
    public List<String> N;
    public List<String> P;
    public List<String> Q;
    public List<String> R;
    public List<String> S;
    public List<String> T;
    public List<String> W;
    public List<String> X;
    public List<String> Y;
    public List<String> Z;


    /**
     * A new Gson is made each call; this returns its fromJson result for ExJsonVO.
     */
    public static ExJsonVO parse(String data) {
        // A letter absent from the JSON leaves its list null, and keys I, O, U and V have no
        // field, so Gson ignores them.
        return new Gson().fromJson(data, ExJsonVO.class);
    }
}
