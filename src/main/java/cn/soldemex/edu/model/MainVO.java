package cn.soldemex.edu.model;

/**
 * 底部导航项: one tab of the home shell's bottom bar: its text per mode (edu, adult, child,
 * elder), the selected and unselected icons per mode, and whether it is selected.
 */
public class MainVO {
    public String eduText;
    public String adultText;
    public String childText;
    public String eldText;
    public int selectEdu;
    public int unSelectEdu;
    public int selectAdult;
    public int unSelectAdult;
    public int selectChild;
    public int unSelectChild;
    public int selectEld;
    public int unSelectEld;
    public boolean isSelect;
}
