/*
 * Manages favorites: it lists the current user's favorites, creates one from a name and a
 * comma-separated kpi id string, and returns the kpis behind a set of favorite ids. Listing and
 * adding take the user id from AuthUtil.currentUser, never from the request body, while fetching
 * kpis by favorite id does not look at the user.
 */
package com.dorretia.sdhxgk.data.query.controller;

import static com.dorretia.sdhxgk.data.query.constant.Constants.IDS_SEPARATOR;

import com.dorretia.mmbdf.framework.api.domain.SysUser;
import com.dorretia.mmbdf.framework.cores.utils.AjaxResult;
import com.dorretia.sdhxgk.auth.AuthUtil;
import com.dorretia.sdhxgk.data.query.domain.BusKpi;
import com.dorretia.sdhxgk.data.query.domain.Favorite;
import com.dorretia.sdhxgk.data.query.service.FavoriteService;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/data/favorite")
public class FavoriteController {

    @Resource
    private FavoriteService favoriteService;

    /**
     * get the user's favorite list
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping(value="/getFavorites.do",method = RequestMethod.POST)
    public AjaxResult getFavorites() {
        SysUser sysUser = AuthUtil.currentUser();
        List<Favorite> favoriteList = favoriteService.getFavoritesByUserId(sysUser.getUserId());
        return AjaxResult.success(favoriteList);
    }

    /**
     * add favorite
     * @param paramsMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping(value="/addFavorite.do", method = RequestMethod.POST)
    public AjaxResult addFavorite(@RequestBody Map<String, Object> paramsMap) {
        String favoriteName = paramsMap.get("favoriteName").toString();
        String kpiIds = paramsMap.get("kpiIds").toString();
        // The blank check runs only after toString, so a missing kpiIds key fails with
        // NullPointerException instead of this message; an empty or whitespace-only string gets
        // the error result.
        if(StringUtils.isBlank(kpiIds)) {
            return AjaxResult.error("请选择添加到收藏夹的测点");
        }
        SysUser sysUser = AuthUtil.currentUser();
        favoriteService.addFavorite(sysUser.getUserId(), favoriteName, kpiIds);
        return AjaxResult.success(true);
    }

    /**
     * get the favorite's kpi
     * @param paramsMap
     * @return AjaxResult
     */
    @ResponseBody
    @RequestMapping(value="/getFavoriteBusKpi.do",method = RequestMethod.POST)
    public AjaxResult getFavoriteBusKpi(@RequestBody Map<String, Object> paramsMap) {
        String favoriteIds = paramsMap.get("favoriteIds").toString();
        // String.split drops trailing empty pieces, so "1,2," yields two ids. An inner empty piece
        // as in "1,,2", or a padded one like " 2", makes Long.valueOf throw NumberFormatException.
        String[] favoriteIdArray = favoriteIds.split(IDS_SEPARATOR);
        // remove the repeat
        Set<Long> favoriteIdSet = new LinkedHashSet<>();
        // LinkedHashSet keeps the order in which ids first appear, so "3,1,3" becomes the list [3,
        // 1] passed to the service.
        for (String favoriteId:
             favoriteIdArray) {
            favoriteIdSet.add(Long.valueOf(favoriteId));
        }
        List<Long> favoriteIdList = new ArrayList<>(favoriteIdSet);
        List<BusKpi> busKpiList = favoriteService.getFavoriteBusKpi(favoriteIdList);
        return AjaxResult.success(busKpiList);
    }

}
