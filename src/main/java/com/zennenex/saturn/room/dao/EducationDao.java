/*
 * Reads and writes Education rows by offline_id. Every insert, single or bulk, replaces a row
 * whose key already exists.
 */
package com.zennenex.saturn.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zennenex.saturn.model.Education;

import java.util.List;

@Dao
public interface EducationDao {

    @Query("SELECT * FROM Education")
    Education[] getEducations();

    /**
     * Returns null when no row has this offline_id.
     */
    @Query("SELECT * FROM Education WHERE offline_id= :offline_id")
    Education getEducationById(String offline_id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEducations(Education[] tickets);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEducation(Education tickets);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEducations(List<Education> educations);

}
