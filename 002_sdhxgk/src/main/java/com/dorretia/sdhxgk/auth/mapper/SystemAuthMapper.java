/*
 * MyBatis mapper for looking up users, roles, organisations, and region or enterprise codes. The
 * annotated queries read enterprise tables and keep only rows that are not deleted and whose
 * end_date falls in year 2099.
 */
package com.dorretia.sdhxgk.auth.mapper;

import com.dorretia.mmbdf.framework.api.domain.SysOrg;
import com.dorretia.mmbdf.framework.api.domain.SysUser;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface SystemAuthMapper {

    List<SysUser> queryUsersByIds(List<Long> ids);

    List<String> queryRolesByUserId(Long userId);

    List<SysOrg> queryOrgByNo(String orgNo);

    SysOrg queryOrgById(Long id);

    SysOrg queryOrgByUserId(Long userId);

    List<SysOrg> queryOrgByPId(Long pid);

    /**
     * Walks from user to employee to organisation, then matches the organisation number to an
     * enterprise VAT number. The left joins give null when any link is missing, and limit 1 keeps
     * a single row.
     */
    @Select("select b.country_code from sys_user c left join sys_org_employee d on c.employee_id = d.employee_id left join sys_org a on a.org_id = d.org_id left join edb_enterprise_info b on a.orgno = b.vat_no where c.user_id = #{userId} limit 1")
    String getReginCodeByCompanyUserId(Long userId);

    @Select("SELECT country_code from em_enterprise_factory where to_char(end_date,'yyyy') = '2099' and del_flag= false and enterprise_code = #{factoryCode}")
    String getCountryCodeByFactoryCode(String factoryCode);

    /**
     * Despite its name, it takes a factory code and returns that factory's city_code.
     */
    @Select("SELECT city_code from em_enterprise_factory where to_char(end_date,'yyyy') = '2099' and del_flag= false and enterprise_code = #{factoryCode}")
    String getParentRegionCodeByCountryCode(String factoryCode);

    @Select("SELECT provice_code from em_enterprise_factory where to_char(end_date,'yyyy') = '2099' and del_flag= false and enterprise_code = #{factoryCode}")
    String getParentRegionCodeByCityCode(String factoryCode);

    @Select("SELECT enterprise_code from edb_enterprise_info where vat_no = #{vatNo} and to_char(end_date,'yyyy') = '2099' and del_flag= false")
    String getEnterPriseCodeByVatNo(String vatNo);

}
