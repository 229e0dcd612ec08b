/*
 * A Room data access interface that declares no queries.
 */
package com.dalladex.ningguang.database.dao;

import androidx.room.Dao;

@Dao
public interface PostScriptDao {
}
