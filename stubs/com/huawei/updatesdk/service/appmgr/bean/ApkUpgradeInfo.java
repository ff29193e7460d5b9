// Stand-in for Huawei's update description (com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo),
// written for this project: the stand-in update service never finds one.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
