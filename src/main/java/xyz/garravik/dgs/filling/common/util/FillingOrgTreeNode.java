/*
 * Node of the unit tree used in rule configuration. Each node holds a unit's ID and name, the
 * parent unit's ID in pid and the sub-units in child. Parents are linked only by ID and children
 * by reference. The class has no logic, and child stays null until it is set.
 */
package xyz.garravik.dgs.filling.common.util;

import java.util.List;

/**
 * 规则配置中的单位结构树节点
 *
 */
public class FillingOrgTreeNode {

    /**
     * 单位ID
     */
    private String orgId;

    /**
     * 单位名称
     */
    private String orgName;

    /**
     * 上级单位ID
     */
    private String pid;

    /**
     * 下级单位
     */
    private List<FillingOrgTreeNode> child;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<FillingOrgTreeNode> getChild() {
        return child;
    }

    public void setChild(List<FillingOrgTreeNode> child) {
        this.child = child;
    }
}
