/*
 * Holds a package name, a list of text-to-sound pairs and a list of strings to remove. Gson fills
 * it from JSON.
 */
package org.zenvevex.belrotro.model;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SoundMapModel {
    private String packageName;
    private ArrayList<SoundPair> data;
    private ArrayList<String> removeData;

    public SoundMapModel(String packageName, ArrayList<String> removeData, ArrayList<SoundPair> data) {
        this.packageName = packageName;
        this.removeData = removeData;
        this.data = data;
    }

    public ArrayList<SoundPair> getData() {
        return data;
    }

    public String getPackageName() {
        return packageName;
    }

    public ArrayList<String> getRemoveData() {
        return removeData;
    }

    /**
     * Gson matches the JSON keys "packageName", "data" and "removeData"; any key that is absent
     * leaves its field null.
     */
    public static SoundMapModel parseJson(String json) {
        return new Gson().fromJson(json, SoundMapModel.class);
    }
}
