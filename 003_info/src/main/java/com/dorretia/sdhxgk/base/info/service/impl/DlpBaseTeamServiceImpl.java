/*
 * Implements teams directly against the mapper rather than through ServiceImpl. Insert generates a
 * team code from the mapper's largest code and stamps the creator. Update issues one updateById
 * per team, and delete reports whether any row was removed.
 */
package com.dorretia.sdhxgk.base.info.service.impl;

import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.base.info.constants.Constants;
import com.dorretia.sdhxgk.base.info.domain.DlpBaseTeam;
import com.dorretia.sdhxgk.base.info.mapper.DlpBaseTeamMapper;
import com.dorretia.sdhxgk.base.info.service.DlpBaseTeamService;
import com.dorretia.sdhxgk.base.info.utils.CodeUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 班组 服务实现类
 */
@Service
public class DlpBaseTeamServiceImpl implements DlpBaseTeamService {

    @Autowired
    private DlpBaseTeamMapper dlpBaseTeamMapper;

    @Override
    public List<DlpBaseTeam> queryList(DlpBaseTeam dlpBaseTeam) {
        return dlpBaseTeamMapper.queryList(dlpBaseTeam);
    }

    @Override
    public String insert(DlpBaseTeam dlpBaseTeam) {
        String code = CodeUtil.createUniqueCode(Constants.BASE_TEAM_CODE, dlpBaseTeamMapper.selectMaxCode());
        dlpBaseTeam.setCode(code).setCreateTime(new Date()).setCreateUser(AuthUtil.currentUser().getNickName());
        dlpBaseTeamMapper.insert(dlpBaseTeam);
        return "保存成功!";
    }

    @Override
    public String update(List<DlpBaseTeam> dlpBaseTeams) {
        // Each team is a separate UPDATE whose row count is discarded, so the success message is
        // returned even when an id matched nothing.
        dlpBaseTeams.forEach(dlpBaseTeamMapper::updateById);
        return "修改成功!";
    }

    @Override
    public boolean deleteById(Long[] ids) {
        // deleteBatchIds returns the number of rows removed, and any count above zero reports
        // success, so deleting three ids of which one exists still returns true.
        return dlpBaseTeamMapper.deleteBatchIds(Arrays.asList(ids)) > 0;
    }
}
