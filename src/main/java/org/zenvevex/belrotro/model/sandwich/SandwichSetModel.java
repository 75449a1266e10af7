/*
 * Collects location samples in insertion order under the JSON key sandwiches and can render all of
 * them as one string of space-separated records.
 */
package org.zenvevex.belrotro.model.sandwich;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import unnamed.Coordinate4326;

public class SandwichSetModel {

    @SerializedName(value = "sandwiches")
    private final ArrayList<SandwichModel> mSandwichList;

    public SandwichSetModel() {

        mSandwichList = new ArrayList<>();
    }

    public void addSandwich(SandwichModel sandwichModel) {

        // A sample is skipped when its original lat and lng exactly equal those of the last stored
        // sample; only the immediate predecessor is checked, so the samples A, A, B, A are kept as
        // A, B, A.
        if (!mSandwichList.isEmpty()) {

            Coordinate4326 coordinate = mSandwichList.get(mSandwichList.size() - 1).getOriginalLocation();
            if (sandwichModel.getOriginalLocation().getLat() == coordinate.getLat() &&
                    sandwichModel.getOriginalLocation().getLng() == coordinate.getLng()) {

                return;
            }
        }

        mSandwichList.add(sandwichModel);
    }

    public ArrayList<SandwichModel> getSandwichList() {
        return mSandwichList;
    }

    @Override
    public String toString() {

        StringBuilder info = new StringBuilder();
        // Each record is followed by a space, so a non-empty result ends with one, and an empty
        // set yields an empty string.
        for (SandwichModel model : mSandwichList) {

            info.append(model.toString());
            info.append(" ");
        }

        return info.toString();
    }
}
