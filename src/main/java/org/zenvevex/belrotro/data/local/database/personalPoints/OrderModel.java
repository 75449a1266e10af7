/*
 * Room entity for order_table, holding one update time per id; the DAO joins it to personal_point
 * on that id and sorts by that time, newest first, to order the saved points.
 */
package org.zenvevex.belrotro.data.local.database.personalPoints;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "order_table")
public class OrderModel {
    @PrimaryKey()
    private long id;

    /**
     * Stored through Converters as epoch milliseconds; a null time is stored as SQL NULL.
     */
    private Date update_time;
    public OrderModel(){

    }

    public long getId() {
        return id;
    }

    public Date getUpdate_time() {
        return update_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUpdate_time(Date update_time) {
        this.update_time = update_time;
    }

    @Ignore
    public OrderModel(long id, Date date) {
        setId(id);
        setUpdate_time(date);
    }

    @Ignore
    public OrderModel(long id) {
        setId(id);
    }
}
