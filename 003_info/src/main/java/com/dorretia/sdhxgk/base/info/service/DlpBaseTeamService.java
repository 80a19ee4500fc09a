/*
 * Declares team operations; it does not extend IService, so callers of this type get only these
 * four methods.
 */
package com.dorretia.sdhxgk.base.info.service;

import com.dorretia.sdhxgk.base.info.domain.DlpBaseTeam;

import java.util.List;

/**
 * 班组 服务类
 */
public interface DlpBaseTeamService {

    List<DlpBaseTeam> queryList(DlpBaseTeam dlpBaseTeam);

    String insert(DlpBaseTeam dlpBaseTeam);

    String update(List<DlpBaseTeam> dlpBaseTeams);

    boolean deleteById(Long[] ids);
}
