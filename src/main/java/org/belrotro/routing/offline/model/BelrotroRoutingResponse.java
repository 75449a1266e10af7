/*
 * Models a routing reply in JSON. A top-level envelope carries an error code, messages, a content
 * type and commands, and wraps a Data payload. That payload's list r holds routes, which hold
 * legs, which hold steps. The Data(Context, OSRMResponse) constructor turns each raw route into a
 * routes entry through RouteConverter. Jackson annotations shape the output: NON_NULL classes drop
 * null fields, and a route's weight never appears in the JSON.
 */
package org.belrotro.routing.offline.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;

import h7.f_2;

import java.util.List;

import org.belrotro.routing.offline.RouteConverter;

public class BelrotroRoutingResponse {

    public int error = 0;

    /**
     * Starts as an empty array rather than null, so a reply built with the one-argument
     * constructor still carries it, as does commands.
     */
    public String[] message = {};

    public String contentType = "";

    public String[] commands = {};

    public Data data;

    public BelrotroRoutingResponse(Data data) {
        this.data = data;
    }

    /**
     * Wraps the single message in a one-element array and leaves contentType and commands at their
     * empty defaults.
     */
    public BelrotroRoutingResponse(int error, String message, Data data) {
        this.error = error;
        this.message = new String[]{message};
        this.data = data;
    }

    public static class Data {
        public String s;
        public boolean n;
        public boolean dio;
        public boolean dit;
        public List<routes> r;

        public Data() {

        }

        /**
         * s is always "Ok" and n always true here; dio and dit stay false.
         */
        public Data(Context context, OSRMResponse rawResponse) {
            s = "Ok";
            n = true;
            // Each raw route goes to RouteConverter.convert together with the context and the
            // whole raw response, and routes::getWeight is handed to the next call in the chain.
            r = f_2.r(rawResponse.routes)
                    .l((currentRoute) ->
                            RouteConverter.convert(context, currentRoute, rawResponse)
                    )
                    .C((routes::getWeight))
                    .G();
        }
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class legs {
        public String s;
        public List<steps> st;
        public String du;
        public String ds;
        public LegNodesHolder a;
        public String rd;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class routes {
        public List<legs> lg;
        public String geo;
        public String hint;
        public Boolean wct;
        public Boolean wco;
        public String du;
        public String ds;
        private double weight;

        @JsonIgnore
        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

    }

    public static class NamedPoint {
        public String name;
        public Double x;
        public Double y;

        public NamedPoint() {

        }

        public NamedPoint(String name, Double x, Double y) {
            this.name = name;
            this.x = x;
            this.y = y;
        }
    }


    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class steps {
        public Integer t;
        public String n;
        public String rn;
        public String rd;
        public String i;
        public String y;
        public String st;
        public String b;
        public String s;
        public Integer m;
        public List<Double> l;
        public String cl;
        public String g;
        public String ds;
        public String du;
        /**
         * Starts at 0 rather than null, so NON_NULL still writes it unless it is set to null.
         */
        public Integer nodeCount = 0;
        public Integer e;
        public Integer ms;
        public List<NamedPoint> sp;
    }
}
