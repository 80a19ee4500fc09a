/*
 * Stores and reads KPI favorites through two MyBatis-Plus mappers. Each favorite row keeps all its
 * KPI ids in one string joined by IDS_SEPARATOR. addFavorite stores that string unchanged.
 * getFavoriteBusKpi loads the favorites by id, splits and merges their id strings, and then
 * fetches the matching BusKpi rows in one batch query.
 */
package com.dorretia.sdhxgk.data.query.service.impl;

import static com.dorretia.sdhxgk.data.query.constant.Constants.IDS_SEPARATOR;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.dorretia.sdhxgk.data.query.domain.BusKpi;
import com.dorretia.sdhxgk.data.query.domain.Favorite;
import com.dorretia.sdhxgk.data.query.mapper.BusKpiMapper;
import com.dorretia.sdhxgk.data.query.mapper.FavoriteMapper;
import com.dorretia.sdhxgk.data.query.service.FavoriteService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class FavoriteServiceImpl implements FavoriteService {

    @Resource
    private FavoriteMapper favoriteMapper;

    @Resource
    private BusKpiMapper busKpiMapper;

    @Override
    public List<Favorite> getFavoritesByUserId(Long userId) {
        return favoriteMapper.selectList(Wrappers.lambdaQuery(Favorite.class).eq(Favorite::getUserId, userId));
    }

    @Override
    public void addFavorite(Long userId, String favoriteName, String kpiIds) {
        favoriteMapper.insert(new Favorite().setUserId(userId).setFavoriteName(favoriteName).setKpiIds(kpiIds));
    }

    @Override
    public List<BusKpi> getFavoriteBusKpi(List<Long> favoriteIds) {
        // the kpi ids of all favorites, without repeats
        Set<String> kpiIdSet = new LinkedHashSet<>();
        // The favorites come back in whatever order the database returns them, and each favorite
        // adds its ids after those already seen.
        for (Favorite favorite : favoriteMapper.selectBatchIds(favoriteIds)) {
            // split treats IDS_SEPARATOR as a regular expression. Ids that several favorites
            // share, such as "k1,k2" and "k2" with a comma separator, are kept once, in the order
            // they were first seen.
            kpiIdSet.addAll(Arrays.asList(favorite.getKpiIds().split(IDS_SEPARATOR)));
        }
        // When there are no ids, no second query runs and an empty list is returned, instead of
        // calling selectBatchIds with an empty collection.
        if (kpiIdSet.isEmpty()) {
            return new ArrayList<>();
        }
        return busKpiMapper.selectBatchIds(kpiIdSet);
    }
}
