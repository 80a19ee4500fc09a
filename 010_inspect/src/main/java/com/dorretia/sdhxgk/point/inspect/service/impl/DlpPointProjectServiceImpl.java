/*
 * Manages inspection projects together with their links to project types, and keeps both tables in
 * step inside one transaction per write. insert assigns a generated code and creator, saves the
 * project, then saves the type links under the id the insert filled in. update replaces every link
 * of the project, and deleteById removes the links before the projects themselves. Reads go
 * straight to the mapper's own list query.
 */
package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProject;
import com.dorretia.sdhxgk.point.inspect.domain.DlpPointProjectType;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpPointProjectMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpPointProjectTypeMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpPointProjectService;
import com.dorretia.sdhxgk.point.inspect.service.DlpPointProjectTypeService;
import com.dorretia.sdhxgk.point.inspect.utils.CodeUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("dlpPointProjectService")
public class DlpPointProjectServiceImpl extends ServiceImpl<DlpPointProjectMapper, DlpPointProject> implements DlpPointProjectService {

    @Autowired
    private DlpPointProjectMapper dlpPointProjectMapper;

    /**
     * The service is used for batch inserts of type links; the mapper below is used for deletes by
     * condition.
     */
    @Autowired
    private DlpPointProjectTypeService dlpPointProjectTypeService;

    @Autowired
    private DlpPointProjectTypeMapper dlpPointProjectTypeMapper;
    @Override
    public List<DlpPointProject> queryList(DlpPointProject dlpPointProject) {
        return dlpPointProjectMapper.queryList(dlpPointProject);
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String insert(DlpPointProject dlpPointProject) {
        //根据当前编码规则查询最大的编码值，然后生成唯一编码
        String maxCode = dlpPointProjectMapper.selectMaxCode();
        // The code is built by CodeUtil from the fixed prefix and the highest code the mapper
        // currently reports.
        String code = CodeUtil.createUniqueCode("DJXM", maxCode);
        SysUser sysUser=AuthUtil.currentUser();
        dlpPointProject.setCode(code).setCreateUser(sysUser.getNickName()).setCreateTime(new Date());
        //保存项目
        dlpPointProjectMapper.insert(dlpPointProject);
        // The id is read after the insert because MyBatis-Plus writes the generated key back into
        // the entity, and the type links need it as their projectId.
        String projectId=dlpPointProject.getId();
        List<DlpPointProjectType> projectTypes=dlpPointProject.getProjectTypes();
        // A null or empty list saves the project with no type links.
        if (projectTypes!=null&&!projectTypes.isEmpty()){
           projectTypes.forEach(projectTypy->projectTypy.setProjectId(projectId));
           //不为空则保存类型信息
           dlpPointProjectTypeService.saveBatch(projectTypes);
        }
        return "保存成功!";
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String update(DlpPointProject dlpPointProject) {
        String projectId=dlpPointProject.getId();
        SysUser sysUser=AuthUtil.currentUser();
        dlpPointProject.setUpdateUser(sysUser.getNickName()).setUpdateTime(new Date());
        //更新项目
        dlpPointProjectMapper.updateById(dlpPointProject);
        //删除项目对应类型
        LambdaUpdateWrapper<DlpPointProjectType> deleteProjectTypeWrapper = new LambdaUpdateWrapper<>();
        // Every existing link of this project is deleted, so the list sent in becomes the full
        // set; sending none leaves the project with no types.
        deleteProjectTypeWrapper.eq(DlpPointProjectType::getProjectId,projectId);
        dlpPointProjectTypeMapper.delete(deleteProjectTypeWrapper);
        //保存新类型
        List<DlpPointProjectType> projectTypes=dlpPointProject.getProjectTypes();
        if (projectTypes!=null&&!projectTypes.isEmpty()){
            projectTypes.forEach(projectTypy->projectTypy.setProjectId(projectId));
            //不为空则保存类型信息
            dlpPointProjectTypeService.saveBatch(projectTypes);
        }
        return "修改成功!";
    }

    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean deleteById(String id) {
        // id holds one or more ids joined by commas, e.g. "p1,p2" gives [p1, p2].
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);
        LambdaUpdateWrapper<DlpPointProjectType> deleteProjectTypeWrapper = new LambdaUpdateWrapper<>();
        // Links are deleted first so no type row keeps pointing at a removed project; both deletes
        // share this transaction.
        deleteProjectTypeWrapper.in(DlpPointProjectType::getProjectId,deleteList);
        //删除和项目有关联的类型关系表
        dlpPointProjectTypeMapper.delete(deleteProjectTypeWrapper);
        // True when at least one project row was removed, even if only some of the ids existed.
        return dlpPointProjectMapper.deleteBatchIds(deleteList) > 0;
    }
}
