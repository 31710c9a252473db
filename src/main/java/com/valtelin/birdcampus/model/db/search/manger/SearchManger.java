package com.valtelin.birdcampus.model.db.search.manger;

import java.util.List;

/**
 * 搜索管理者接口
 */

public interface SearchManger<T> {
    /**
     * Upper bound on stored records per search type; saving past it removes the oldest.
     */
    static final int SIZE = 10;

    /**
     * 获取所有搜索
     *
     * @return
     */
    List<T> getAll();

    /**
     * 保存搜索记录
     *
     * @param search
     */
    void save(String search);

    /**
     * 删除全部
     */
    void deleteAll();

    /**
     * 删除制定的搜索记录
     *
     * @param search
     */
    void delete(String search);
}
