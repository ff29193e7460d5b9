package cn.soldemex.ljy.movi.model;

/**
 * 选集: one episode entry of the player's episode pager (ViewPagerAdapter keeps a list of them;
 * nothing reads its contents yet).
 */
public class XuanJiModel {
}
