/*
 * Holds an elevation profile as (x, y) points read from a JSON array of two-number arrays. Along
 * with the points it keeps their bounds and the total x-extent of rising and falling stretches.
 * The constructor must parse before calculateLength, because the lengths come from the filled
 * point list. Later edits to the list returned by getList do not update the lengths or bounds.
 */
package org.belrotro.routing.model;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RouteElevation {

    /**
     * Points are kept in input order, and calculateLength pairs each point with the one after it
     * in that order.
     */
    private final List<Pair<Double, Double>> list = new ArrayList<>();

    private double uphillLength = 0.0;
    private double downhillLength = 0.0;

    /**
     * Minimums start at Double.MAX_VALUE and maximums at 0. With no points, the minimums stay at
     * MAX_VALUE; if every value is negative, the matching maximum stays 0.
     */
    private double minX = Double.MAX_VALUE;
    private double maxX = 0.0d;
    private double maxY = 0.0d;
    private double minY = Double.MAX_VALUE;


    public RouteElevation(String result) throws JSONException {
        this.parse(result);
        this.calculateLength();
    }

    private void calculateLength() {
        uphillLength = 0.0;
        downhillLength = 0.0;

        // Each neighbouring pair adds its x-difference to uphill or downhill depending on whether
        // y rises or falls; flat pairs add nothing. For example, points (0,10), (100,15),
        // (250,15), (400,5) give uphill 100 and downhill 150, and the flat 150 is ignored. One
        // point or none leaves both at 0.
        for (int i = 0; i < list.size() - 1; i++) {
            Pair<Double, Double> pair1 = list.get(i);
            Pair<Double, Double> pair2 = list.get(i + 1);
            double mDistance = pair2.first - pair1.first;
            if (pair1.second > pair2.second) {
                downhillLength += mDistance;
            } else if (pair1.second < pair2.second) {
                uphillLength += mDistance;
            }
        }
    }

    private void calculateMax(double x, double y) {
        if (y > maxY) {
            maxY = y;
        }
        if (x > maxX) {
            maxX = x;
        }
    }

    private void calculateMin(double x, double y) {
        if (y < minY) {
            minY = y;
        }
        if (x < minX) {
            minX = x;
        }
    }

    private void parse(String result) throws JSONException {
        JSONArray mainJsonArray = new JSONArray(result);
        for (int i = 0; i < mainJsonArray.length(); i++) {
            // Only the first two numbers of each inner array are read. An inner array with fewer
            // than two numbers throws a JSONException out of the constructor.
            JSONArray smallArray = mainJsonArray.getJSONArray(i);
            double x = smallArray.getDouble(0);
            double y = smallArray.getDouble(1);
            calculateMin(x, y);
            calculateMax(x, y);
            list.add(new Pair<>(x, y));
        }
    }

    public double getDownhillLength() {
        return downhillLength;
    }

    public List<Pair<Double, Double>> getList() {
        return list;
    }

    public double getMaxX() {
        return maxX;
    }

    public double getMaxY() {
        return maxY;
    }

    public double getMinX() {
        return minX;
    }

    public double getMinY() {
        return minY;
    }

    public List<Pair<Double, Double>> getPointsByX(double value) {
        List<Pair<Double, Double>> mList = new ArrayList<>();
        for (Pair<Double, Double> p : list) {
            // Exact equality with no tolerance, so a value that differs only by rounding matches
            // nothing and yields an empty list.
            if (p.first == value) {
                mList.add(p);
            }
        }
        return mList;
    }

    public List<Pair<Double, Double>> getPointsByY(double value) {
        List<Pair<Double, Double>> mList = new ArrayList<>();
        for (Pair<Double, Double> p : list) {
            if (p.second == value) {
                mList.add(p);
            }
        }
        return mList;
    }

    public double getUphillLength() {
        return uphillLength;
    }
}
