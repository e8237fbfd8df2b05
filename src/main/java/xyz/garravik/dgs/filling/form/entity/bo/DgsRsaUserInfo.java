/*
 * Holds the submitting user's organization and contact details. NotBlank marks organization code,
 * company type and telephone as required, while user name is optional; these rules are applied
 * only when a validator checks the object.
 */
package xyz.garravik.dgs.filling.form.entity.bo;

import java.io.Serializable;

import org.hibernate.validator.constraints.NotBlank;

/**
 * Base for DgsFillingFormInfoBo, which passes these fields and constraints down.
 */
public class DgsRsaUserInfo implements Serializable {

    /**
     * 机构编码
     */
    @NotBlank(message = "单位机构编号不允许为空")
    private String orgCode;

    /**
     * 机构类型
     */
    @NotBlank(message = "机构类型不能为空")
    private String companyType;

    /**
     * 用户姓名
     */
    private String userName;

    /**
     * 用户手机号
     */
    @NotBlank(message = "用户手机号不能为空")
    private String telephone;

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
