package cn.soldemex.ljy.movi.model;

/**
 * 扫描到的投屏设备: a device found by the cast scan, shown by name.
 */
public class ScanDeviceBean {
    public String name;

    public String getName() {
        return name;
    }
}
