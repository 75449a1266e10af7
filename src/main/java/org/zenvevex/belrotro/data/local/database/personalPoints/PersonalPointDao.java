package org.zenvevex.belrotro.data.local.database.personalPoints;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * this interface provides methods which interact with database
 */
@Dao
public interface PersonalPointDao {
    /**
     * @param personalPointModel
     * @return new id
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PersonalPointModel personalPointModel);

    /**
     * @param orderModels
     * update orderModel
     */
    @Update
    void update(OrderModel... orderModels);

    /**
     * @param orderModel
     * insert order model
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrder(OrderModel orderModel);

    /**
     * @param personalPointModel
     * update persionalPoint
     */
    @Update
    void update(PersonalPointModel personalPointModel);

    /** delete row which is in personalPoint
     * @param personalPointModel
     */
    @Delete
    void delete(PersonalPointModel personalPointModel);

    /**
     * @return List of all saved personPointModel which is ordered by time desc
     */
    @Query(value = "SELECT personal_point.id,title,color,pointX,pointY,type FROM personal_point inner join order_table on personal_point.id = order_table.id  order by order_table.update_time desc")
    List<PersonalPointModel> getPersonalPoints();

    /**
     * @return this method return last limit number of persionalPoints which is ordered by time desc
     */
    @Query(value = "SELECT personal_point.id,title,color,pointX,pointY,type FROM personal_point inner join order_table on personal_point.id = order_table.id  order by order_table.update_time DESC LIMIT?")
    List<PersonalPointModel> getPersonalPointsWithLimit(int limit);

    /**
     * @return count of personalPoints
     */
    @Query(value = "SELECT COUNT(id) FROM personal_point")
    int getCount();

    /**
     * delete all data from personalPoint
     */
    @Query(value = "DELETE FROM personal_point")
    void deleteAll();

    /**
     * @param point this filed can be type of personalPoint or name of personalPoint
     * @return get personalPoint which their type or name is equalTo with point
     */
    @Query(value = "SELECT personal_point.id,title,color,pointX,pointY,type FROM personal_point WHERE title =:point OR type=:point")
    PersonalPointModel getPersonalPointWithName(String point);

    /**
     * @param type
     * @return get certain type of personPoint
     */
    @Query(value = "SELECT personal_point.id,title,color,pointX,pointY,type FROM personal_point WHERE type =?")
    PersonalPointModel getCertainType(String type);

    /**
     * The id is the primary key, so the list has at most one element.
     */
    @Query(value = "SELECT * FROM order_table WHERE id =?")
    List<OrderModel> getOrder(long id);
}
