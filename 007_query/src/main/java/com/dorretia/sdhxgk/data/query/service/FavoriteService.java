/*
 * Reads a user's favorites, stores a new one with its kpiIds string, and resolves a list of
 * favorite ids to their BusKpi entries.
 */
package com.dorretia.sdhxgk.data.query.service;

import com.dorretia.sdhxgk.data.query.domain.BusKpi;
import com.dorretia.sdhxgk.data.query.domain.Favorite;

import java.util.List;

public interface FavoriteService {

    List<Favorite> getFavoritesByUserId(Long userId);

    void addFavorite(Long userId, String favoriteName, String kpiIds);

    List<BusKpi> getFavoriteBusKpi(List<Long> favoriteIds);
}
