package com.dorretia.sdhxgk.point.inspect.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProject;
import com.dorretia.sdhxgk.point.inspect.domain.DlpInspectProjectType;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectProjectMapper;
import com.dorretia.sdhxgk.point.inspect.mapper.DlpInspectProjectTypeMapper;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectProjectService;
import com.dorretia.sdhxgk.point.inspect.service.DlpInspectProjectTypeService;
import com.dorretia.sdhxgk.point.inspect.utils.CodeUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 专项内容表 服务实现类
 * </p>
 *
 */
@Service("dlpInspectProjectService")
public class DlpInspectProjectServiceImpl extends ServiceImpl<DlpInspectProjectMapper, DlpInspectProject> implements DlpInspectProjectService {

    @Autowired
    private DlpInspectProjectMapper dlpInspectProjectMapper;

    @Autowired
    private DlpInspectProjectTypeService dlpInspectProjectTypeService;

    @Autowired
    private DlpInspectProjectTypeMapper dlpInspectProjectTypeMapper;

    @Override
    public List<DlpInspectProject> queryList(DlpInspectProject dlpInspectProject) {
        return dlpInspectProjectMapper.queryList(dlpInspectProject);
    }

    /**
     * 新增
     *
     * @param dlpInspectProject
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String insert(DlpInspectProject dlpInspectProject) {

        //Create project code.
        String maxCode = dlpInspectProjectMapper.selectMaxCode();
        // The new code is built from the "XJXM" prefix and the current highest code. Two inserts
        // running at the same time can read the same max and produce the same code.
        String code = CodeUtil.createUniqueCode("XJXM", maxCode);

        //Save project info.
        dlpInspectProject.setCode(code)
                .setCreateUser(AuthUtil.currentUser().getNickName())
                .setCreateTime(new Date());
        // The insert fills the generated id, which is read next to link the project types.
        dlpInspectProjectMapper.insert(dlpInspectProject);

        //Save new project id.
        String projectId = dlpInspectProject.getId();

        //Save project type info. (Associated by project id.)
        List<DlpInspectProjectType> projectTypes = dlpInspectProject.getProjectTypes();
        // Project types are optional; a null or empty list saves only the project.
        if(projectTypes!= null && !projectTypes.isEmpty()){
            projectTypes.forEach(value ->{
                value.setProjectId(projectId);
            });
            dlpInspectProjectTypeService.saveBatch(projectTypes);
        }
        return "保存成功!";
    }

    /**
     * 修改
     *
     * @param dlpInspectProject
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public String update(DlpInspectProject dlpInspectProject) {

        //Save id
        String projectId = dlpInspectProject.getId();

        //Save project info.
        dlpInspectProject.setUpdateUser(AuthUtil.currentUser().getNickName())
                .setUpdateTime(new Date());
        // Fields left null are not written by updateById, so a partial object keeps the stored
        // values.
        dlpInspectProjectMapper.updateById(dlpInspectProject);

        //Delete project type info.
        dlpInspectProjectTypeMapper.deleteBatchByProjectId(Arrays.asList(projectId));

        //Save project type info.
        List<DlpInspectProjectType> projectTypes = dlpInspectProject.getProjectTypes();
        if(projectTypes!= null && !projectTypes.isEmpty()){
            projectTypes.forEach(value ->{
                value.setProjectId(projectId);
            });
            dlpInspectProjectTypeService.saveBatch(projectTypes);
        }
        return "修改成功!";
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public boolean deleteById(String id) {
        // The id is a comma-separated list, for example "a,b" deletes two projects. Blanks are not
        // trimmed.
        String[] split = id.split(",");
        List<String> deleteList = Arrays.asList(split);
        // Delete project type info.
        dlpInspectProjectTypeMapper.deleteBatchByProjectId(deleteList);
        // Returns true if at least one project row was removed.
        return dlpInspectProjectMapper.deleteBatchIds(deleteList) > 0;
    }

}
