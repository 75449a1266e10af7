package org.zenvevex.belrotro.database.job;

/**
 * One row of the jobs table: a pending request of some type with its serialized data. An id of 0
 * means the job is not stored yet; the DAO gives it a row id on insert.
 */
public class JobModel {

    public int id;
    public String type;
    public String data;

    public JobModel(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
